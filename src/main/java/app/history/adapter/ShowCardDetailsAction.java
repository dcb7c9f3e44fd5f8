package app.history.adapter;

import android.content.Context;

import b.c.b.a.e.a.mh1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.history.actions.HistoryActions;
import app.youtube.OembedHistory;

/**
 * The holder is accepted but not kept. The action needs only the item and the adapter.
 */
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
      // Assumes the interactor is a HistoryActions. Any other implementation causes a
      // ClassCastException on click.
      HistoryActions actions = (HistoryActions)interactor;
      if (historyItem == null) {
         Intrinsics.checkNotNullParameter(historyItem, "item");
         throw null;
      } else {
         // requireContext throws if the fragment is no longer attached.
         Context context = actions.fragment.requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         String url = mh1.b(historyItem.url);
         // A URL that mh1.b cannot convert ends in an exception instead of opening details.
         if (url != null) {
            mh1.a(context, url, historyItem.title, historyItem.authorName);
            return Unit.INSTANCE;
         } else {
            Intrinsics.throwNpe();
            throw null;
         }
      }
   }
}
