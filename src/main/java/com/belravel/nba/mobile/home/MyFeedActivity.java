/*
 * Shows a feed of media items for the favorite players saved by FavoritePlayerListActivity.
 * onCreate sets up the adapter and recycler view once. Each onResume clears the shared mediaItems
 * list, reads the favorites file again and calls fetchNewsItems, which starts one DataLoader per
 * favorite. Each loader's loadCallback appends its parsed items to that same list. Its
 * populateCallback then sorts the merged list and gives the adapter a new array, so the feed grows
 * as each player's load finishes. The personalize button opens the favorites editor, whose onPause
 * writes the file that the next onResume here reads.
 */
package com.belravel.nba.mobile.home;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.data.FavoritePlayer;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.media.data.MediaItem;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 *Displays a feed of news articles related to user's favorite player(s).
 */
public class MyFeedActivity extends YinzMenuActivity implements View.OnClickListener {

    /**
     * Read again from the file on every onResume; set to an empty list when the file can't be
     * read.
     */
    private ArrayList<FavoritePlayer> selectedFavorites;
    /**
     * Shared by every loader started in fetchNewsItems; cleared at the start of each onResume,
     * before the new loads are started.
     */
    private ArrayList<MediaItem> mediaItems;

    private LinearLayout personalizeButton;

    private MediaRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_feed_activity);

        // The button and the recycler view are only wired when the layout contains them.
        personalizeButton = (LinearLayout) findViewById(R.id.personalize_feed_button);
        if (personalizeButton != null) {
            personalizeButton.setOnClickListener(this);
        }

        // Set up my feed recycler view adapter
        adapter = new MediaRecyclerViewAdapter(this, this, getAnalyticsMajorString());
        mediaItems = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.media_content);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Every click goes to the superclass handler first; only the personalize button opens the
        // favorites editor.
        if (view.getId() == personalizeButton.getId()) {
            // Launch activity - Edit favorites
            Intent intent = new Intent(this, FavoritePlayerListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaItems.clear();

        // Deserialize favorites from file
        // Must match FavoritePlayerListActivity.favPlayerFileName, where the list is written.
        try (FileInputStream fis = openFileInput("fav_players");
             ObjectInputStream is = new ObjectInputStream(fis)) {
            selectedFavorites = (ArrayList<FavoritePlayer>)is.readObject();
        } catch (IOException |ClassNotFoundException e) {
            e.printStackTrace();
            // A missing or unreadable file, such as before any favorites have been saved, leaves
            // an empty list, so fetchNewsItems shows the empty feed.
            selectedFavorites = new ArrayList<>();
        }
        fetchNewsItems();
    }

    /**
     * Retrieve news article(s) for favorite player
     */
    private void fetchNewsItems() {


        // With no favorites no loader starts, and the just-cleared list gives the adapter an empty
        // array.
        if (selectedFavorites.size() == 0){

            // Show empty text
            MediaItem[] array = mediaItems.toArray(new MediaItem[mediaItems.size()]);
            adapter.setItems(array);
            adapter.notifyDataSetChanged();

        }else {
            // Each loader gets its own id in favorites order; three favorites give ids 0, 1 and 2.
            int loaderCount = 0;

            // Retrieve new articles for each favorite player
            for (FavoritePlayer favoritePlayer : selectedFavorites) {
                DataLoader myLoader = new DataLoader(loaderCount, this) {

                    @Override
                    protected String getLoadingUrl() {
                        DLog.v("Loading URL: http://media-feed.example/v1/media/player/" + favoritePlayer.playerId + "?platform=Android");
                        // The base URL comes from resources and is followed by the player's id;
                        // playerId 42 gives the base plus "/v1/media/player/42?platform=Android".
                        return getString(R.string.my_feed_media_url) + "/v1/media/player/" + favoritePlayer.playerId + "?platform=Android";
                    }
                };
                DataLoader.LoadFunctionWrapper myWrapper = new DataLoader.LoadFunctionWrapper() {
                    @Override
                    public void loadJSONCallback(String s) {

                    }

                    @Override
                    public void loadCallback(Node node) {

                        DLog.v("LOADER_TYPE_MEDIA loaded");


                        // Items are nested as MediaSection, then Item; each Item node becomes a
                        // MediaItem appended to the shared list, with no check for items already
                        // added from another player's feed.
                        ArrayList<Node> mediaSections = node.getChildrenWithName("MediaSection");

                        for (Node section : mediaSections) {
                            ArrayList<Node> itemNodes = section.getChildrenWithName("Item");
                            for (Node itemNode : itemNodes) {
                                MediaItem item = new MediaItem(itemNode);
                                mediaItems.add(item);
                            }
                        }

                    }

                    @Override
                    public void populateCallback() {

                        // Each callback re-sorts the whole merged list in MediaItem's natural order,
                        // newest first.
                        Collections.sort(mediaItems);
                        // Convert ArrayList to Array data type
                        MediaItem[] array = mediaItems.toArray(new MediaItem[mediaItems.size()]);
                        // The adapter gets a snapshot array, and notifyDataSetChanged is posted
                        // through runOnUiThread so the view refresh happens on the UI thread.
                        adapter.setItems(array);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                };
                loaderCount++;
                myLoader.dispatchLoad(myWrapper, false);
            }
        }
    }

    @Override
    public String getAnalyticsMajorString() {
        // Passed to the adapter in onCreate as its analytics string.
        return "MY_FEED";
    }

}
