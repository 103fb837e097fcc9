/*
 * Lists every league player, indexed by letter for fast scrolling, and lets a tap toggle that
 * player as a favorite through the host activity. The host must implement FavPlayerInterface,
 * which onAttach stores. setPlayers takes the league list, rebuilds the letter sections and binds
 * the adapter. Each time the adapter draws a row, it reads players, the section tables and the
 * host's favorites. Rows whose playerId is -1 are drawn as headings and ignore taps, and favorite
 * changes reach this list through updateFavorites or onResume, which only redraw.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.nba.mobile.home.data.FavoritePlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerListFragment extends ListFragment  {

    private FavPlayerInterface listener;
    private static Fragment fragment;

    Context mContext;
    LayoutInflater inflater;

    ArrayList<FavoritePlayer> players;

    /**
     * Section tables filled by setPlayers: sectionsMap gives each upper-cased first letter of a
     * last name its section index in order of first appearance, sectionsList holds those letters
     * in that order, sectionForPosition has one section index per player, and positionForSection
     * holds the first player position of each section.
     */
    HashMap<String, Integer> sectionsMap = new HashMap<String, Integer>();
    ArrayList<String> sectionsList = new ArrayList<String>();
    ArrayList<Integer> sectionForPosition = new ArrayList<Integer>();
    ArrayList<Integer> positionForSection = new ArrayList<Integer>();

    private PlayerListAdapter adapter;

    /**
     * Text colors of the first normal row, kept so a recycled view that showed a heading in the
     * team color can be set back.
     */
    ColorStateList oldColors;


    /**
     * Returns one instance kept in a static field, so later calls get the same fragment until it is destroyed.
     */
    public static Fragment getInstance() {
        if (fragment == null)
            fragment = new PlayerListFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows so each star matches the host's favorites, which may have changed while
        // this fragment was not resumed.
        if (adapter != null) {
            getListView().invalidateViews();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.team_primary)));
        getListView().setDividerHeight(3);
        getListView().setPadding(50, 0, 25, 0);
        // Fast scroll takes its letter labels from the adapter's SectionIndexer methods.
        getListView().setFastScrollEnabled(true);
        getListView().setFastScrollAlwaysVisible(true);
        // the league list may have loaded before this tab was created: take it from the host
        if (listener != null && listener.getLeaguePlayers() != null) setPlayers(listener.getLeaguePlayers());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof FavPlayerInterface)
            listener = (FavPlayerInterface) context;
        else
            throw new ClassCircularityError(context.toString() + " must implement FavPlayerInterface");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(mContext);
        players = new ArrayList<FavoritePlayer>();
        adapter = new PlayerListAdapter(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragment == this)
            fragment = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        listener = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        FavoritePlayer player = players.get(position);
        // The tapped row's holder is updated directly, so its star changes without waiting for a
        // full redraw.
        PlayerListAdapter.ViewHolder holder = (PlayerListAdapter.ViewHolder) v.getTag();
        // Heading rows (playerId -1) and taps after detach do nothing.
        if (player.playerId != -1 && listener != null) {
            if (listener.containsFav(player.playerId)) {
                listener.removeFavoritePlayer(player);
                // Visibility is read back from the host after each change instead of assumed, so
                // the star shows what the host actually holds.
                holder.star.setVisibility(listener.containsFav(player.playerId) ? View.VISIBLE : View.INVISIBLE);
            } else {
                if (listener.canAddMoreFav()) {
                    if (!listener.containsFav(player.playerId)) {
                        listener.addFavoritePlayer(player);
                        holder.star.setVisibility(listener.containsFav(player.playerId) ? View.VISIBLE : View.INVISIBLE);
                    }
                } else {
                    // When the host reports the limit is reached, nothing is added and a short
                    // warning is shown.
                    Snackbar.make(getListView(), R.string.my_feed_max_player_warning, Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Needs the list view to exist, since getListView is called at the end, and every lastName to
     * be non-null. Example: last names Adams, allen, Brown and an empty one give sectionsList [A,
     * B], sectionForPosition [0, 0, 1, 0] and positionForSection [0, 2].
     */
    public void setPlayers(ArrayList<FavoritePlayer> players) {
        this.players = players;
        sectionsMap.clear();
        sectionsList.clear();
        sectionForPosition.clear();
        positionForSection.clear();

        // count the number of sections
        for (int i = 0; i < players.size(); i++) {

            String objectString = players.get(i).lastName;
            if (objectString.length() > 0) {

                String firstChar = objectString.substring(0, 1).toUpperCase();
                if (!sectionsMap.containsKey(firstChar)) {
                    sectionsMap.put(firstChar, sectionsMap.size());
                    sectionsList.add(firstChar);
                }
            }
        }

        // map each position to its section
        for (int i = 0; i < players.size(); i++) {
            String objectString = players.get(i).lastName;
            // A player with an empty last name is counted in section 0, so sectionForPosition
            // keeps exactly one entry per player.
            if (objectString.length() > 0) {
                String firstChar = objectString.substring(0, 1).toUpperCase();

                if (sectionsMap.containsKey(firstChar)) {
                    sectionForPosition.add(sectionsMap.get(firstChar));
                } else {
                    sectionForPosition.add(0);
                }
            } else
                sectionForPosition.add(0);
        }

        // Collect offset positions for sections
        for (int i = 0; i < sectionsMap.size(); i++) {
            // Pre-sizes the list so the loop below can set each section's slot by index.
            positionForSection.add(0);
        }

        // For each section the scan stops at its first player; since sections are numbered by
        // first appearance, these positions rise with the section index.
        for (int i = 0; i < sectionsMap.size(); i++) {
            for (int j = 0; j < players.size(); j++) {
                Integer sectionForPos = sectionForPosition.get(j);
                if (sectionForPos == i) {
                    positionForSection.set(i, j);
                    break;
                }

            }
        }
        // The adapter is attached once; later calls reuse it and only notify.
        if (getListAdapter() == null)
            setListAdapter(adapter);

        getListView().invalidateViews();
        adapter.notifyDataSetChanged();

    }

    /**
     * Redraws rows so stars follow the host's current favorites; players and the section tables
     * are left as they are.
     */
    public void updateFavorites() {
        getListView().invalidateViews();
        adapter.notifyDataSetChanged();
    }


    public class PlayerListAdapter extends BaseAdapter implements SectionIndexer {
        Context mContext;

        LayoutInflater inflater;

        public PlayerListAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return players.size();
        }

        @Override
        public Object getItem(int position) {
            return players.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final FavoritePlayer player = (FavoritePlayer) getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.player_list_item, parent, false);
                holder = new ViewHolder();
                holder.playerName = (TextView) convertView.findViewById(R.id.player_name);
                holder.star = (ImageView) convertView.findViewById(R.id.player_list_star);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            if (player.playerId != -1) {
                holder.playerName.setText(player.lastName + ", " + player.firstName);
                if (oldColors == null) {
                    oldColors = holder.playerName.getTextColors();
                }
                holder.playerName.setTextColor(oldColors);
                holder.playerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                holder.playerName.setText(player.lastName);
                holder.playerName.setTextColor(getResources().getColor(R.color.team_primary));
                holder.playerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }


            // The star is recomputed from the host on every bind, so a recycled view never keeps
            // another row's star.
            holder.star.setVisibility(listener.containsFav(player.playerId) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }


        /**
         * Heading rows stay enabled too; onListItemClick filters them out by playerId.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        public class ViewHolder {
            public TextView playerName;
            public ImageView star;
        }

        @Override
        public Object[] getSections() {
            return sectionsList.toArray();
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Both lookups index the tables built in setPlayers, and ArrayList.get throws on an
            // out-of-range index.
            return positionForSection.get(sectionIndex);
        }

        @Override
        public int getSectionForPosition(int position) {
            return sectionForPosition.get(position);
        }

    }

    /**
     * The contract the host activity fulfils for both player lists: it owns the favorites, answers
     * membership by id, and decides through canAddMoreFav whether another may be added.
     */
    public interface FavPlayerInterface {
        void addFavoritePlayer(FavoritePlayer newFav);

        void removeFavoritePlayer(FavoritePlayer oldFav);

        ArrayList<FavoritePlayer> getSelectedPlayers();

        boolean canAddMoreFav();

        boolean containsFav(int id);

        FavoritePlayer getPlayerById(int id);

        /** The league's players once loaded, else null. */
        ArrayList<FavoritePlayer> getLeaguePlayers();
    }


}
