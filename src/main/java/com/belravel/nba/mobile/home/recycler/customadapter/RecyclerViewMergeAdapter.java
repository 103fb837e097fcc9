/*
 * Concatenates child adapters in the order they were added. A merged position is walked through
 * the children, subtracting each child's count until it falls inside one; that child then gets its
 * own local position. Each distinct (child, own view type) pair is given a merged type number when
 * first seen, so children that reuse the same type numbers still get separate view pools. Adding,
 * removing or clearing children sends no change notice, so the caller must notify the list itself.
 */
package com.belravel.nba.mobile.home.recycler.customadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters' items one after the other in one list. Each adapter's view types are kept apart, so
 * every item is created and bound by the adapter it came from.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<RecyclerView.Adapter> adapters = new ArrayList<>();
    /** Merged view type i is viewTypeAdapters[i]'s own type viewTypeOwn[i]. */
    private final List<RecyclerView.Adapter> viewTypeAdapters = new ArrayList<>();
    // Parallel to viewTypeAdapters and only ever appended to, so a merged type number keeps its
    // meaning even after removeAdapter or clearAdapters.
    private final List<Integer> viewTypeOwn = new ArrayList<>();

    public void addAdapter(RecyclerView.Adapter adapter) {
        adapters.add(adapter);
    }

    public void removeAdapter(int index) {
        // An out-of-range index is ignored rather than thrown.
        if (index >= 0 && index < adapters.size()) adapters.remove(index);
    }

    public void clearAdapters() {
        adapters.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Example: children with 3 and 1 items give 4.
        for (RecyclerView.Adapter adapter : adapters) count += adapter.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (RecyclerView.Adapter adapter : adapters) {
            // Example: with child counts 3 and 2, merged position 4 skips the first child (4 − 3 =
            // 1) and resolves to the second child's position 1.
            if (position < adapter.getItemCount()) {
                int own = adapter.getItemViewType(position);
                for (int i = 0; i < viewTypeAdapters.size(); i++) {
                    // Adapters are matched by identity, and the Integer from viewTypeOwn unboxes
                    // against the int own, so types are compared by value.
                    if (viewTypeAdapters.get(i) == adapter && viewTypeOwn.get(i) == own) return i;
                }
                viewTypeAdapters.add(adapter);
                viewTypeOwn.add(own);
                return viewTypeAdapters.size() - 1;
            }
            position -= adapter.getItemCount();
        }
        // Reached only when the position is at or past the total count.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType must be one that getItemViewType has already returned.
        return viewTypeAdapters.get(viewType).onCreateViewHolder(parent, viewTypeOwn.get(viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (RecyclerView.Adapter adapter : adapters) {
            if (position < adapter.getItemCount()) {
                // The child binds with its local position; a position past the total falls out of
                // the loop and binds nothing.
                adapter.onBindViewHolder(holder, position);
                return;
            }
            position -= adapter.getItemCount();
        }
    }
}
