package app.history.adapter;

import android.view.View;

public final class HistoryCardClickListener implements View.OnClickListener {
    public final f.n.b.a action;

    public HistoryCardClickListener(f.n.b.a action) {
        this.action = action;
    }

    /**
     * Forwards every click on the card to the no-argument action it was given.
     */
    @Override
    public final void onClick(View view) {
        this.action.a();
    }
}
