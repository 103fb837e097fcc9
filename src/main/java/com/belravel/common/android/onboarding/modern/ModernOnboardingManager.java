/*
 * init runs the request on a new thread, builds the manager there and publishes it through a
 * LiveData on the main thread, so screens observe getInstance rather than read a value. The page
 * list is fixed at construction. Marking a page viewed writes its id to prefs, and
 * hasOnBoardingPagesToShow reads that set again, so it turns false once every loaded page is
 * marked, while getNumberOfPages and getPage still count those pages.
 */
package com.belravel.common.android.onboarding.modern;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the onboarding pages (the config server's "onboarding" config: Item nodes, optionally
 * limited to a form factor, t or m) off the main thread at start; getInstance() holds the manager
 * once they are loaded. Its pages are those not viewed before this load; viewed page ids are kept
 * in prefs.
 */
public class ModernOnboardingManager implements OnboardingConfig {

    private static final String SHARED_PREFS_NAME = "ModernOnboardingSharedPrefs";
    private static final String VIEWED_PAGES = "ModernOnboardingManager.VIEWED_PAGES";

    /**
     * Null until the first init finishes; a later init replaces the value, and observers receive
     * the new manager.
     */
    private static final MutableLiveData<ModernOnboardingManager> instance = new MutableLiveData<>();

    private final SharedPreferences prefs;
    private final List<OnboardingPage> pages = new ArrayList<>();

    public static LiveData<ModernOnboardingManager> getInstance() {
        return instance;
    }

    public static void init(Context context, String baseUrl) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            // The default parameters are added, and the HTTP cache is bypassed so the server's
            // current pages are read.
            Connection connection = ConnectionFactory.getConnection(baseUrl + "/config/onboarding",
                    ConnectionFactory.RequestMethod.GET, null, null, null, true, false, false);
            // A failed request gives an empty Node with no Item children, so a manager is still
            // published, with no pages.
            Node config = connection.successfulResponse() ? NodeFactory.nodeFromBytes(connection.data) : new Node();
            ModernOnboardingManager manager = new ModernOnboardingManager(appContext, config);
            // LiveData.setValue must run on the main thread, hence the post.
            new Handler(Looper.getMainLooper()).post(() -> instance.setValue(manager));
        }).start();
    }

    private ModernOnboardingManager(Context context, Node config) {
        prefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        Set<String> viewed = viewedPages();
        String formFactor = BaseConfig.isTABLET ? "t" : "m";
        ArrayList<Node> pageNodes = config.getChildrenWithName("Item");
        for (int i = 0; i < pageNodes.size(); i++) {
            Node pageNode = pageNodes.get(i);
            // Example: on a phone formFactor is "m", so an Item with FormFactors="t" is skipped,
            // while one with "m" or with no FormFactors is kept.
            if (pageNode.hasAttributeWithName("FormFactors") && !pageNode.getAttributeWithName("FormFactors").equals(formFactor)) {
                continue;
            }
            // i counts every Item, skipped ones included, so a page without an Id gets the same id
            // on phones and tablets.
            OnboardingPage page = OnboardingPage.create(pageNode, i);
            if (!viewed.contains(page.id)) {
                pages.add(page);
            }
        }
    }

    private Set<String> viewedPages() {
        // The set that getStringSet returns must not be modified, which is why viewedPage copies
        // it before adding.
        return prefs.getStringSet(VIEWED_PAGES, new HashSet<>());
    }

    @Override
    public boolean hasOnBoardingPagesToShow() {
        Set<String> viewed = viewedPages();
        for (OnboardingPage page : pages) {
            if (!viewed.contains(page.id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getNumberOfPages() {
        return pages.size();
    }

    @Override
    public OnboardingPage getPage(int i) {
        return pages.get(i);
    }

    @Override
    public void viewedPage(Context context, String id) {
        Set<String> viewed = new HashSet<>(viewedPages());
        viewed.add(id);
        // apply writes to disk asynchronously, but the in-memory prefs already hold the new set,
        // so hasOnBoardingPagesToShow sees it at once.
        prefs.edit().putStringSet(VIEWED_PAGES, viewed).apply();
    }
}
