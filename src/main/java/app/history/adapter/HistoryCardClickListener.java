/*
 * Turns a no-argument function into a view click listener that runs the function on each click and
 * ignores which view was clicked.
 */
package app.history.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HistoryCardClickListener implements View.OnClickListener {
    public final Function0 action;

    public HistoryCardClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
