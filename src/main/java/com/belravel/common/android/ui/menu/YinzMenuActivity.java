package com.belravel.common.android.ui.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.ui.Titlebar;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.lucidappeal.appmold.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The base screen of the app's features: the titlebar, the screen's content below it, a loading spinner, an
 * overlay for unavailable features, and the app's menu (a drawer opened from the titlebar). The menu comes from
 * the config server's "menu" config: Section nodes of Item nodes, each with a Title and a belravel:// Url that the
 * app's resolver opens.
 */
public class YinzMenuActivity extends YinzActivity implements View.OnClickListener {

    public static final String EXTRA_TITLE = "Yinz Menu Activity title";
    public static final String EXTRA_ID_2 = "Yinz Menu Activity id 2";
    /** A screen's link and title, as some callers hand them to a feature's screen. */
    public static final String EXTRA_URL_PARAM = "YinzMenuActivity url param";
    public static final String EXTRA_TITLE_PARAM = "YinzMenuActivity title param";

    /** Whether the app shows its onboarding at start. */
    public static boolean ONBOARDING_ENABLED = true;
    /** A test style with a see-through titlebar, set from the hidden settings. */
    public static boolean TEST_TRANSPARENT_TITLEBAR = false;

    protected Titlebar titlebar;
    protected String mTitle;
    protected String id_2;
    protected ViewFormatter format = new ViewFormatter();
    protected LayoutInflater inflate;
    protected Handler mainHandler;
    protected View overlayView;
    /** A view over the whole screen that a screen may put up; the screen's own clicks on it go nowhere. */
    protected View fullOverlayView;
    protected TextView overlayLabel;
    protected TextView overlayHeader;
    protected View refreshButton;

    private ViewGroup content;
    private View spinner;
    private DrawerLayout drawer;
    private ListView menuList;
    private final List<MenuItem> menuItems = new ArrayList<>();

    /** One entry of the app's menu. */
    public static class MenuItem {
        public final String title;
        public final String url;

        MenuItem(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = LayoutInflater.from(this);
        mainHandler = new Handler(Looper.getMainLooper());
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        id_2 = getIntent().getStringExtra(EXTRA_ID_2);
        super.setContentView(R.layout.yinz_menu_activity);
        drawer = findViewById(R.id.yinz_menu_activity_drawer);
        content = findViewById(R.id.yinz_menu_activity_content);
        spinner = findViewById(R.id.yinz_menu_activity_spinner);
        overlayView = findViewById(R.id.yinz_menu_activity_overlay);
        overlayLabel = findViewById(R.id.yinz_menu_activity_overlay_label);
        overlayHeader = findViewById(R.id.yinz_menu_activity_overlay_header);
        titlebar = findViewById(R.id.yinz_menu_activity_titlebar);
        if (TEST_TRANSPARENT_TITLEBAR) titlebar.setBackgroundColor(0);
        findViewById(R.id.titlebar_menu_button).setOnClickListener(v -> drawer.openDrawer(menuList));
        menuList = findViewById(R.id.yinz_menu_activity_menu);
        menuList.setAdapter(new ArrayAdapter<>(this, R.layout.yinz_menu_item, R.id.yinz_menu_item_title, menuItems));
        menuList.setOnItemClickListener((parent, view, position, id) -> openMenuItem(menuItems.get(position)));
        populateTitlebar();
        populateViews();
        loadMenu();
    }

    /** Puts the screen's own layout below the titlebar. */
    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        inflate.inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    protected void populateTitlebar() {
        if (mTitle != null) setTitle(mTitle);
    }

    protected void populateViews() {
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titlebar.setCenterTitle(title);
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    private void loadMenu() {
        new Thread(() -> {
            List<MenuItem> items = new ArrayList<>();
            for (Node section : ConfigLoader.retrieveConfig("menu").getChildrenWithName("Section")) {
                for (Node item : section.getChildrenWithName("Item")) {
                    items.add(new MenuItem(item.getTextForChild("Title"), item.getTextForChild("Url")));
                }
            }
            mainHandler.post(() -> {
                menuItems.clear();
                menuItems.addAll(items);
                ((ArrayAdapter<?>) menuList.getAdapter()).notifyDataSetChanged();
            });
        }).start();
    }

    /** Opens the item's feature through the app's resolver, handing it the item's title and id. */
    public void openMenuItem(MenuItem item) {
        drawer.closeDrawers();
        if (BaseApplication.urlResolver == null) {
            DLog.v("No URL resolver: the app sets none, so " + item.url + " can't open");
            return;
        }
        Intent intent = BaseApplication.urlResolver.intentForUrl(item.url, this, URLResolver.LaunchType.DO_NOT_LAUNCH);
        if (intent == null) return;
        if (!intent.hasExtra(EXTRA_TITLE)) intent.putExtra(EXTRA_TITLE, item.title);
        intent.putExtra(EXTRA_ID_2, new YCUrl(item.url).getQueryParameter("id"));
        startActivity(intent);
    }

    public void showSpinner() {
        spinner.setVisibility(View.VISIBLE);
    }

    public void hideSpinner() {
        spinner.setVisibility(View.GONE);
    }

    public void postShowSpinner() {
        mainHandler.post(this::showSpinner);
    }

    public void postHideSpinner() {
        mainHandler.post(this::hideSpinner);
    }

    /** Reloads the screen's data; the loading screens override it. */
    public void refresh(boolean showSpinner, boolean forceUpdate) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(menuList)) {
            drawer.closeDrawers();
        } else {
            handleBackPress();
        }
    }

    public void handleBackPress() {
        super.onBackPressed();
    }

    /** A string resource with the analytics name of the screen's feature, or 0. */
    protected int getAnalyticsMajorResource() {
        return 0;
    }

    /** Whether the screen's analytics go by its names alone (getAnalyticsMajorResource). */
    protected boolean usesSimpleAnalytics() {
        return true;
    }

    @Override
    public String getAnalyticsMajorString() {
        int resource = getAnalyticsMajorResource();
        return resource != 0 ? getString(resource) : super.getAnalyticsMajorString();
    }

    @Override
    public String getAnalyticsMinorString() {
        return id_2 != null ? id_2 : "";
    }

    public AppCustomizations getAppCustomizations() {
        return new AppCustomizations();
    }

    /** What this flavour of the app shows on its shared screens. */
    public class AppCustomizations {
        public boolean includeScheduleDownloadOnCalendarActivity() {
            return getResources().getBoolean(R.bool.include_schedule_download_on_calendar);
        }
    }
}
