package com.belravel.nba.mobile.home;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.data.FavoritePlayer;
import com.belravel.nba.mobile.home.fragment.FavoritePlayerListFragment;
import com.belravel.nba.mobile.home.fragment.PlayerListFragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Displays a list of favorite players, and allows users to add favorites.
 */
public class FavoritePlayerListActivity extends YinzMenuActivity implements PlayerListFragment.FavPlayerInterface, ViewPager.OnPageChangeListener {

    private DataLoader loader;
    private DataLoader.LoadFunctionWrapper wrapper;
    ArrayList<FavoritePlayer> dLeaguePlayers;
    PlayerListFragment playerListFragment;
    FavoritePlayerListFragment favoritePlayerFragment;

    public ArrayList<FavoritePlayer> selectedFavorites;

    TabLayout tabLayout;
    public static final String favPlayerFileName = "fav_players";


    /**
     * Retrieves favorite player(s) from a file
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Starts as an empty list with room for five, so a missing or unreadable favorites file
        // leaves no favorites rather than a null list.
        selectedFavorites = new ArrayList<>(5);

        // Deserialize favorites and store in memory
        // The same file name is read as a literal in MyFeedActivity, so both must change
        // together.
        try (FileInputStream fis = openFileInput(favPlayerFileName);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            // On success the stored list replaces the empty default, including its contents and
            // size.
            selectedFavorites = (ArrayList<FavoritePlayer>) is.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        loader = new DataLoader(0, this) {

            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_LEAGUE_PLAYERS;
            }
        };
        wrapper = new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadJSONCallback(String json) {

            }

            @Override
            public void loadCallback(Node node) {
                    dLeaguePlayers = parseNode(node);
                }

            @Override
            public void populateCallback() {

                // a list tab not created yet takes the list from getLeaguePlayers once it is
                if (playerListFragment != null && playerListFragment.getView() != null) {
                    playerListFragment.setPlayers(dLeaguePlayers);
                }
            }
                };
        // The loader and wrapper are assigned before this call, and populateViews dispatches that
        // loader.
        super.onCreate(savedInstanceState);
    }

    /**
     * Stores favorite player(s) into a file
     */
    @Override
    protected void onPause() {

        // Serialize favorites and store in a file
        // MODE_PRIVATE overwrites the whole file with the current list on every pause, so
        // MyFeedActivity sees the edits in its next onResume.
        try (FileOutputStream fos = openFileOutput(favPlayerFileName, Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeObject(selectedFavorites);
        } catch (IOException exception){
            exception.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.favorite_player_list_activity);
        FavoritePlayerListFragmentPagerAdapter adapter = new FavoritePlayerListFragmentPagerAdapter(getSupportFragmentManager(), this);
        tabLayout = (TabLayout) findViewById(R.id.fav_player_tabs);
        ViewPager viewPager = (ViewPager) findViewById(R.id.fav_player_content_area);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Players reach the list tab through populateCallback, or, when its fragment is created later, through
        // getLeaguePlayers.
        loader.dispatchLoad(wrapper, false);
    }

    @Override
    public ArrayList<FavoritePlayer> getSelectedPlayers() {
        return selectedFavorites;
    }

    @Override
    public ArrayList<FavoritePlayer> getLeaguePlayers() {
        return dLeaguePlayers;
    }

    @Override
    public FavoritePlayer getPlayerById(int id) {

        // Returns null when no entry matches; header entries carry id -1, so they match only a
        // request for -1.
        for (FavoritePlayer player: dLeaguePlayers){
            if (player.playerId == id){
                return player;
            }
        }

        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Update favorites in list when switching tabs
     * @param position page number
     */
    @Override
    public void onPageSelected(int position) {
        // Page 0 is the league list and page 1 the favorites, matching getItem, so each refreshes
        // from the shared selectedFavorites.
        if (position == 1) {
            favoritePlayerFragment.updateFavorites();
        }
        else if (position == 0) {
            playerListFragment.updateFavorites();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // Add a player to Favorites tab
    public void addFavoritePlayer(FavoritePlayer favoritePlayer){
        // Adds nothing once five are held, and does not check for a player already in the list.
        if (selectedFavorites.size() < 5) {
            selectedFavorites.add(favoritePlayer);
        }
    }

    // Remove a player from Favorites tab
    public void removeFavoritePlayer(FavoritePlayer favoritePlayer){
        // Matches with equals on FavoritePlayer, whereas containsFav compares playerId.
        if (selectedFavorites.contains(favoritePlayer)) {
            selectedFavorites.remove(favoritePlayer);
        }
    }

    // User cannot add more than 5 favorite players
    public boolean canAddMoreFav(){
        // Keep this limit equal to the one in addFavoritePlayer.
        return selectedFavorites.size() < 5;
    }

    public boolean containsFav(int playerId){
        for (FavoritePlayer fav : selectedFavorites){
            if (fav.playerId == playerId){
                return true;
            }
        }
        return false;
    }

    // Parse XML
    private ArrayList<FavoritePlayer> parseNode(Node node) {
        // Add players from XML file into a player array
        ArrayList<FavoritePlayer> playerArray = new ArrayList<>();
        ArrayList<Node> players = node.getChildrenWithName("Player");
        for (Node playerNode : players) {
            // A Player without an Id attribute gets id 0.
            int playerId = playerNode.getIntAttributeWithName("Id", 0);
            String firstName = playerNode.getAttributeWithName("FirstName");
            String lastName = playerNode.getAttributeWithName("LastName");
            playerArray.add(new FavoritePlayer(playerId, firstName, lastName));
        }

        // Add a header entry for the first letter of a player's last name into a second player array
        ArrayList<FavoritePlayer> finalArray = new ArrayList<>();
        // Headers are inserted only where the first letter of the last name changes between
        // neighbours, so the feed must already be sorted by last name. Adams, Allen, Brown gives
        // A, Adams, Allen, B, Brown. Headers have id -1, a null first name and the letter as last
        // name. No players gives an empty list.
        for (int i = 0; i < playerArray.size(); i++){
            if (i==0){
                finalArray.add(new FavoritePlayer(-1, null, playerArray.get(0).lastName.substring(0, 1)));
            } else {
                if (!playerArray.get(i).lastName.substring(0, 1).equals(playerArray.get(i - 1).lastName.substring(0, 1))) {
                    finalArray.add(new FavoritePlayer(-1, null, playerArray.get(i).lastName.substring(0, 1)));
                }
            }
            finalArray.add(playerArray.get(i));
        }
        return finalArray;
    }

    // Generate fragments corresponding to each tab
    public class FavoritePlayerListFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must equal the length of tabTitles and the number of getItem branches.
         */
        final int PAGE_COUNT = 2;
        private String tabTitles[] = new String[] { getString(R.string.d_league), getString(R.string.tab_title_favorites) };

        public FavoritePlayerListFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Return the tab's fragment based on tab's position
            if (position == 0) {
                // The created fragments are kept in the activity's fields, which onPageSelected
                // and populateCallback use.
                playerListFragment =  (PlayerListFragment) PlayerListFragment.getInstance();
                return playerListFragment;
            }
            else {
                favoritePlayerFragment = (FavoritePlayerListFragment) FavoritePlayerListFragment.getInstance();
                return favoritePlayerFragment;
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                playerListFragment = (PlayerListFragment) fragment;
            } else {
                favoritePlayerFragment = (FavoritePlayerListFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
