package app.history.adapter;

import android.content.Context;

import b.c.b.a.e.a.mh1;

import f.n.c.h_2;
import f.n.c.i_2;

import app.history.actions.HistoryActions;
import app.youtube.OembedHistory;

/**
 * The holder is accepted but not kept. The action needs only the item and the adapter.
 */
public final class ShowCardDetailsAction extends i_2 implements f.n.b.a {
   public final OembedHistory.History item;
   public final HistoryAdapter adapter;

   public ShowCardDetailsAction(OembedHistory.History item, HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
      super(0);
      this.item = item;
      this.adapter = adapter;
   }

   @Override
   public final Object a() {
      HistoryAdapter.HistoryInteractor interactor = this.adapter.interactor;
      OembedHistory.History historyItem = item;
      // Assumes the interactor is a HistoryActions. Any other implementation causes a
      // ClassCastException on click.
      HistoryActions actions = (HistoryActions)interactor;
      if (historyItem == null) {
         h_2.a("item");
         throw null;
      } else {
         // requireContext throws if the fragment is no longer attached.
         Context context = actions.fragment.requireContext();
         h_2.a(context, "requireContext()");
         String url = mh1.b(historyItem.url);
         // A URL that mh1.b cannot convert ends in an exception instead of opening details.
         if (url != null) {
            mh1.a(context, url, historyItem.title, historyItem.authorName);
            return f.i_2.a;
         } else {
            h_2.a();
            throw null;
         }
      }
   }
}
