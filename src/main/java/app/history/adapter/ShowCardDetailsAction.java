/*
 * Opens the player for a tapped history card. It extracts a video id from the entry's url with
 * Helpers.videoId and passes it, with the title and author, to Helpers.startPlayer using the
 * fragment's context. It returns Unit when the player is started.
 */
package app.history.adapter;

import android.content.Context;

import b.c.b.a.e.a.Helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.history.actions.HistoryActions;
import app.youtube.OembedHistory;

public final class ShowCardDetailsAction extends Lambda implements Function0 {
   public final OembedHistory.History item;
   public final HistoryAdapter adapter;

   public ShowCardDetailsAction(OembedHistory.History item, HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
      super(0);
      this.item = item;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke() {
      HistoryAdapter.HistoryInteractor interactor = this.adapter.interactor;
      OembedHistory.History historyItem = item;
      // The cast throws ClassCastException if the adapter's interactor is not a HistoryActions.
      HistoryActions actions = (HistoryActions)interactor;
      if (historyItem == null) {
         Intrinsics.checkNotNullParameter(historyItem, "item");
         throw null;
      } else {
         // requireContext throws IllegalStateException when the fragment is not attached, so a tap
         // on a detached fragment fails here.
         Context context = actions.fragment.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         String url = Helpers.videoId(historyItem.url);
         // A url with no video id in it ends in an exception instead of opening details.
         if (url != null) {
            Helpers.startPlayer(context, url, historyItem.title, historyItem.authorName);
            return Unit.INSTANCE;
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }
   }
}
