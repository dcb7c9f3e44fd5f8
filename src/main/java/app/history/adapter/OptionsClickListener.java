package app.history.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import net.galvenex.ytplus.R;

public final class OptionsClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    public final f.n.b.b_2 action;

    public OptionsClickListener(f.n.b.b_2 action) {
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
        this.action.a(item);
        return true;
    }
}
