package app.history.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import f.n.c.h_2;
import f.n.c.i_2;

import app.history.actions.HistoryActions;
import app.injection.HistoryDatabase;
import app.youtube.OembedHistory;

import net.galvenex.ytplus.R;

/**
 * Handles the card's popup menu. Unknown item ids do nothing and still return the unit result.
 */
public final class HistoryMenuAction extends i_2 implements f.n.b.b_2 {
   public final OembedHistory.History item;
   public final HistoryAdapter adapter;

   public HistoryMenuAction(OembedHistory.History item, HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
      super(1);
      this.item = item;
      this.adapter = adapter;
   }

   @Override
   public final Object a(Object o) {
      MenuItem menuItem = (MenuItem)o;
      if (menuItem == null) {
         h_2.a("it");
         throw null;
      } else {
         switch(menuItem.getItemId()) {
         case R.id.menu_card_history_delete:
            HistoryAdapter.HistoryInteractor interactor = this.adapter.interactor;
            OembedHistory.History historyItem = item;
            HistoryActions actions = (HistoryActions)interactor;
            if (historyItem == null) {
               h_2.a("item");
               throw null;
            }

            OembedHistory storage = actions.fragment.storageService;
            if (storage == null) {
               h_2.b("storageService");
               throw null;
            }

             // Deletes every row of this exact url, as the list shows each url once. The list and UI
             // change only when at least one row was removed.
             if (((HistoryDatabase) storage).database.delete("history", "url = ?", new String[]{historyItem.url}) != 0) {
               // The in-memory list is shared with the adapter, so it is updated before the
               // adapter is notified.
               actions.items.remove(historyItem);
               RecyclerView list = (RecyclerView)actions.fragment.findCachedView(R.id.list);
               h_2.a(list, "list");
               RecyclerView.Adapter listAdapter = list.getAdapter();
               if (listAdapter != null) {
                  listAdapter.notifyDataSetChanged();
               }

               // After the last card is deleted the fragment switches to its empty view.
               if (actions.items.isEmpty()) {
                  actions.fragment.showEmptyState();
               }
            }
             break;
         case R.id.menu_card_history_open:
            interactor = this.adapter.interactor;
            historyItem = item;
            ((HistoryActions)interactor).openInYouTube(historyItem);
            break;
         case R.id.menu_card_history_share:
            interactor = this.adapter.interactor;
            historyItem = item;
            actions = (HistoryActions)interactor;
            if (historyItem == null) {
               h_2.a("item");
               throw null;
            }

            Context context = actions.fragment.requireContext();
            h_2.a(context, "requireContext()");
            String text = historyItem.url;
            if (text == null) {
               h_2.a("text");
               throw null;
            }

            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            // The flag value is passed through unchanged to the share intent.
            intent.addFlags(1207959552);

            // With no app able to share, the chooser launch is ignored instead of crashing.
            try {
               context.startActivity(Intent.createChooser(intent, "Share"));
            } catch (ActivityNotFoundException e) {
               // No app can handle the share intent
            }
         }

         return f.i_2.a;
      }
   }
}
