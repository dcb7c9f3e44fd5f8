/*
 * Carries out actions on history entries for a HistoryFragment. openInYouTube builds a VIEW intent
 * for the entry's url, limited to the YouTube app package, and starts it from the fragment's
 * context; a fragment with no context makes the call a no-op.
 */
package app.history.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import app.history.adapter.HistoryAdapter;
import app.youtube.OembedHistory;

import java.util.List;

import net.galvenex.ytplus.app.fragments.HistoryFragment;

public final class HistoryActions implements HistoryAdapter.HistoryInteractor {
   public final HistoryFragment fragment;
   /**
    * HistoryMenuAction removes deleted entries from this list before refreshing the list's
    * adapter.
    */
   public final List items;

   public HistoryActions(HistoryFragment fragment, List items) {
      super();
      this.fragment = fragment;
      this.items = items;
   }

   public void openInYouTube(OembedHistory.History item) {
      if (item == null) {
         Intrinsics.checkNotNullParameter(item, "item");
         throw null;
      }

      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setPackage("com.google.android.youtube");
      intent.setData(Uri.parse(item.url));
      Context context = this.fragment.getContext();
      if (context != null) {
         context.startActivity(intent);
      }

   }
}
