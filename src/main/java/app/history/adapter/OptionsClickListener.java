/*
 * Opens a popup menu built from the history-card menu resource, anchored on the clicked view, and
 * registers itself as that menu's item listener, so every chosen item is passed to the action
 * function.
 */
package app.history.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import kotlin.jvm.functions.Function1;

import net.galvenex.ytplus.R;

public final class OptionsClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final Function1 action;

    public OptionsClickListener(Function1 action) {
        this.action = action;
    }

    /**
     * Shows the card menu on the options button; the clicked item goes to the menu action.
     */
    @Override
    public final void onClick(View view) {
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.menu_card_history);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.action.invoke(item);
        // Returning true marks the item click as handled.
        return true;
    }
}
