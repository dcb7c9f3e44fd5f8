/*
 * Dispatches PlayerControls clicks by type code. 0 toggles mute, 1 plays or pauses, and 2 and 3
 * forward to the next and previous listeners. Any other code throws at click time.
 */
package unnamed;

import android.view.View;

import player.youtube.core.ui.controls.volume.VolumeController;
import player.youtube.core.ui.playback.Playback;
import player.youtube.core.ui.controls.PlayerControls;

public final class ViewActionListener implements View.OnClickListener {
    public ViewActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i != 0) {
            if (i == 1) {
                PlayerControls controls = (PlayerControls) this.target;
                boolean playing = controls.playing;
                Playback playback = controls.playback;
                // The choice follows the controls' playing flag, which this method does not
                // change; for example, playing false calls play.
                if (!playing) {
                    playback.play();
                } else {
                    playback.pause();
                }
                return;
            } else if (i == 2) {
                PlayerControls controls = (PlayerControls) this.target;
                // Passing nextButton instead of the clicked view makes the forwarded listener see
                // the same view as a direct click on that button.
                controls.nextListener.onClick(controls.nextButton);
                return;
            } else if (i != 3) {
                throw null;
            } else {
                PlayerControls controls = (PlayerControls) this.target;
                // Like type 2, but for the previous listener and previousButton.
                controls.previousListener.onClick(controls.previousButton);
                return;
            }
        }
        VolumeController volume = ((PlayerControls) this.target).volume;
        // Each click toggles mute: muted gives volume 0, otherwise full volume 1.
        volume.muted = !volume.muted;
        volume.setVolume(volume.muted ? 0.0F : 1.0F);
    }
}
