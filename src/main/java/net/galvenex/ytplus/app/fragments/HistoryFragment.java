/*
 * Shows the saved history either as a list or as an empty-state message. onViewCreated gets the
 * storage service from the service container. onResume then reads every entry each time the
 * fragment resumes and either shows the empty message or binds a new HistoryAdapter. View lookups
 * go through findCachedView, and onDestroyView clears that cache. The lifecycle runs onViewCreated
 * before onResume, which is what keeps storageService set when it is read.
 */
package net.galvenex.ytplus.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.history.actions.HistoryActions;
import app.history.adapter.HistoryAdapter;
import app.injection.HistoryDatabase;
import app.injection.ServiceContainer;
import app.youtube.OembedHistory;

import net.galvenex.ytplus.R;

import java.util.HashMap;
import java.util.List;

public final class HistoryFragment extends Fragment {
    /**
     * Maps an integer view id to its View; it stays null until the first lookup creates it.
     */
    public HashMap viewCache;
    public OembedHistory storageService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (storageService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageService");
            throw null;
        }
        // Copying into a mutable list lets HistoryActions and the adapter share one list object,
        // so a change made through one is seen by the other.
        List list = CollectionsKt.toMutableList(((HistoryDatabase)storageService).getAll());
        if(list.isEmpty()) showEmptyState();
        else {
            TextView emptyView = (TextView) findCachedView(R.id.empty);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty");
            emptyView.setVisibility(View.GONE);
            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
            recyclerView.setVisibility(View.VISIBLE);
            // This second lookup is served from the cache and returns the same instance as above.
            recyclerView = (RecyclerView) findCachedView(R.id.list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            HistoryActions actions = new HistoryActions(this, list);
            // A new adapter is built on each resume, so entries stored while the fragment was
            // paused appear.
            recyclerView.setAdapter(new HistoryAdapter(context, list, actions));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        Context context = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // The storage service is created lazily by the service container
        // Resolving the lazy value here guarantees storageService is set before onResume reads it.
        storageService = ((ServiceContainer) ServiceContainer.Companion.getInstance(context)).getStorageService();
        ((RecyclerView)findCachedView(R.id.list)).setHasFixedSize(true);
    }

    public void clearViewCache() {
        if(viewCache != null) viewCache.clear();
    }

    public final void showEmptyState() {
        TextView emptyView = (TextView) findCachedView(R.id.empty);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty");
        emptyView.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, later lookups would return views from the destroyed hierarchy.
        clearViewCache();
    }

    // Looks up a view by id and caches it until the view hierarchy is destroyed
    public View findCachedView(int id) {
        if(viewCache == null) viewCache = new HashMap<>();
        View foundView = (View) viewCache.get(id);
        // A miss also covers ids that were cached as null, because get returns null for them too;
        // such ids are looked up again each time.
        if(foundView == null) {
            foundView = getView();
            if(foundView != null) {
                foundView = foundView.findViewById(id);
                viewCache.put(id, foundView);
            }
            else {
                // With no root view, nothing is cached, so a later call after the view exists
                // still finds the real view.
                return null;
            }
        }
        return foundView;
    }
}
