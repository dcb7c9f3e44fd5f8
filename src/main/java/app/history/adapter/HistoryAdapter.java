/*
 * Shows OembedHistory.History entries as card_history cards in a RecyclerView. onCreateViewHolder
 * inflates a card and wraps it in HistoryViewHolder, which looks up the thumbnail, title and
 * author views once. onBindViewHolder then fills those views for the entry at the given position
 * and attaches two actions that carry that entry: a tap on the card runs ShowCardDetailsAction,
 * and the options button gets HistoryMenuAction. Both actions reach back through the interactor
 * field, which they cast to HistoryActions.
 */
package app.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b.a.e.a.Helpers;
import b.d.a.u;
import b.d.a.x;
import b.d.a.y;

import kotlin.jvm.internal.Intrinsics;

import app.youtube.OembedHistory;

import java.util.List;

import net.galvenex.ytplus.R;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<OembedHistory.History> history;
    /**
     * The adapter never calls this itself; only the card actions read it, casting it to
     * HistoryActions.
     */
    public final HistoryInteractor interactor;

    /**
     * Handles the actions the user can perform in this adapter.
     * The actions cast it to the HistoryActions class.
     * @see app.history.actions.HistoryActions
     */
    public interface HistoryInteractor {
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;
        public final TextView author;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            if (itemView == null) {
                Intrinsics.checkNotNullParameter(itemView, "itemView");
                throw null;
            }
            // Each cast assumes the layout's view with this id has that type; a missing id fails
            // the null check and throws instead of leaving a null field.
            View findViewById = itemView.findViewById(R.id.thumbnail);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.thumbnail)");
            this.thumbnail = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.author);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.author)");
            this.author = (TextView) findViewById3;
        }
    }

    public HistoryAdapter(Context context, List<OembedHistory.History> history, HistoryInteractor interactor) {
        super();
        // Every argument is required; a null one throws before any field is set.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (history == null) {
            Intrinsics.checkNotNullParameter(history, "history");
            throw null;
        } else if (interactor == null) {
            Intrinsics.checkNotNullParameter(interactor, "interactor");
            throw null;
        } else {
            this.context = context;
            this.history = history;
            this.interactor = interactor;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder)holder;
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            throw null;
        } else {

            // position must lie in 0 until getItemCount(); the list is read directly, so it must
            // not shrink without the adapter being notified.
            OembedHistory.History historyItem = this.history.get(position);

            // Load the thumbnail, centered inside the target size
            y request = u.a().a(historyItem.thumbnailUrl);
            x.b_2 builder = request.b_4;
            // The check comes before h is set, so a builder that already has f set throws without
            // being changed.
            if (builder.f) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            builder.h = true;

            // Resize to the thumbnail's dimensions and load it into the ViewHolder
            request.a(Helpers.dpToPixels(historyItem.thumbnailWidth), Helpers.dpToPixels(historyItem.thumbnailHeight));
            request.a(viewHolder.thumbnail, null);
            viewHolder.title.setText(historyItem.title);
            viewHolder.author.setText(historyItem.authorName);

            // Define the "show card details" action
            ShowCardDetailsAction cardDetailsAction = new ShowCardDetailsAction(historyItem, this, viewHolder);

            // Attach the "show card details" action to the ViewHolder
            viewHolder.itemView.setOnClickListener(new HistoryCardClickListener(cardDetailsAction));

            // Define the "show card menu" action
            HistoryMenuAction menuAction = new HistoryMenuAction(historyItem, this, viewHolder);

            // Attach the "show card menu" action to the card's options button
            final AppCompatImageButton optionsButton = viewHolder.itemView.findViewById(R.id.options);
            // The button is looked up on every bind rather than cached in the holder, and this
            // listener replaces the one set for the previous entry.
            optionsButton.setOnClickListener(new OptionsClickListener(menuAction));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        } else {
            // attachToRoot is false because RecyclerView adds the returned view to the parent
            // itself; parent is passed only so the card's layout params are worked out.
            View view = LayoutInflater.from(this.context).inflate(R.layout.card_history, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "v");
            return new HistoryViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so a change to the list must be followed by a
        // notify, as the delete menu action does with notifyDataSetChanged.
        return this.history.size();
    }
}
