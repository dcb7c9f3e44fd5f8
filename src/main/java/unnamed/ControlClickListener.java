/*
 * One click listener class serves two PlaybackController buttons, chosen by type: 0 toggles
 * playback and 1 skips to the next item. Any other type throws when clicked.
 */
package unnamed;

import android.view.View;

import app.injection.PlaybackController;

public final class ControlClickListener implements View.OnClickListener {
    public ControlClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final int type;
    /**
     * It is cast to PlaybackController only at click time, so a wrong object fails then.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                ((PlaybackController) this.target).skipNext();
                return;
            }
            throw null;
        }
        ((PlaybackController) this.target).togglePlayback();
    }
}
