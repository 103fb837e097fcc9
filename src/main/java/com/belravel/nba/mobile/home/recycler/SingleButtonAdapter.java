/*
 * Supplies a single item: a "view more" button inflated from its view binding. Each tap on the
 * button is forwarded to the listener given at construction.
 */
package com.belravel.nba.mobile.home.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobileapp.databinding.HomeMediaViewMoreButtonViewBinding;

/** A list's one "more" button, at its end. */
public class SingleButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ButtonClickListener {
        void onClickMoreButton();
    }

    private final ButtonClickListener listener;

    public SingleButtonAdapter(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeMediaViewMoreButtonViewBinding binding = HomeMediaViewMoreButtonViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // root view.
        return new RecyclerView.ViewHolder(binding.getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click listener is attached on each bind, and the position is always 0 because the
        // count is fixed at one.
        holder.itemView.setOnClickListener(v -> listener.onClickMoreButton());
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
