/*
 * Loads a cards XML document from a URL passed as an argument and shows its visible cards in a
 * vertical list. The loading base class fetches from the URL and preview parameter given by the
 * observable overrides, and onDataAvailable turns each Card node into a Card, drops hidden ones,
 * and replaces the adapter's cards with the result.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class WrapContentCardsListFragment extends RxLoadingFragment<Node>{

    /**
     * Arguments key for the cards URL; newInstance stores the URL under it only when it is not
     * empty.
     */
    private static final String LOADING_URL = "WrapContentCardsListFragment Loading Url";

    /**
     * Holds the cards from the latest load, which are also handed to the adapter.
     */
    private Card[] cardData;

    private RecyclerView recyclerView;

    private CardsRecyclerViewAdapter cardsAdapter;

    public static Fragment newInstance(String loadingUrl) {
        final WrapContentCardsListFragment fragment = new WrapContentCardsListFragment();
        final Bundle args = new Bundle();

        // An empty or null URL is not stored, so getLoadingUrlObservable falls back to an empty
        // string.
        if (!TextUtils.isEmpty(loadingUrl)) {
            args.putString(LOADING_URL, loadingUrl);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.wrap_content_card_list, container, false);
        recyclerView = view.findViewById(R.id.card_list_recycler_view);

        // The adapter is created before any data, with the analytics major string read once here.
        cardsAdapter = new CardsRecyclerViewAdapter(getContext(), getActivity(), getAnalyticsMajorString());

        recyclerView.setAdapter(cardsAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (HiddenSettingsActivity.isInPreviewMode) {
            Toast.makeText(getActivity(), "Preview mode enabled!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDataAvailable(Node responseData) {
        LinkedList<Card> scheduleCards = new LinkedList<>();

        // Only Card children of the Cards node are read, in document order; hidden cards are
        // skipped.
        for (Node cardNode : responseData.getChildWithName("Cards").getChildrenWithName("Card")) {
            Card card = new Card(cardNode);
            if (!card.hideCard) scheduleCards.add(card);
        }
        Card[] scheduleArray = scheduleCards.toArray(new Card[scheduleCards.size()]);
        cardData = scheduleArray;

        // Each load replaces the adapter's whole card set rather than appending.
        cardsAdapter.setCards(cardData);

        // Posts the refresh to the UI thread, using the activity current at the time data arrives.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected Class<Node> getClazz() {
        return Node.class;
    }

    @Override
    protected Observable<String> getLoadingUrlObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // Returns the stored URL, or an empty string when newInstance was given an empty
                // or null one.
                return WrapContentCardsListFragment.this.getArguments().getString(LOADING_URL, "");
            }
        });
    }

    /**
     * Sends preview=true only when preview mode is on; otherwise no extra parameters are added.
     */
    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                HashMap<String, String> additionalParameters = new HashMap<>();
                if (HiddenSettingsActivity.isInPreviewMode) {
                    additionalParameters.put("preview", "true");
                }
                return additionalParameters;
            }
        });
    }
}
