/*
 * Shows a paged list that mixes media items, server-provided cards and inline ad cards in a
 * staggered grid, revealing entries in batches behind a more button. The loading base class gets
 * the media path, page, preview flag, geo flag and segmentation-token header from the observable
 * overrides here, and hands each MediaData result to onDataAvailable, which flattens it into
 * mObjectsList. loadInlineCards then fetches the cards XML on an IO thread, and
 * populateInlineCards splices cards and any ads into that list before wrapping the next batch in
 * one adapter per entry inside the merge adapter. mObjectsList, cardCount, currentPageCount and
 * mPopulatedCardsAds are shared by all these steps, and cardCount is kept as the index of the
 * first entry not yet shown. Inline ads arrive separately through setAdData from a parent fragment
 * or activity that this fragment registers with while resumed.
 */
package com.belravel.nba.mobile.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;
import com.belravel.nba.mobile.home.recycler.SingleButtonAdapter;
import com.belravel.nba.mobile.home.recycler.customadapter.RecyclerViewMergeAdapter;
import com.belravel.nba.mobile.media.MixedMediaListActivity;
import com.belravel.nba.mobile.media.data.MediaData;
import com.belravel.nba.mobile.media.data.MediaGroup;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MixedMediaListFragment extends RxLoadingFragment<MediaData> implements InlineAdConsumer, SingleButtonAdapter.ButtonClickListener {

    public static final String MEDIA_PATH_ARG = "home media list media path argument";
    public static final String CARDS_PATH_ARG = "home media list cards path argument";
    public static final String CURRENT_PAGE_COUNT = "home media list page count argument";

    /**
     * Most entries added to the adapters per batch, whether on first display or on a more-button
     * click on the same page.
     */
    private final int CARD_COUNT_THRESHOLD_MORE_BUTTON = 20;

    /**
     * Left empty when no argument is given, in which case getLoadingPathObservable falls back to
     * the LOADING_PATH_MEDIA_SHORT string resource.
     */
    private String mMediaPath = "";
    /**
     * An empty value makes loadInlineCards skip the cards request, so the list holds only media
     * and ads.
     */
    private String mCardsPath = "";

    StaggeredGridLayoutManager layoutManager;
    RecyclerView mRecyclerView;
    /**
     * Holds one child adapter per shown entry plus a trailing more-button adapter; it is rebuilt
     * on page 1 and appended to on later batches and pages.
     */
    private RecyclerViewMergeAdapter mMergeAdapter;
    private AdsData.InlineAds mInlineAds;
    /**
     * Set once ads have been spliced into the current mObjectsList; populateInlineCards resets it
     * on new data, and setAdData checks it so ads are not inserted twice.
     */
    private boolean mPopulatedCardsAds;

    /**
     * Display-order list of MediaItem and Card entries, ad cards included, for the current page.
     */
    private List<Object> mObjectsList = new ArrayList<>();
    /**
     * Number of mObjectsList entries already handed to adapters, which is also the index of the
     * next entry to show.
     */
    private int cardCount = 0;
    /**
     * This list's page, from its CURRENT_PAGE_COUNT argument (1 when none), sent as the "page"
     * request parameter.
     */
    private int currentPageCount = 1;

    private void bind(View v) {
        mRecyclerView = v.findViewById(R.id.home_media_fragment_list);
    }

    /**
     * The two-argument factory always sets an arguments Bundle, so getArguments() is not null
     * here.
     */
    public static MixedMediaListFragment newInstance(String mediaPath, String cardsPath, int pageCount) {
        MixedMediaListFragment frag = newInstance(mediaPath, cardsPath);
        frag.getArguments().putInt(CURRENT_PAGE_COUNT, pageCount);
        return frag;
    }

    /**
     * Null paths are not stored, so onCreate keeps its empty-string defaults for them.
     */
    public static MixedMediaListFragment newInstance(String mediaPath, String cardsPath) {
        MixedMediaListFragment frag = new MixedMediaListFragment();
        Bundle args = new Bundle();
        if (mediaPath != null) {
            args.putString(MEDIA_PATH_ARG, mediaPath);
        }
        if (cardsPath != null) {
            args.putString(CARDS_PATH_ARG, cardsPath);
        }
        frag.setArguments(args);
        return frag;
    }

    public MixedMediaListFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each value is read only when present, otherwise the field initializer stays in effect.
        if (getArguments() != null && getArguments().containsKey(MEDIA_PATH_ARG)) {
            this.mMediaPath = getArguments().getString(MEDIA_PATH_ARG);
        }

        if (getArguments() != null && getArguments().containsKey(CARDS_PATH_ARG)) {
            this.mCardsPath = getArguments().getString(CARDS_PATH_ARG);
        }

        // A missing page count defaults to 1, which makes loadInlineCards replace rather than
        // append adapters.
        if (getArguments() != null) {
            this.currentPageCount = getArguments().getInt(CURRENT_PAGE_COUNT, 1);
        }
    }

    /**
     * A fresh merge adapter is created with each view, and entries from mObjectsList are added to
     * it later by populateInlineCards.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.home_media_fragment, container, false);
        bind(rootView);

        mMergeAdapter = new RecyclerViewMergeAdapter();

        // The number of grid columns comes from an integer resource, so it can vary by device
        // configuration.
        layoutManager = new StaggeredGridLayoutManager(this.getResources().getInteger(R.integer.home_screen_span_count), StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMergeAdapter);

        return rootView;
    }

    public void onResume() {
        super.onResume();

        if (HiddenSettingsActivity.isInPreviewMode) {
            Toast.makeText(this.getActivity(), "Preview mode enabled!", Toast.LENGTH_SHORT).show();
        }

        // Both the parent fragment and the activity are checked, so this fragment may be
        // registered with two ad providers at once; onPause undoes each registration.
        if (this.getParentFragment() != null && this.getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) this.getParentFragment()).registerInlineAdsConsumer(this);
        }

        if (this.getActivity() != null && this.getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) this.getActivity()).registerInlineAdsConsumer(this);
        }
    }

    /**
     * Unregisters in the same two places onResume registered, so no provider pushes ad data while
     * the fragment is paused.
     */
    public void onPause() {
        super.onPause();
        if (this.getParentFragment() != null && this.getParentFragment() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) this.getParentFragment()).unregisterInlineAdsConsumer(this);
        }
        if (this.getActivity() != null && this.getActivity() instanceof InlineAdsProvider) {
            ((InlineAdsProvider) this.getActivity()).unregisterInlineAdsConsumer(this);
        }
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                HashMap<String, String> additionalParameters = new HashMap<>();
                if (HiddenSettingsActivity.isInPreviewMode) {
                    additionalParameters.put("preview", "true");
                }
                // Tells the server which page of media to return, taken from this list's counter
                // that the more button advances.
                additionalParameters.put("page", Integer.toString(currentPageCount));
                return additionalParameters;
            }
        });
    }

    @Override
    protected Observable<Boolean> getShouldAddGeoParametersObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return true;
            }
        });
    }

    /**
     * Adds the segmentation token as a request header; the token lookup runs on an IO thread
     * because of subscribeOn.
     */
    @Override
    protected Observable<Map<String, String>> getAdditionalHeadersObservable() {
        return BelravelAccountManager.getSegmentationTokenStringObservable()
                .map(new Func1<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> call(String segmentationTokenString) {
                        HashMap<String, String> additionalHeaders = new HashMap<>(1);
                        additionalHeaders.put("X-BelraVel-Segmentation-Token", segmentationTokenString);
                        return additionalHeaders;
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Flattens all media groups into one list and resets the shown-entry counter, so entries of a
     * newly loaded page are counted from 0 before cards and ads are spliced in.
     */
    @Override
    protected void onDataAvailable(MediaData responseData) {

        ArrayList<MediaItem> mediaItems = new ArrayList<>();

        int itemIndex = 0;
        // itemIndex runs across groups, so groups [a, b] and [c] give a, b and c the minor
        // resources "0", "1" and "2".
        for (MediaGroup mediaGroup : responseData) {
            for (MediaItem mediaItem : mediaGroup) {
                //set media resource
                mediaItem.setResourceMajor("Home");
                //set media resource
                mediaItem.setResourceMinor(Integer.toString(itemIndex));
                //add
                mediaItems.add(mediaItem);

                itemIndex++;
            }
        }

        MediaItem[] itemsArray = mediaItems.toArray(new MediaItem[mediaItems.size()]);

        // A new list is built here, so ads spliced into an earlier page's list are not carried
        // over.
        mObjectsList = new ArrayList<Object>();
        cardCount = 0;
        //setting mobjects equal to mediaItems / its processed and displayed
        mObjectsList.addAll(Arrays.asList(itemsArray));

        loadInlineCards();
    }

    @Override
    protected Class<MediaData> getClazz() {
        return MediaData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (TextUtils.isEmpty(mMediaPath)) {
                    return getString(R.string.LOADING_PATH_MEDIA_SHORT);
                } else {
                    return mMediaPath;
                }
            }
        });
    }

    /**
     * Page 1 replaces every adapter; any later page, reached through the more button, keeps
     * earlier adapters and appends after them.
     */
    private void loadInlineCards() {


        if (currentPageCount == 1) {
            loadInlineCards(false, true);
        } else {
            loadInlineCards(true, true);
        }

    }

    private void loadInlineCards(final boolean mergeMoreMedia,
                                 final boolean isNewLoadedData) {

        // An empty cards path, or more of the same page (its cards are already in the list), skips
        // the request and populates with an empty Node.
        if (!isNewLoadedData || (mCardsPath != null && mCardsPath.isEmpty())) {
            populateInlineCards(new Node(), mergeMoreMedia, isNewLoadedData);
            return;
        }

        // Convert URL to URI
        Uri.Builder builder = Uri.parse(Config.getCardsBaseUrl() + mCardsPath).buildUpon();

        // append proper path to preview or working context
        builder.appendPath(HiddenSettingsActivity.isInPreviewMode ? "preview" : "");

        // append default parameters
        for (String key : ConnectionFactory.DEFAULT_PARAMETERS.keySet()) {
            // Default parameters and geo parameters are added as query parameters, the same kind
            // of values the media request carries.
            builder.appendQueryParameter(key, ConnectionFactory.DEFAULT_PARAMETERS.get(key));
        }

        // append geo information
        for (String key : ConnectionFactory.getGeoParameters().keySet()) {
            builder.appendQueryParameter(key, ConnectionFactory.getGeoParameters().get(key));
        }

        // Token, then request, then response, then parsed Node. A failed call yields a null
        // response, which the next step turns into a RuntimeException. A failed cards load
        // populates the media without cards.
        BelravelAccountManager.getSegmentationTokenStringObservable()
                .map(new Func1<String, Request>() {
                    @Override
                    public Request call(String segmentationTokenString) {
                        return new Request.Builder()
                                .url(builder.build().toString())
                                .addHeader("X-BelraVel-Segmentation-Token", segmentationTokenString).build();
                    }
                })
                .map(new Func1<Request, Response>() {
                    @Override
                    public Response call(Request theRequest) {
                        try {
                            // Runs synchronously on the IO thread chosen by subscribeOn below; an
                            // IOException is printed and turned into a null response.
                            return OkConnectionFactory.getCachedClient().newCall(theRequest).execute();
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                        return null;
                    }
                })
                .map(new Func1<Response, Node>() {
                    @Override
                    public Node call(Response theResponse) {
                        if (theResponse != null && theResponse.isSuccessful()) {
                            // successful
                            try {
                                // Reading the body consumes it; if that read throws, the method
                                // falls through to return null.
                                return NodeFactory.nodeFromString(theResponse.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (theResponse != null) {
                                theResponse.close();
                            }
                            // A failed status or null response ends the chain through onError,
                            // which shows the media without cards.
                            throw new RuntimeException();
                        }

                        // Reached only when reading the body failed; onNext turns this null into
                        // an empty Node.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Node>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors still populate the list, so media appear even when the cards
                        // request fails.
                        populateInlineCards(new Node(), mergeMoreMedia, isNewLoadedData);

                    }

                    @Override
                    public void onNext(Node node) {
                        if (node != null) {
                            populateInlineCards(node, mergeMoreMedia, isNewLoadedData);
                        } else {
                            populateInlineCards(new Node(), mergeMoreMedia, isNewLoadedData);
                        }
                    }
                });
    }

    /**
     * Runs on the main thread when called from the cards request, because of observeOn, or on the
     * caller's thread when the request is skipped.
     */
    private void populateInlineCards(Node theNode,
                                     final boolean mergeMoreMedia,
                                     final boolean isNewLoadedData) {

        // New data resets the ad flag so the ads are spliced into the new list below or by a later
        // setAdData.
        if (isNewLoadedData) {
            mPopulatedCardsAds = false;
        }

        LinkedList<Card> scheduleCards = new LinkedList<>();

        ArrayList<Object> reminderEvents = null;

        // Each Card child of the Cards node becomes a Card; hidden ones are left out of the list.
        for (Node cardNode : theNode.getChildWithName("Cards").getChildrenWithName("Card")) {
            Card card = new Card(cardNode);

            if (card.isEvent) {
                if (reminderEvents == null) {
                    reminderEvents = new ArrayList<>();
                }

                reminderEvents.add(card.event);
            }


                if (!card.hideCard) {
                    scheduleCards.add(card);
                }
        }


        final Card[] scheduleArray = scheduleCards.toArray(new Card[scheduleCards.size()]);

        //adding cards to mobject list at inline position
        for (Card card : scheduleArray) {
            // Cards are inserted in document order, so each insert shifts later positions: with
            // m0..m4 and cards at positions 1 and 3, the list becomes m0 C1 m1 C3 m2 m3 m4. A
            // position at or past the end appends the card.
            if (card.inlinePosition < mObjectsList.size()) {
                mObjectsList.add(card.inlinePosition, card);
            } else {
                mObjectsList.add(card);
            }
        }

        // Ads are spliced only for freshly loaded data; a more-button batch on the same page
        // reuses the list that already has them.
        if (mInlineAds != null && isNewLoadedData) {
            populateCardsInlineAds();
        }

        // remove existing items and adapters
        if (!mergeMoreMedia) {
            // On a replacing load the existing child adapters are dropped, and clearAdapters below
            // empties the merge adapter before the new batch is added.
            for (int i = 0; i < mMergeAdapter.getItemCount(); i++) {
                mMergeAdapter.removeAdapter(i);
            }

            mMergeAdapter.clearAdapters();
        }


        // Adds entries from cardCount onward, one adapter each, until 20 are added or the list
        // ends. With 45 entries, the first pass shows indices 0 to 19, the next click 20 to 39,
        // and the next 40 to 44, leaving cardCount at 45.
        int numAdded = 0;


        // add more cards/items
        while (numAdded < CARD_COUNT_THRESHOLD_MORE_BUTTON  && cardCount < mObjectsList.size()) {
            //storing item
            Object item = mObjectsList.get(cardCount);
            //if a media item
            if (item instanceof MediaItem) {
                MediaRecyclerViewAdapter newMediaAdapter = new MediaRecyclerViewAdapter();
                newMediaAdapter.setItems(new MediaItem[]{(MediaItem) item});
                mMergeAdapter.addAdapter(newMediaAdapter);
                //if a card
            } else if (item instanceof Card) {
                // The activity is passed twice, for the adapter's context and activity parameters,
                // along with this list's analytics major string.
                CardsRecyclerViewAdapter newCardsAdapter = new CardsRecyclerViewAdapter(getActivity(), getActivity(), getAnalyticsMajorString());
                newCardsAdapter.setCards(new Card[]{(Card) item});
                mMergeAdapter.addAdapter(newCardsAdapter);
            }
            //increment
            numAdded++;
            cardCount++;
        }

        // add more button as a final item to this list
        if (mObjectsList.size() > 0) {
            // The button is added whenever the list has entries, even after the last one is shown;
            // onClickMoreButton then loads the next page.
            SingleButtonAdapter singleButtonAdapter = new SingleButtonAdapter(this);
            mMergeAdapter.addAdapter(singleButtonAdapter);
        }

        // notify adapter that the data has changed
        Activity activity = getActivity();
        // Skipped when the fragment is detached; otherwise the refresh is posted to the UI thread.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMergeAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Inserts one ad after the first starting_index entries, then one after every frequency
     * entries, cycling through the ad array. For example, with starting_index 2, frequency 3 and
     * entries e0 to e7, the result is e0 e1 AD e2 e3 e4 AD e5 e6 e7. If starting_index is at least
     * the list size, the leading ad is skipped and counting starts at e0. No ad is appended after the
     * last entry.
     */
    private void populateCardsInlineAds() {

        // Builds a new list rather than editing mObjectsList in place, then swaps it in at the
        // end.
        ArrayList<Object> cardsWithAdsList = new ArrayList<>();
        // Counts every ad placed; the modulo below cycles through the ad array, so three ads fill
        // the slots as ad0 ad1 ad2 ad0 and so on.
        int adsIndex = 0;
        // Ads placed before entries already added to the adapters shift cardCount.
        int shownAds = 0;
        int currIndex;

        // Frequency and the ad array length are used as divisors below, so both must be positive
        // for this to run.
        if (mInlineAds.starting_index < mObjectsList.size()) {
            for (currIndex = 0; currIndex < mInlineAds.starting_index; currIndex++) {
                cardsWithAdsList.add(mObjectsList.get(currIndex));
            }
            cardsWithAdsList.add(new Card(mInlineAds.ads[adsIndex % mInlineAds.ads.length], true));
            adsIndex++;
            // An ad placed before an entry that is already shown goes into the shown part of the
            // list, so cardCount must move past it.
            if (currIndex < cardCount) {
                shownAds++;
            }
        } else {
            currIndex = 0;
        }

        // Counts entries since the last ad; an ad is placed before an entry once this reaches
        // frequency.
        int numCards = 0;
        while (currIndex != mObjectsList.size()) {

            if (numCards != 0 && (numCards % mInlineAds.frequency) == 0) {
                cardsWithAdsList.add(new Card(mInlineAds.ads[adsIndex % mInlineAds.ads.length], true));
                adsIndex++;
                if (currIndex < cardCount) {
                    shownAds++;
                }
                numCards = 0;
            }
            cardsWithAdsList.add(mObjectsList.get(currIndex));
            numCards++;
            currIndex++;
        }

        mObjectsList = cardsWithAdsList;
        // With cardCount 5, starting_index 2 and frequency 3, one ad lands before e2 (shown) and
        // one before e5 (not shown), so cardCount becomes 6, which is the second ad, the next item
        // after the five entries already shown.
        cardCount += shownAds;
        mPopulatedCardsAds = true;
    }

    /**
     * Stores the ads for later loads and splices them into the current list at once unless that
     * was already done.
     */
    @Override
    public void setAdData(AdsData.InlineAds inlineAds) {
        mInlineAds = inlineAds;
        // If this runs before any data, the list is empty, so no ad is placed but the flag is set;
        // the next data load resets the flag and splices ads then.
        if (mObjectsList != null && !mPopulatedCardsAds && inlineAds != null) {
            populateCardsInlineAds();
        }
    }

    /**
     * Falls back to the hosting YinzActivity's value when the base class returns null.
     */
    @Override
    public String getAnalyticsMajorString() {
        String s = super.getAnalyticsMajorString();
        if (s == null) {
            if (getActivity() != null && getActivity() instanceof YinzActivity) {
                s = ((YinzActivity) getActivity()).getAnalyticsMajorString();
            }
        }
        return s;
    }

    /**
     * Same fallback to the hosting YinzActivity as the major string.
     */
    @Override
    public String getAnalyticsMinorString() {
        String s = super.getAnalyticsMinorString();

        if (s == null) {
            if (getActivity() != null && getActivity() instanceof YinzActivity) {
                s = ((YinzActivity) getActivity()).getAnalyticsMinorString();
            }
        }
        return s;
    }

    @Override
    public boolean shouldAutoUpdate() {
        return false;
    }


    /**
     * The more button is the last adapter, so its position is taken as the item count minus one.
     */
    @Override
    public void onClickMoreButton() {

        //remove the more button adapter from merge adapter
        int buttonAdapterIndex = mMergeAdapter.getItemCount() - 1;
        mMergeAdapter.removeAdapter(buttonAdapterIndex);
        //get merge adapters current index
        int currentIndex = mMergeAdapter.getItemCount();

        //if cards all seen
        if (cardCount >= mObjectsList.size()) {
            // All entries of this page are shown, so the next page is requested; onDataAvailable
            // then resets the list and, because the page is above 1, appends its batch after the
            // adapters already shown. Otherwise the next batch of the same page is appended
            // without a new cards request.
            cardCount = 0;
            currentPageCount++;
            loadData();
        } else { //else more cards
            //do more on the same page
            loadInlineCards(true, false);
        }

        //notify that mergeadapter has changed
        mMergeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a separate list activity for the next page. This list's counter is not changed here;
     * the incremented value travels as an extra.
     */
    private void callMoreOnNewPage() {
        Intent intent = new Intent(this.getContext(), MixedMediaListActivity.class);
        intent.putExtra(MEDIA_PATH_ARG, mMediaPath);
        intent.putExtra(CARDS_PATH_ARG, mCardsPath);
        intent.putExtra(CURRENT_PAGE_COUNT, currentPageCount + 1);
        startActivity(intent);
    }
}
