/*
 * Handles a chosen card menu item for one history entry. Delete removes every history row with the
 * entry's url through the fragment's storage service, then drops the entry from the shared list,
 * refreshes the list's adapter and shows the empty state once nothing is left. Open hands the
 * entry to HistoryActions.openInYouTube, and share sends the url as plain text through a chooser
 * with the app name as subject. Any other menu id does nothing. The adapter's interactor must be a
 * HistoryActions.
 */
package app.history.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.history.actions.HistoryActions;
import app.injection.HistoryDatabase;
import app.youtube.OembedHistory;

import net.galvenex.ytplus.R;

public final class HistoryMenuAction extends Lambda implements Function1 {
   public final OembedHistory.History item;
   public final HistoryAdapter adapter;

   public HistoryMenuAction(OembedHistory.History item, HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
      super(1);
      this.item = item;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke(Object o) {
      MenuItem menuItem = (MenuItem)o;
      if (menuItem == null) {
         Intrinsics.checkNotNullParameter(menuItem, "it");
         throw null;
      } else {
         switch(menuItem.getItemId()) {
         case R.id.menu_card_history_delete:
            HistoryAdapter.HistoryInteractor interactor = this.adapter.interactor;
            OembedHistory.History historyItem = item;
            // The cast throws ClassCastException if the adapter was given any other interactor.
            HistoryActions actions = (HistoryActions)interactor;
            if (historyItem == null) {
               Intrinsics.checkNotNullParameter(historyItem, "item");
               throw null;
            }

            // storageService is a late-initialized fragment property; reading it before the
            // fragment sets it throws instead of yielding null.
            OembedHistory storage = actions.fragment.storageService;
            if (storage == null) {
               Intrinsics.throwUninitializedPropertyAccessException("storageService");
               throw null;
            }

             // Deletes every row of this exact url, as the list shows each url once. The list and UI
             // change only when at least one row was removed.
             if (((HistoryDatabase) storage).database.delete("history", "url = ?", new String[]{historyItem.url}) != 0) {
               // List.remove finds the entry by equals, and it must come before the notify so the
               // adapter counts the shorter list.
               actions.items.remove(historyItem);
               // The RecyclerView comes from the fragment's cached views, and its whole adapter is
               // refreshed rather than the single removed row.
               RecyclerView list = (RecyclerView)actions.fragment.findCachedView(R.id.list);
               Intrinsics.checkNotNullExpressionValue(list, "list");
               RecyclerView.Adapter listAdapter = list.getAdapter();
               if (listAdapter != null) {
                  listAdapter.notifyDataSetChanged();
               }

               // The empty state is shown only when this delete left the list with no entries.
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
               Intrinsics.checkNotNullParameter(historyItem, "item");
               throw null;
            }

            // requireContext throws IllegalStateException if the fragment is not attached to a
            // context.
            Context context = actions.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String text = historyItem.url;
            if (text == null) {
               Intrinsics.checkNotNullParameter(text, "text");
               throw null;
            }

            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
            intent.addFlags(1207959552);

            try {
               context.startActivity(Intent.createChooser(intent, "Share"));
            } catch (ActivityNotFoundException e) {
               // No app can handle the share intent
            }
         }

         // Unit is returned for every menu id, handled or not.
         return Unit.INSTANCE;
      }
   }
}
