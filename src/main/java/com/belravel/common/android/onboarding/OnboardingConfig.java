/*
 * Builds the onboarding page list once from the "onboarding" config's Item nodes, filtered by form
 * factor, and stores the ids the user has seen as one comma-separated string in private
 * SharedPreferences. init must run first, since getInstance returns null until then; it fills a
 * shared singleton that the paging getters then read. viewedPage and markAllAsViewed append ids to
 * the stored string, and init and getFirstNonViewedPage read it back, so seen state lives in
 * preferences rather than in the page objects.
 */
package com.belravel.common.android.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OnboardingConfig {
    private static final String TAG = OnboardingConfig.class.getSimpleName();

    /**
     * Pages offered for display. With loadOnlyUnackedPages, only unseen pages whose action is not
     * opted in; otherwise every page that passed the form-factor filter.
     */
    private List<OnboardingPage> mOnboardingPages = new ArrayList<>();
    /**
     * Every page that passed the form-factor filter, seen or not; hasPage searches this list.
     */
    private List<OnboardingPage> mAllPages = new ArrayList<>();
    private boolean mHasOnboardingPagestoShow;
    private OnboardingPageActionFactory mPageActionFactory;

    /**
     * Counts all Item nodes, including ones dropped by the form-factor filter, so it can exceed
     * getNumberOfPages.
     */
    private int mTotalNumberOfPages;
    private boolean mLoadOnlyUnackedPages;


    private static final String SHARED_PREFS_NAME = "OnboardingSharedPrefs";
    private static final String VIEWED_PAGES = "OnboardingConfig.VIEWED_PAGES";

    private static OnboardingConfig instance;

    public static OnboardingConfig getInstance() {
        return instance;
    }

    public boolean hasOnBoardingPagesToShow() {
        return mHasOnboardingPagestoShow;
    }

    /**
     * Same as the five-argument init with loadOnlyUnackedPages set to true.
     */
    public static void init(Context context, boolean enabled, OnboardingSettingsChecker checker, OnboardingPageActionFactory pageActionFactory){

        OnboardingConfig.init(context, enabled, checker, pageActionFactory, true);
    }

    public static void init(Context context, boolean enabled, OnboardingSettingsChecker checker,OnboardingPageActionFactory pageActionFactory, boolean loadOnlyUnackedPages) {
        // Pages are built only on the first call. Later calls keep the existing lists but still
        // overwrite the mode flag and action factory below. When enabled is false, the instance
        // keeps empty lists and nothing to show.
        if (instance == null) {
            instance = new OnboardingConfig();
            if (enabled) {
                ArrayList<Node> pageNodes = ConfigLoader.retrieveConfig("onboarding").getChildrenWithName("Item");


                SharedPreferences sharedPreferences = getSharedPreferences(context);
                List<String> viewedPages = loadViewedPages(sharedPreferences);
                instance.mTotalNumberOfPages = pageNodes.size();
                instance.mHasOnboardingPagestoShow = false;
                for (int i = 0; i < pageNodes.size(); i++) {

                    Node pageNode = pageNodes.get(i);


                    String formFactor = BaseConfig.isTABLET ? "t" : "m";
                    // A page without a FormFactors attribute shows on every device. Otherwise the
                    // value must equal "t" on tablets or "m" on phones, so a "t" page is skipped
                    // on a phone.
                    if(!pageNode.hasAttributeWithName("FormFactors") || pageNode.hasAttributeWithName("FormFactors") && pageNode.getAttributeWithName("FormFactors").equals(formFactor)){

                        // The index is the node's position among all Item nodes, so skipped nodes
                        // leave gaps.
                        OnboardingPage page = OnboardingPage.create(pageNode, i);
                        instance.mAllPages.add(page);

                        if (loadOnlyUnackedPages) {

                            // A page whose id is stored as seen, or whose action the checker
                            // reports as opted in, is left out entirely.
                            if (!viewedPages.contains(page.id) && !checker.hasOptedIn(page.action)) {
                                instance.mOnboardingPages.add(page);
                                instance.mHasOnboardingPagestoShow = true;
                            }

                        } else {

                            // In this mode every page is listed, but only an unseen one sets the
                            // flag.
                            instance.mOnboardingPages.add(page);

                            if (!viewedPages.contains(page.id)) {
                                instance.mHasOnboardingPagestoShow = true;
                            }
                        }
                    }
                }
            }
        }

        instance.mLoadOnlyUnackedPages = loadOnlyUnackedPages;
        instance.mPageActionFactory = pageActionFactory;
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Splits the stored comma-separated ids, and an absent entry yields an empty list. The
     * returned list is fixed-size, so callers only read it.
     */
    private static List<String> loadViewedPages(SharedPreferences sharedPreferences){

        String viewedPagesString = sharedPreferences.getString(VIEWED_PAGES, null);

        List<String> viewedPages;
        if (viewedPagesString != null) {
            String[] viewedPagesStrings = viewedPagesString.split(",");
            viewedPages = Arrays.asList(viewedPagesStrings);
        } else {
            viewedPages = Collections.emptyList();
        }
        return viewedPages;
    }

    /**
     * Rewrites the stored string as the old ids plus this one: "a,b" with id "c" becomes "a,b,c".
     * An id already present is appended again, and mHasOnboardingPagestoShow is not changed.
     */
    public void viewedPage(Context context, String id) {

        List<String> viewedPages = loadViewedPages(getSharedPreferences(context));

        StringBuilder viewedPagesStringBuilder = new StringBuilder();
        for (String pageId : viewedPages) {
            viewedPagesStringBuilder.append(pageId).append(",");
        }

        viewedPagesStringBuilder.append(id);

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VIEWED_PAGES, viewedPagesStringBuilder.toString());
        editor.apply();
    }

    /**
     * Adds the ids in mOnboardingPages to the ids stored earlier.
     */
    public void markAllAsViewed(Context context) {
        mHasOnboardingPagestoShow = false;
        StringBuilder stringBuilder = new StringBuilder(getSharedPreferences(context).getString(VIEWED_PAGES, ""));
        // A comma is added only when something was stored before. With nothing stored and pages a
        // and b the result is "a,b"; with "x" stored it is "x,a,b". Ids are not deduplicated.
        boolean first = stringBuilder.length() == 0;
        for (OnboardingPage page : mOnboardingPages) {
            if (first) {
                first = false;
            } else {
                stringBuilder.append(",");
            }
            stringBuilder.append(page.id);
        }

        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(VIEWED_PAGES, stringBuilder.toString());
        editor.apply();
    }

    /**
     * The index is into the displayed list, from 0 to getNumberOfPages() - 1, not the position in
     * the config.
     */
    public OnboardingPage getPage(int i) {
        return mOnboardingPages.get(i);
    }

    public int getTotalNumberOfPages() {
        return mTotalNumberOfPages;
    }

    public int getNumberOfPages() {
        return mOnboardingPages.size();
    }

    public OnboardingPageActionFactory getPageActionFactory() {
        return mPageActionFactory;
    }

    /**
     * Rereads preferences on each call, so ids stored since init count. Returns the first listed
     * page not yet seen, or null when every page has been seen.
     */
    public OnboardingPage getFirstNonViewedPage(Context context) {

        List<String> viewedPages = loadViewedPages(getSharedPreferences(context));

        for (OnboardingPage page : mOnboardingPages) {
            if (!viewedPages.contains(page.id)) {
                return page;
            }
        }
        return null;
    }

    /**
     * True if any form-factor-matching page, seen or not, has this action. Always false while
     * YinzMenuActivity.ONBOARDING_ENABLED is off.
     */
    public boolean hasPage(OnboardingPage.PageActionType pageActionType){

        boolean hasPage = false;

        if (YinzMenuActivity.ONBOARDING_ENABLED){
            for (OnboardingPage page: mAllPages){
                if(page.action == pageActionType){
                    hasPage = true;
                }
            }
        }

        return hasPage;
    }
}
