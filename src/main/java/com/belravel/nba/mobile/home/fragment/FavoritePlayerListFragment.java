/*
 * Shows the host's chosen favorite players in a list and lets a tap remove one. The host activity
 * must implement PlayerListFragment.FavPlayerInterface. onAttach stores it, and onCreate builds
 * the adapter and an inflater from the attached context. updateFavorites pulls the host's current
 * selection into players and then binds or refreshes the adapter. A tap tells the host to remove
 * the player, drops it from the local list and redraws, and getInstance hands out a single shared
 * instance until onDestroy releases it.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.nba.mobile.home.data.FavoritePlayer;

import java.util.ArrayList;

public class FavoritePlayerListFragment extends ListFragment {

    /**
     * Set in onAttach and cleared in onDetach; updateFavorites does nothing while it is null.
     */
    private PlayerListFragment.FavPlayerInterface listener;
    private LayoutInflater inflater;
    private FavoritePlayerAdapter adapter;
    /**
     * Starts empty in onCreate and is replaced by the host's list on each updateFavorites call;
     * the adapter reads whatever list this field holds when it draws.
     */
    private ArrayList<FavoritePlayer> players;
    private static Fragment fragment;

    private Context mContext;

    /**
     * Returns one instance kept in a static field, so later calls get the same fragment until it is destroyed.
     */
    public static Fragment getInstance()
    {
        if(fragment == null)
            fragment = new FavoritePlayerListFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.team_primary)));
        getListView().setDividerHeight(3);
        getListView().setPadding(50, 0, 50, 0);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        // position indexes players directly because the adapter shows that list in order.
        FavoritePlayer player = players.get(position);
        listener.removeFavoritePlayer(player);
        players.remove(player);
        getListView().invalidateViews();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
        // A host without the interface fails here on attach rather than on the first tap.
        if(context instanceof PlayerListFragment.FavPlayerInterface)
            listener = (PlayerListFragment.FavPlayerInterface) context;
        else throw  new ClassCastException("Parent must implement SelectPlayerInterface");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        players = new ArrayList<FavoritePlayer>();
        adapter = new FavoritePlayerAdapter();
        // mContext was set by onAttach, which the fragment lifecycle runs before onCreate.
        inflater = LayoutInflater.from(mContext);
    }



    public void updateFavorites()
    {
        if(listener != null)
        {
            players = listener.getSelectedPlayers();
            // The first call attaches the adapter, and later calls only tell it the list changed.
            if(getListAdapter() == null)
                setListAdapter(adapter);
            else
            {
                adapter.notifyDataSetChanged();
                getListView().invalidateViews();
            }
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears the shared instance only if it is this one, so a newer instance from getInstance
        // is kept.
        if(fragment == this)
            fragment = null;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        this.listener = null;
        mContext = null;
        inflater = null;
    }

    private class FavoritePlayerAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return players.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Row views are inflated only when the list has none to recycle.
            if(convertView == null)
                convertView = inflater.inflate(R.layout.player_list_item, parent, false);
            FavoritePlayer player = players.get(position);
            if(player != null)
            {
                ((TextView) convertView.findViewById(R.id.player_name)).setText(player.lastName+", "+player.firstName);
                // The star is shown on each row because every entry here is a favorite.
                convertView.findViewById(R.id.player_list_star).setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}
