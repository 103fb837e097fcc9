/*
 * Shows a team's game schedule as a month grid, with a detail card for the selected day and a flow
 * that subscribes the device calendar to the schedule. The loading base class supplies an XML
 * node, which loadWithNode wraps in GameCalendarData. populate then picks the month and day to
 * show, and the CalendarView calls back into getDay for each cell and selectDay for the chosen
 * date. Both look games up by Event.EventDate key and tag views with the ScheduleGameStats they
 * show; onClick and onImageRetreived read those tags back. Subscription runs through addToCalendar
 * and getSyncAccount, and onRequestPermissionsResult retries it after each granted permission.
 */
package com.belravel.nba.mobile.calendar;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lucidappeal.appmold.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.calendar.CalendarAdapter;
import com.belravel.common.android.ui.calendar.CalendarView;
import com.belravel.common.android.ui.calendar.OnCalendarChangeListener;
import com.belravel.common.android.ui.calendar.OnCalendarClickListener;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ResourceCache;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.application.YinzLifecycleCallbacks;
import com.belravel.nba.mobile.calendar.data.CalendarData;
import com.belravel.nba.mobile.calendar.data.Event;
import com.belravel.nba.mobile.calendar.data.GameCalendarData;
import com.belravel.nba.mobile.calendar.sync.CalendarSyncListener;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncAdapter;
import com.belravel.nba.mobile.calendar.sync.CalendarUpdateSyncReceiver;
import com.belravel.nba.mobile.filterschedule.schedule.FilterScheduleActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.NCAABoxScoreActivity;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats;
import com.belravel.nba.mobile.gamestats.scores.ScoresTeam;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Acts as the calendar's own adapter and listener, so the grid, detail card, title bar buttons and
 * asynchronous logo loads all report back into this one instance and share the data, detail and
 * button fields below.
 */
public class CalendarActivity extends LoadingActivity implements View.OnClickListener, CalendarAdapter, OnCalendarChangeListener, OnCalendarClickListener, ImageCache.ImageCacheListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Intent extra key for the serialized ScoresTeam; its id becomes the loading id and, under one
     * app flag, the analytics minor string.
     */
    public static final String EXTRA_TEAM = "CalendarActivity team data";

    /**
     * Optional intent extras holding ARGB ints; when present they override the mode and resource
     * colors for home-game and away-game cells respectively.
     */
    public static final String PRIMARY_OPTIONAL = "CalendarActivity optional primary color";
    public static final String SECONDARY_OPTIONAL = "CalendarActivity optional secondary color";

    /**
     * Cell size in pixels, computed once in onCreate from the display size; zero until then.
     */
    protected int CAL_CELL_WIDTH = 0;
    protected int CAL_CELL_HEIGHT = 0;
    /**
     * Background fills for in-month cells with a home game (primary) or an away game (secondary).
     */
    int primaryColor, secondaryColor;

    private ScoresTeam scoresTeam;

    /**
     * Title bar controls created in populateTitlebar. The month arrows stay disabled and the
     * download and list buttons stay hidden until populate runs; onClick identifies these views by
     * equality.
     */
    protected View buttonDecrementMonth;
    protected View buttonIncrementMonth;
    protected View calDownloadButton;
    protected View listViewSwitchButton;

    /**
     * Set from the XML root in loadWithNode; getDay and selectDay return early while it is null.
     */
    protected CalendarView calendar;
    protected CalendarData data;
    /**
     * Holds the detail card for the selected day; every selectDay clears it and refills it.
     */
    protected FrameLayout detail_frame;
    /**
     * These point at views of the most recent detail card, so onClick reads the event from their
     * tags rather than from a stored selection.
     */
    protected LinearLayout buttonContainer, broadcastContainer;
    protected ImageView imageButton;
    protected FontButton button;

    protected View watchButton;

    /**
     * Formats for the title bar (month name and four-digit year) and a long day format, both in
     * the default locale.
     */
    protected SimpleDateFormat monthNameFormat;
    protected SimpleDateFormat detailDateFormat;

    /**
     * Lets populate move the selection to a game only on the first load, so later reloads keep the
     * day the user picked.
     */
    protected boolean firstLoad = true;

    /**
     * Resolves each cell color in order: intent extra, then the current mode's hex string, then
     * the color resource. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse, so a malformed mode color fails here. Colors and cell sizes are set before
     * super.onCreate, and nothing in this class recomputes them later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        scoresTeam = (ScoresTeam)getIntent().getSerializableExtra(CalendarActivity.EXTRA_TEAM);
        if (getIntent().hasExtra(PRIMARY_OPTIONAL)) {
            // The default is reached only when the extra exists but is not an int; it is opaque
            // black.
            primaryColor = getIntent().getIntExtra(PRIMARY_OPTIONAL, 0xFF000000);
        } else {
            if (ModeManager.getCurrentMode() != null && !TextUtils.isEmpty(ModeManager.getCurrentMode().calendarHomeCellColor)) {
                primaryColor = Color.parseColor(ModeManager.getCurrentMode().calendarHomeCellColor);
            } else {
                primaryColor = ContextCompat.getColor(this, R.color.cal_primary);
            }
        }

        if (getIntent().hasExtra(SECONDARY_OPTIONAL)) {
            secondaryColor = getIntent().getIntExtra(SECONDARY_OPTIONAL, 0xFFFFFFFF);
        } else {
            if (ModeManager.getCurrentMode() != null && !TextUtils.isEmpty(ModeManager.getCurrentMode().calendarAwayCellColor)) {
                secondaryColor = Color.parseColor(ModeManager.getCurrentMode().calendarAwayCellColor);
            } else {
                secondaryColor = ContextCompat.getColor(this, R.color.cal_secondary);
            }
        }

        monthNameFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        detailDateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());

        // Tablets in landscape size cells from the display height. Example: DISPLAY_HEIGHT 1600
        // gives width 1600/7 = 228 and height 1600/8 = 200. On a phone with DISPLAY_WIDTH 1080 the
        // width is 1080/7 = 154 once the int cast truncates.
        if(Config.isTABLET && isLandscapeOrientation())
        {
            CAL_CELL_WIDTH = (int)(float)(Config.DISPLAY_HEIGHT/7.0f);
            CAL_CELL_HEIGHT = (int)(float)(Config.DISPLAY_HEIGHT/8.0f);
        } else {
            CAL_CELL_WIDTH = (int)(float)(Config.DISPLAY_WIDTH/7.0f);
            CAL_CELL_HEIGHT = (int)(float)(Config.DISPLAY_HEIGHT/7.0f);
        }
        super.onCreate(savedInstanceState);
        // Lets the application object observe creation when it implements the lifecycle callbacks
        // interface; back presses, configuration changes and activity results below use the same
        // pattern.
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onCreate(this, savedInstanceState);
        }
    }

    /**
     * Wires the CalendarView to this activity as change listener, click listener and adapter, so
     * its month changes, clicks and cell requests all land in the methods below.
     */
    @Override
    protected void populateViews()
    {
        setContentView(R.layout.calendar_activity);

        calendar = (CalendarView)findViewById(R.id.calendar_calendar);

        if(calendar != null)
        {
            calendar.setOnCalendarChangeListener(this);
            calendar.setOnCalendarClickListener(this);
            calendar.setCalendarAdapter(this);
        }

        detail_frame = (FrameLayout) findViewById(R.id.calendar_detail_frame);
    }

    /**
     * Puts the arrows layout on the right of the title bar; it also carries the download and
     * list-view buttons, and all four route their clicks to onClick.
     */
    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        View arrows = inflate.inflate(R.layout.titlebar_split_arrows, null);
        titlebar.setRightView(arrows);
        buttonDecrementMonth = arrows.findViewById(R.id.titlebar_arrows_left);
        buttonDecrementMonth.setOnClickListener(this);
        buttonDecrementMonth.setEnabled(false);
        buttonIncrementMonth = arrows.findViewById(R.id.titlebar_arrows_right);
        buttonIncrementMonth.setOnClickListener(this);
        buttonIncrementMonth.setEnabled(false);
        calDownloadButton = arrows.findViewById(R.id.titlebar_download_button);
        calDownloadButton.setOnClickListener(this);
        calDownloadButton.setVisibility(View.GONE);
        listViewSwitchButton = arrows.findViewById(R.id.titlebar_listview_button);
        listViewSwitchButton.setOnClickListener(this);
        listViewSwitchButton.setVisibility(View.GONE);
    }

    /**
     * @return The string resource of the loading path
     */
    @Override
    protected int getLoadingPath()
    {
        return R.string.LOADING_PATH_CALENDAR;
    }

    @Override
    protected String getLoadingId()
    {
        // An activity opened without a team loads with an empty id.
        if(scoresTeam == null) return "";
        return scoresTeam.id;
    }

    @Override
    protected void loadWithNode(Node root_node)
    {
        // Parsing is left entirely to GameCalendarData; the other methods cast data back to that
        // type.
        data = new GameCalendarData(root_node);
    }

    /**
     * Jumps to the next month with a game when the current month has none, redraws the cells and
     * enables month navigation. On the first load it selects the next future game's day, or the
     * latest game's day when no future game exists. The title bar then shows either the schedule
     * download button or the list-view switch, depending on the app customization.
     */
    @Override
    protected void populate()
    {
        selectNextMonthWithGame();
        // Redraws after a possible month change, so getDay runs against the freshly loaded data.
        calendar.invalidateDays();
        buttonIncrementMonth.setEnabled(true);
        buttonDecrementMonth.setEnabled(true);

        DLog.v("In populate of CalendarActivity");

        if(firstLoad && this.data.getNextFutureEvent()!=null){
            calendar.selectDay(this.data.getNextFutureEvent().date_cal);
            firstLoad = false;
        } else if(firstLoad && this.data.getLatestEvent()!=null){
            calendar.selectDay(this.data.getLatestEvent().date_cal);
            firstLoad = false;
        }
        // Only one of the two title bar buttons is visible at a time.
        if(this.calDownloadButton != null && getAppCustomizations().includeScheduleDownloadOnCalendarActivity()){
            calDownloadButton.setVisibility(View.VISIBLE);
            listViewSwitchButton.setVisibility(View.GONE);
        }else{
            if(this.calDownloadButton != null){
                calDownloadButton.setVisibility(View.GONE);
            }
            listViewSwitchButton.setVisibility(View.VISIBLE);
        }
    }

    ////////////////////
    // CalendarAdapter
    ////////////////////

    @Override
    public View getDay(GregorianCalendar date, boolean is_current_month, boolean is_selected, boolean is_today)
    {
        // Builds a new cell view on each call and returns null until data is loaded. The date is
        // looked up as an Event.EventDate key. The view ends up tagged either with the game or
        // with the string "BYE".
        if(data == null) return null;

        View v = inflate.inflate(R.layout.calendar_day, null);

        // Tablet cells use the computed width and height, while phone cells are square at the
        // width. Example: a phone width of 154 gives a 154 by 154 cell.
        if(Config.isTABLET) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_HEIGHT);
            v.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CAL_CELL_WIDTH, CAL_CELL_WIDTH);
            v.setLayoutParams(params);
        }

        // The cast holds because loadWithNode is the only place data is assigned.
        GameCalendarData calData = ((GameCalendarData)data);
        Event.EventDate eventDate = new Event.EventDate(date);
        boolean hasEvent = calData.containsKey(eventDate);
        ScheduleGameStats event = calData.get(eventDate);

        // Resets every label first. Only the in-month or out-of-month day number is shown, and the
        // home, away, result and opponent labels start hidden, so only a game day turns them on.
        if(is_current_month)
        {
            v.setBackgroundResource(R.drawable.cal_cell_in_mob);
            format.formatTextView(v, R.id.calendar_day_date_in, date.get(Calendar.DAY_OF_MONTH) + "");
            format.setViewVisibility(v, R.id.calendar_day_date_in, View.VISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_date_out, View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_event, View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_home, View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_away, View.GONE);
        } else {
            v.setBackgroundResource(R.drawable.cal_cell_out_mob);
            format.formatTextView(v, R.id.calendar_day_date_out, date.get(Calendar.DAY_OF_MONTH) + "");
            format.setViewVisibility(v, R.id.calendar_day_date_in, View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_out, View.VISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_date_event, View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_home, View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_away, View.GONE);
        }
        format.setViewVisibility(v, R.id.calendar_day_selected, is_selected ? View.VISIBLE : View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_today, is_today ? View.VISIBLE : View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_result_home, View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_opponent_home, View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_result_away, View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_opponent_away, View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_result_out, View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_opponent_out, View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_date_away, View.INVISIBLE);
        format.setViewVisibility(v, R.id.calendar_day_date_home, View.INVISIBLE);


            // Mode text colors go on the home and away labels whether or not the day has a game.
            if (ModeManager.getCurrentMode() != null) {
                if (!TextUtils.isEmpty(ModeManager.getCurrentMode().calendarHomeTextColor)) {
                    int color = Color.parseColor(ModeManager.getCurrentMode().calendarHomeTextColor);
                    ((TextView) v.findViewById(R.id.calendar_day_date_home)).setTextColor(color);
                    ((TextView) v.findViewById(R.id.calendar_day_result_home)).setTextColor(color);
                    ((TextView) v.findViewById(R.id.calendar_day_opponent_home)).setTextColor(color);
                }

                if (!TextUtils.isEmpty(ModeManager.getCurrentMode().calendarAwayTextColor)) {
                    int color = Color.parseColor(ModeManager.getCurrentMode().calendarAwayTextColor);
                    ((TextView) v.findViewById(R.id.calendar_day_date_away)).setTextColor(color);
                    ((TextView) v.findViewById(R.id.calendar_day_result_away)).setTextColor(color);
                    ((TextView) v.findViewById(R.id.calendar_day_opponent_away)).setTextColor(color);
                }
            }

            // Sets the final background. Out-of-month cells keep the out drawable even on game
            // days, and in-month days without a game keep the in drawable. In-month game days are
            // filled with primaryColor for home games and secondaryColor for away games.
            if (!is_current_month) {
                v.setBackgroundResource(R.drawable.cal_cell_out_mob);
            } else if(!hasEvent) {
                v.setBackgroundResource(R.drawable.cal_cell_in_mob);
            }else {
                if (event.home) {
                    v.setBackgroundColor(primaryColor);
                } else {
                    v.setBackgroundColor(secondaryColor);
                }
            }

        // Away opponents get an "@" prefix. Out-of-month games show the bare tri-code in the out
        // label.
        if (hasEvent) {
            v.setTag(event);
            if(!is_current_month){
                format.formatTextView(v, R.id.calendar_day_opponent_out, event.opponentTriCode);
                format.formatTextView(v, R.id.calendar_day_date_out, date.get(Calendar.DAY_OF_MONTH) + "");
            }else {
                if (event.home) {
                    format.formatTextView(v, R.id.calendar_day_opponent_home, event.opponentTriCode);
                    format.formatTextView(v, R.id.calendar_day_date_home, date.get(Calendar.DAY_OF_MONTH) + "");

                } else {
                    format.formatTextView(v, R.id.calendar_day_opponent_away, "@" + event.opponentTriCode);
                    format.formatTextView(v, R.id.calendar_day_date_away, date.get(Calendar.DAY_OF_MONTH) + "");

                }
            }
            // Finished games show the result with a trailing "/OT" cut off, e.g. "102-98/OT"
            // becomes "102-98". Other games show the formatted start time.
            if (event.type == ScheduleGameStats.Type.FINAL) {
                String result = event.result;
                if(event.result.endsWith("/OT")){
                    result = event.result.substring(0,event.result.length()-3);
                }else{
                    result = event.result;
                }
                if (!is_current_month){
                    format.formatTextView(v, R.id.calendar_day_result_out, result);
                } else if (event.home) {
                    format.formatTextView(v, R.id.calendar_day_result_home, result);
                } else {
                    format.formatTextView(v, R.id.calendar_day_result_away, result);
                }
            } else {
                String time = event.time_formatted;
                if (!is_current_month){
                    format.formatTextView(v, R.id.calendar_day_result_out, time);
                } else if (event.home) {
                    format.formatTextView(v, R.id.calendar_day_result_home, time);
                } else {
                    format.formatTextView(v, R.id.calendar_day_result_away, time);
                }
            }
            // The day number moves to the home, away or out label so it shares the game's styling,
            // and the plain in-month label is hidden.
            format.setViewVisibility(v, R.id.calendar_day_date_in, View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_out, is_current_month ? View.GONE : View.VISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_date_home, is_current_month && event.home ? View.VISIBLE : View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_away, is_current_month && !event.home ? View.VISIBLE : View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_date_out, !is_current_month ? View.VISIBLE : View.GONE);
            format.setViewVisibility(v, R.id.calendar_day_result_home, event.home ? View.VISIBLE : View.INVISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_opponent_home, event.home ? View.VISIBLE : View.INVISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_result_away, event.home ? View.INVISIBLE : View.VISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_opponent_away, event.home ? View.INVISIBLE : View.VISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_result_out, is_current_month ? View.INVISIBLE : View.VISIBLE);
            format.setViewVisibility(v, R.id.calendar_day_opponent_out, is_current_month ? View.INVISIBLE : View.VISIBLE);
        } else {

            // Days without a game carry a string tag, so the instanceof ScheduleGameStats checks
            // in onClick ignore them.
            v.setTag("BYE");

        }

        return v;
    }

    /**
     * Rebuilds the detail card for the chosen date, and hides the frame when that date has no
     * game. The card puts the away team on the left and the home team on the right, so the order
     * of the assignments depends on event.home. Logos come from ThumbnailCache or are fetched
     * asynchronously. The method then fills in the tickets or headline buttons, optional media and
     * broadcast rows.
     */
    @Override
    public void selectDay(GregorianCalendar date)
    {
        if(data == null) return;

        // Clearing first means the frame holds at most the one card added at the end.
        detail_frame.removeAllViews();
        GameCalendarData calData = ((GameCalendarData)data);
        Event.EventDate eventDate = new Event.EventDate(date);
        boolean hasEvent = calData.containsKey(eventDate);
        ScheduleGameStats event = calData.get(eventDate);

        if (!hasEvent) {
            detail_frame.setVisibility(View.GONE);
            return;
        }
        View v = inflate.inflate(R.layout.schedule_calendar_detail_view, null);

        View gameView = v.findViewById(R.id.calendar_item_view);

        String timeString;
        // Format the score and time string
        switch (event.type) {
            // Finished games show state and date with scores, and live games show state with
            // scores. Scheduled games show date and time without scores, and any other type leaves
            // the time line empty.
            case FINAL: {
                timeString = event.gameStateString + " - " + event.date_formatted;
                format.formatTextView(gameView, R.id.schedule_item_left_team_score, event.awayScore);
                format.formatTextView(gameView, R.id.schedule_item_right_team_score, event.homeScore);
                break;
            }
            case CURRENT: {
                timeString = event.gameStateString;
                format.formatTextView(gameView, R.id.schedule_item_left_team_score, event.awayScore);
                format.formatTextView(gameView, R.id.schedule_item_right_team_score, event.homeScore);
                break;
            }
            case SCHEDULED: {
                timeString = event.date_formatted + " - " + event.time_formatted;
                break;
            }
            default: {
                timeString = "";
            }
        }
        String awayTeam, awayRecord, myTeamRecord, awayTeamLogoUrl, homeTeam, homeTeamLogoUrl;
        // Home game: the opponent takes the left (away) side. Without the Config.isNCAAApp flag,
        // logo URLs are built from tri-codes by LogoFactory; with it, the feed's URLs and the team
        // name resource are used.
        if (event.home) {
            awayTeam = event.opponent.toUpperCase();
            awayRecord = event.opponentRecord;
            myTeamRecord = calData.team.record;
            if (Config.isNCAAApp()) {
                awayTeamLogoUrl = event.opponentLogoUrl;
                homeTeam = getResources().getString(R.string.team_name);
                homeTeamLogoUrl = event.homeLogoUrl;
            }else {
                awayTeamLogoUrl = LogoFactory.logoUrl(event.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
                homeTeam = calData.team.name.toUpperCase();
                homeTeamLogoUrl = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
            }
        } else {
            // Away game: this team takes the left side, and myTeamRecord ends up holding the
            // opponent's record, so it still lands on the right-hand record label. With the
            // Config.isNCAAApp flag, the left logo comes from homeLogoUrl.
            homeTeam = event.opponent.toUpperCase();
            myTeamRecord = event.opponentRecord;
            awayRecord = calData.team.record;
            if (Config.isNCAAApp()) {
                awayTeamLogoUrl = event.homeLogoUrl;
                awayTeam =  getResources().getString(R.string.team_name);
                homeTeamLogoUrl = event.opponentLogoUrl;
            }else {
                awayTeamLogoUrl = LogoFactory.logoUrl(calData.team.triCode, LogoFactory.BackgroundType.LIGHT);
                awayTeam = calData.team.name.toUpperCase();
                homeTeamLogoUrl = LogoFactory.logoUrl(event.opponentTriCode, LogoFactory.BackgroundType.LIGHT);
            }
        }
        // Under one app flag, records are formatted without the extra true argument that the other
        // apps pass.
        if (Config.isNBLApp()) {
            format.formatTextView(gameView, R.id.schedule_item_left_team_record, awayRecord);
            format.formatTextView(gameView, R.id.schedule_item_right_team_record, myTeamRecord);
        } else{
            format.formatTextView(gameView, R.id.schedule_item_right_team_record, myTeamRecord, true);
            format.formatTextView(gameView, R.id.schedule_item_left_team_record, awayRecord, true);
        }
        format.formatTextView(gameView, R.id.schedule_item_left_team, awayTeam);
        format.formatTextView(gameView, R.id.schedule_item_right_team, homeTeam);
        format.formatTextView(gameView, R.id.game_time, timeString);

        // Two app flags replace the divider text between the logos with "v".
        if (Config.isNRLApp() || Config.isNBLApp()) {
            format.formatTextView(gameView, R.id.schedule_item_logo_divider, "v");
        }
        // Away team
        if (ThumbnailCache.containsImageForUrl(awayTeamLogoUrl)) {
            Bitmap visitingLogo = ThumbnailCache.cachedImageForUrl(awayTeamLogoUrl);
            format.formatImageView(gameView, R.id.schedule_item_logo_left, visitingLogo);
        } else {
            // A logo that is not cached hides its slot and starts a fetch with the event as token.
            // onImageRetreived shows it later only if this card still displays the same event.
            format.setViewVisibility(gameView, R.id.schedule_item_logo_left, View.INVISIBLE);
            ThumbnailCache.retreiveImage(mainHandler, awayTeamLogoUrl, this, event);
        }

        // Home team
        if (ThumbnailCache.containsImageForUrl(homeTeamLogoUrl)) {
            Bitmap homeLogo = ThumbnailCache.cachedImageForUrl(homeTeamLogoUrl);
            format.formatImageView(gameView, R.id.schedule_item_logo_right, homeLogo);
        } else {
            format.setViewVisibility(gameView, R.id.schedule_item_logo_right, View.INVISIBLE);
            ThumbnailCache.retreiveImage(mainHandler, homeTeamLogoUrl, this, event);
        }

        // These fields are overwritten on each call that reaches here, so afterwards they point at
        // the current card.
        buttonContainer = (LinearLayout) v.findViewById(R.id.ticket_font_button_container);
        button = (FontButton) v.findViewById(R.id.tickets_button);
        imageButton = (ImageView) v.findViewById(R.id.tickets_img_button);

        // Handle the tickets button
        if (event.itemButton != null) { // Check if the league responded with item buttons
            // A non-null itemButton list, even an empty one, replaces the tickets button. Both
            // buttons are hidden first, and only the listed entries show them again.
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
            if (button != null) {
                button.setVisibility(View.GONE);
            }
            if (!event.itemButton.isEmpty()) {
                // All entries share one image view and one text button. With two entries of the
                // same kind, the later entry's content and listener win.
                for (final BoxScoreData.HeadlineButton headlineButton : event.itemButton) {
                    switch (headlineButton.type) {
                        case IMAGE:
                            imageButton.setVisibility(View.VISIBLE);
                            Picasso.get().load(headlineButton.ImageURL).fit().into(imageButton);
                            imageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // In-app links are resolved to an Intent without launching and
                                    // then started here. Other URLs go to the system ACTION_VIEW
                                    // handler, and a null ycUrl makes the tap do nothing.
                                    if (headlineButton.ycUrl != null) {
                                        if (headlineButton.ycUrl.isYCLink()) {
                                            startActivity(YCUrlResolver.get().resolveUrl(headlineButton.ycUrl, CalendarActivity.this, URLResolver.LaunchType.DO_NOT_LAUNCH));
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse(headlineButton.ycUrl.toStringUrl()));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            break;
                        default:
                            // The text button is tagged with the event, so its clicks reach
                            // onClick's tag branch, which opens the clickthrough URL or the game
                            // stats screen.
                            button.setVisibility(View.VISIBLE);
                            button.setText(headlineButton.title);
                            button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            button.setTag(event);
                            button.setOnClickListener(this);
                            break;
                    }
                }
            }
        } else {

            // Without headline buttons, the container and button show only when the event has a
            // tickets link.
            if (imageButton != null) {
                imageButton.setVisibility(View.GONE);
            }
            buttonContainer.setVisibility(event.has_tickets_link ? View.VISIBLE : View.GONE);
            button.setVisibility(event.has_tickets_link ? View.VISIBLE : View.GONE);
            button.setText(event.tickets_label);
            buttonContainer.setTag(event);
            buttonContainer.setOnClickListener(this);
        }
        // MEDIA
        // ------------------------------------------
        if (Config.isNBADLeagueApp()) {
            // The media block runs only under one app flag. The watch button shows the first media
            // item's title. The right-hand logo shows only when the drawable resource exists and
            // the event also has headline buttons.
            watchButton = v.findViewById(R.id.watch_button);
            if(event.mediaList == null || event.mediaList.isEmpty()) {
                watchButton.setVisibility(View.GONE);
            } else {
                watchButton.setOnClickListener(this);
                watchButton.setTag(event);
                watchButton.setVisibility(View.VISIBLE);
                MediaItem media = event.mediaList.get(0);
                format.formatTextView(v, R.id.watch_button_label, media.title);
                int resId = ResourceCache.retrieveDrawableResourceId(this,"youtube");
                ImageView logoView = (ImageView) v.findViewById(R.id.watch_button_logo_right);
                if (logoView != null) {
                    if (resId > 0 && event.itemButton != null) {
                        logoView.setImageDrawable(getResources().getDrawable(resId));
                        logoView.setVisibility(View.VISIBLE);
                    } else {
                        logoView.setVisibility(View.GONE);
                    }
                }
          }
        }

        // Set again after both ticket paths, so the container is tagged and clickable whichever
        // path ran. In onClick, a finished game then opens stats and any other game opens the
        // tickets URL.
        buttonContainer.setTag(event);
        buttonContainer.setOnClickListener(this);
        broadcastContainer = (LinearLayout) v.findViewById(R.id.broadcast_option_holder);
        // Adds one row per broadcast option, after emptying the container so rows do not pile up
        // across calls. Example: three options give three rows, with the divider shown on the
        // second and third only.
        if(event.getBroadcastOptions() != null && event.getBroadcastOptions().size() > 0) {
            broadcastContainer.removeAllViews();
            //iterate through the list and create a view for each
            for(int i = 0; i< event.getBroadcastOptions().size(); i++) {
                ScheduleGameStats.BroadcastOption broadcastOption = (ScheduleGameStats.BroadcastOption) event.getBroadcastOptions().get(i);
                View broadcastItem = inflate.inflate(R.layout.broadcast_option_item_view, null);
                View broadcastItemDivider = broadcastItem.findViewById(R.id.divider);
                ImageView broadcastItemIcon = (ImageView) broadcastItem.findViewById(R.id.broadcast_icon);
                TextView broadcastItemTitle = (TextView) broadcastItem.findViewById(R.id.broadcast_title);
                TextView broadcastItemLabel = (TextView) broadcastItem.findViewById(R.id.broadcast_label);
                if(i > 0)
                    broadcastItemDivider.setVisibility(View.VISIBLE);
                else
                    broadcastItemDivider.setVisibility(View.GONE);

                // Icon, title and label are each hidden when empty rather than left blank.
                if(!TextUtils.isEmpty(broadcastOption.getImageUrl())) {
                    broadcastItemIcon.setVisibility(View.VISIBLE);
                    Glide.with(this).load(broadcastOption.getImageUrl()).into(broadcastItemIcon);
                } else {
                    broadcastItemIcon.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(broadcastOption.getTitle())) {
                    broadcastItemTitle.setVisibility(View.VISIBLE);
                    broadcastItemTitle.setText(broadcastOption.getTitle());
                } else {
                    broadcastItemTitle.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(broadcastOption.getLabel())) {
                    broadcastItemLabel.setVisibility(View.VISIBLE);
                    broadcastItemLabel.setText(broadcastOption.getLabel());
                } else {
                    broadcastItemLabel.setVisibility(View.GONE);
                }

                // Rows without a link still get a no-op listener, which makes them clickable but
                // inert.
                if(!TextUtils.isEmpty(broadcastOption.getLink())) {
                    YCUrl url = new YCUrl(broadcastOption.getLink());
                    broadcastItem.setOnClickListener(v1 -> YCUrlResolver.get().resolveUrl(url, this));
                } else {
                    broadcastItem.setOnClickListener(v1 -> {
                        //Nothing to click
                    });
                }

                broadcastContainer.addView(broadcastItem);
            }
            }


        /////////////////////////////////////////////
        gameView.setTag(event);
        // onImageRetreived compares against this tag, and the tag branch of onClick reads it.
        gameView.setOnClickListener(this);

        gameView.setVisibility(View.VISIBLE);
        detail_frame.addView(v);
        detail_frame.setVisibility(View.VISIBLE);
    }

    private String[] parseGameResults(String result) {

        String[] scores = new String[]{"", ""};
        if (result != null) {
            String[] parts = result.split(" ")[0].split("-");
            if (parts.length == 2) {
                scores[0] = parts[0];
                scores[1] = parts[1];
            }
        }
        return scores;
    }

    /////////////////////////////////
    // OnCalendarChangeListener
    ///////////////////////////////

    @Override
    public void onMonthChanged(CalendarView view, GregorianCalendar date)
    {
        // Keeps the title bar in step with the displayed month.
        String title = monthNameFormat.format(date.getTime());
        titlebar.setCenterTitle(title);
    }

    @Override
    public void onCalendarClick(CalendarView view, GregorianCalendar date) {

    }

    ////////////
    // OnClick
    ////////////

    @Override
    public void onClick(View v) {

        // Branches are tested in order and the first match wins. A month arrow with no game beyond
        // the current month falls through to the later tests. super.onClick runs after every
        // branch except the two that return early: the schedule download URL and the card
        // clickthrough URL.
        if(v.equals(buttonDecrementMonth) && data.hasEventBeforeMonth(calendar.getCurrentMonth()))
        {
            calendar.decrementMonth();
        } else if(v.equals(buttonIncrementMonth) && data.hasEventAfterMonth(calendar.getCurrentMonth())) {
            calendar.incrementMonth();
        } else if(calDownloadButton != null && v.equals(calDownloadButton)){
            if(data instanceof GameCalendarData){
                GameCalendarData calData = (GameCalendarData)data;
                if(!TextUtils.isEmpty(calData.scheduleDownloadUrl)){
                    YCUrlResolver.get().resolveUrl(calData.scheduleDownloadUrl,v.getContext());
                    return;
                }
            }
            addToCalendar();
        } else if(listViewSwitchButton != null && v.equals(listViewSwitchButton)){
            Intent i = new Intent(this,FilterScheduleActivity.class);
            startActivity(i);
        } else if (watchButton != null && v.equals(watchButton)) {
            // Plays the first media item of the event stored on the watch button.
            ScheduleGameStats event= (ScheduleGameStats)watchButton.getTag();
            if (event.mediaList != null && !event.mediaList.isEmpty()) {
                MediaActivity.playMediaItem(this,event.mediaList.get(0),getResources().getString(R.string.analytics_res_major_video_vod));
            }
        } else if (buttonContainer != null && v.equals(buttonContainer)) {
            final ScheduleGameStats event= (ScheduleGameStats)buttonContainer.getTag();
            // For finished games the stats screen depends on app flags: tabbed game stats for some
            // flags, a dedicated box score for the Config.isNCAAApp flag unless the event disables
            // it, and the generic box score otherwise. The event id is passed in each case.
            if (event.type == ScheduleGameStats.Type.FINAL){
                Intent i;
                if (Config.isNHLApp() || Config.isAHLApp())
                {
                    //NHL/AHL only has tabbed view
                    i = new Intent(this,GameStatsTabActivity.class);
                    i.putExtra("Game stats tab activity extra selected type", 0);
                    i.putExtra("YinzMenuActivity id param",event.id);
                } else if (Config.isNCAAApp() && !event.disable_boxscore){
                    i = new Intent(this, NCAABoxScoreActivity.class);
                    i.putExtra("YinzMenuActivity id param",event.id);
                }else if (Config.isNBAFeature() ||
                        Config.isMLSApp() ||
                        Config.isWNBAApp() ||
                        Config.isNBLApp() ||
                        Config.isNHLApp()){
                    i = new Intent(this, GameStatsTabActivity.class);
                    i.putExtra("Game stats tab activity extra selected type", 0);
                    i.putExtra("YinzMenuActivity id param",event.id);
                } else {
                    i = new Intent(this,BoxScoreActivity.class);
                    i.putExtra("YinzMenuActivity id param",event.id);
                }

                super.startActivity(i);
            } else {
                // Unfinished games open tickets. In-app links resolve directly; any other URL
                // opens WebActivity with the uppercased label as title and the event id for
                // analytics.
                final YCUrl ticketsUrl  = new YCUrl(event.tickets_url);
                if (ticketsUrl.isYCLink()) {
                    YCUrlResolver.get().resolveUrl(ticketsUrl, this);
                } else {
                    Intent i = new Intent(this, WebActivity.class);
                    i.putExtra("YinzMenuActivity url param", event.tickets_url);
                    i.putExtra("YinzMenuActivity title param", event.tickets_label.toUpperCase(Locale.US));
                    i.putExtra("YinzMenuActivity major res param", getResources().getString(R.string.analytics_res_major_tickets));
                    i.putExtra("YinzMenuActivity minor res param", event.id);
                    super.startActivity(i);
                }
            }
        }   else if (v.getTag() instanceof ScheduleGameStats){
            // Views tagged with a game, such as the card's game view and the text headline button,
            // reach here. A clickthrough URL on the card data takes priority over the stats
            // screens.
            ScheduleGameStats event =  (ScheduleGameStats)v.getTag();
            if (!TextUtils.isEmpty(event.getCardData().getClickthroughURL())) {
                YCUrlResolver.get().resolveUrl(event.getCardData().getClickthroughURL(), this);
                return;
            } else {
                Intent i;
                if (Config.isNHLApp() || Config.isAHLApp())
                {
                    //NHL/AHL only has tabbed view
                    i = new Intent(this,GameStatsTabActivity.class);
                    i.putExtra("Game stats tab activity extra selected type", 0);
                    i.putExtra("YinzMenuActivity id param",event.id);
                } else if (Config.isNCAAApp()){
                    i = new Intent(this, NCAABoxScoreActivity.class);
                    i.putExtra("YinzMenuActivity id param",event.id);
                }else if (Config.isNBAFeature() ||
                        Config.isMLSApp() ||
                        Config.isWNBAApp() ||
                        Config.isNBLApp() ||
                        Config.isNHLApp()){
                    i = new Intent(this, GameStatsTabActivity.class);
                    i.putExtra("Game stats tab activity extra selected type", 0);
                    i.putExtra("YinzMenuActivity id param",event.id);
                } else {
                    i = new Intent(this,BoxScoreActivity.class);
                    i.putExtra("YinzMenuActivity id param",event.id);
                }
                super.startActivity(i);
            }
        } else {
            Object object = v.getTag();
            if (object instanceof ScheduleGameStats) {
                ScheduleGameStats event = (ScheduleGameStats)object;
                Intent i;
                if (Config.isNHLApp() || Config.isAHLApp())
                {
                    //NHL/AHL only has tabbed view
                    i = new Intent(this,GameStatsTabActivity.class);
                    i.putExtra("Game stats tab activity extra selected type", 0);
                    i.putExtra("YinzMenuActivity id param",event.id);
                } else if (Config.isNCAAApp()){
                    i = new Intent(this, NCAABoxScoreActivity.class);
                    i.putExtra("YinzMenuActivity id param",event.id);
                }else if (Config.isNBAFeature() ||
                        Config.isMLSApp() ||
                        Config.isWNBAApp() ||
                        Config.isNBLApp() ||
                        Config.isNHLApp()){
                    i = new Intent(this, GameStatsTabActivity.class);
                    i.putExtra("Game stats tab activity extra selected type", 0);
                    i.putExtra("YinzMenuActivity id param",event.id);
                } else {
                    i = new Intent(this,BoxScoreActivity.class);
                    i.putExtra("YinzMenuActivity id param",event.id);
                }
                super.startActivity(i);
            }
        }
        super.onClick(v);
    }

    /**
     * Keys for the WebActivity extras; they match the literal keys written in the tickets branch
     * of onClick.
     */
    protected String getIntentExtraUrlKeyForWebActivity() {
        return "YinzMenuActivity url param";
    }

    protected String getIntentExtraTitleKeyForWebActivity() {
        return "YinzMenuActivity title param";
    }

    protected String getIntentExtraResourceMajorKeyForWebActivity() {
        return "YinzMenuActivity major res param";
    }

    protected String getIntentExtraResourceMinorKeyForWebActivity() {
        return "YinzMenuActivity minor res param";
    }

    /**
     * Returns a plain WebActivity intent; like the key getters above, it is a protected hook that
     * subclasses can override.
     */
    protected Intent getIntentForWebActivity() {
        return new Intent(this, WebActivity.class);
    }

    /**
     * Returns without action at each missing prerequisite: no sync account, no game data, then
     * READ_CALENDAR, then WRITE_CALENDAR. Each permission request returns at once, and
     * onRequestPermissionsResult calls this method again on a grant. A first run can therefore
     * take up to three round trips (accounts, read, write) before the confirmation dialog appears.
     * Any exception shows the generic failure popup.
     */
    private void addToCalendar() {
        try{
            final Account syncAccount = getSyncAccount();

            if (syncAccount == null || data == null || !(data instanceof GameCalendarData)) {
                DLog.v("ERROR ADDING GAMES TO CALENDAR.  ACCOUNT IS NULL? "+(syncAccount==null)+", DATA IS NULL "+(data==null));
                return;
            }

            String message;
            final String calName  = ((GameCalendarData)data).team.fullName + " Schedule";
            // The current time when the dialog is built; after a successful sync the device
            // calendar opens at this instant.
            final long nextEventTime = System.currentTimeMillis();

            // Check permissions before proceeding
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_READ_CALENDAR);
                return;
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, REQUEST_WRITE_CALENDAR);
                return;
            }

            message = getResources().getString(R.string.calendar_sub_message, calName);

            // Runs only when the user confirms. It shows the spinner and disables the download
            // button, so a second sync cannot be started while one runs.
            Runnable subscribeAction = new Runnable() {
                @Override
                public void run() {
                    CalendarActivity.this.postShowSpinner();
                    calDownloadButton.setEnabled(false);
                    CalendarUpdateSyncAdapter.updateCalendar(CalendarActivity.this, syncAccount, new CalendarSyncListener() {
                        @Override
                        public void onCalendarSyncComplete(boolean success) {
                            CalendarActivity.this.postHideSpinner();
                            // The button is re-enabled through runOnUiThread, so the listener does
                            // not rely on being called on the UI thread.
                            CalendarActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    calDownloadButton.setEnabled(true);
                                }
                            });
                            if (success) {
                                String message = CalendarActivity.this.getResources().getString(R.string.calendar_sub_success_message, calName);
                                Runnable viewCalRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Open the device calendar at the given time
                                        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
                                        // Appends "time" and the millisecond value to the calendar
                                        // provider's content URI, which the calendar app opens at
                                        // that moment.
                                        builder.appendPath("time");
                                        ContentUris.appendId(builder, nextEventTime);
                                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
                                        CalendarActivity.this.startActivity(intent);
                                    }
                                };
                                Popup.actionPopup(
                                        CalendarActivity.this,
                                        "",
                                        message,
                                        viewCalRunnable,
                                        CalendarActivity.this.getResources().getString(R.string.calendar_view_events_button),
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                //don't do anything...we just want to auto dismiss
                                            }
                                        },
                                        CalendarActivity.this.getResources().getString(R.string.ok));
                                // The user can sync if they are currently subscribed to the calendar -> Enable Sync
                                ComponentName receiver = new ComponentName(CalendarActivity.this, CalendarUpdateSyncReceiver.class);
                                PackageManager pm = CalendarActivity.this.getPackageManager();

                                // After a successful subscription, the update receiver is enabled,
                                // automatic sync is turned on for the account under the package
                                // name plus ".provider", and periodic updates are scheduled. None
                                // of this happens on failure.
                                pm.setComponentEnabledSetting(receiver,
                                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                        PackageManager.DONT_KILL_APP);
                                ContentResolver.setSyncAutomatically(syncAccount, CalendarActivity.this.getPackageName() + ".provider", true);
                                CalendarUpdateSyncReceiver.scheduleCalendarUpdates(CalendarActivity.this);

                            } else {
                                Popup.popup(CalendarActivity.this, CalendarActivity.this.getResources().getString(R.string.generic_error_title),
                                        CalendarActivity.this.getResources().getString(R.string.calendar_sub_failure_message));
                            }
                        }
                    }, 0, true);
                }
            };

            // Confirmation dialog for the subscription; cancel simply dismisses it.
            Popup.actionPopup(
                    this,
                    "",
                    message,
                    subscribeAction,
                    getResources().getString(R.string.calendar_subscribe_button),
                    new Runnable() {
                        @Override
                        public void run() {
                            //don't do anything...we just want to auto dismiss
                        }
                    },
                    getResources().getString(R.string.cancel));
        }catch (Exception e){
            DLog.e("Error adding games to calendar",e);
            Popup.popup(this, this.getResources().getString(R.string.generic_error_title),
                    this.getResources().getString(R.string.calendar_sub_failure_message));
        }
    }

    private static final int REQUEST_READ_CALENDAR = 3;

    /**
     * Creates the app's sync account on first use and returns it. addAccountExplicitly returns
     * false when the account already exists or on error, and the account is then looked up by
     * type, which needs GET_ACCOUNTS. Without that permission the method requests it and returns
     * null, and onRequestPermissionsResult retries addToCalendar after a grant. Otherwise it
     * returns the first account of the type, or null when none exists.
     */
    public Account getSyncAccount() {
        Account newAccount = new Account(
                getString(R.string.CALENDAR_SYNC_ACCOUNT), getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
        AccountManager accountManager = (AccountManager) this.getSystemService(Context.ACCOUNT_SERVICE);
        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            //the account didn't exist and we just created it
            return newAccount;
        } else {
            // Check for permission before accessing accounts
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, REQUEST_GET_ACCOUNTS);
                return null;
            }
            Account[] accounts = accountManager.getAccountsByType(getString(R.string.CALENDAR_SYNC_ACCOUNT_TYPE));
            if (accounts.length > 0) {
                return accounts[0];
            }
        }
        return null;
    }

    /**
     * Request codes 1 to 3 are distinct, so onRequestPermissionsResult can tell each of the three
     * permission requests apart.
     */
    private static final int REQUEST_GET_ACCOUNTS = 1;
    private static final int REQUEST_WRITE_CALENDAR = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_GET_ACCOUNTS || requestCode == REQUEST_WRITE_CALENDAR || requestCode == REQUEST_READ_CALENDAR) {
            // Only the first grant result is checked. A denial ends the flow until the user taps
            // the download button again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addToCalendar(); // Retry after permission granted
            }
        }
    }


    ////////////////
    // ImageCache
    ////////////////

    protected boolean selectNextMonthWithGame()
    {
        // Returns false and leaves the month alone when the current month already has a game or no
        // future game exists. Otherwise it moves the calendar to the next future game's month and
        // returns true.
        if(data.hasEventInCurrentMonth() || data.getNextFutureEvent()==null)
        {
            return false;
        } else {
            calendar.setMonth(data.getNextFutureEvent().date_cal);
            return true;
        }
    }

    @Override
    public void onImageRetreived(String url, final Bitmap bitmap, Object object)
    {
        // Ignores results whose token is not a game.
        if(object instanceof ScheduleGameStats)
        {
            ScheduleGameStats event = (ScheduleGameStats)object;

            View parent = findViewById(R.id.calendar_detail_frame);
            if(parent == null)
            {
                DLog.v("detailGroup is null!");
                return;
            }
            View row = parent.findViewById(R.id.calendar_item_view);
            if (row == null || bitmap == null)
            {
                DLog.v("row or image is null!");
                return;
            }
            // The identity check drops a logo that arrives after the user has selected another
            // day.
            if (row.getTag() != event)
            {
                return;
            }

            int id = R.id.schedule_item_logo_left;
            // A URL matching the opponent's logo (tri-code URL or feed URL) goes to the opponent's
            // side: left for home games, right for away games. Any other URL is this team's logo
            // and goes to the opposite slot. Example: home game plus opponent URL gives the left
            // slot, matching selectDay.
            if (url.equals(LogoFactory.logoUrl(event.opponentTriCode, LogoFactory.BackgroundType.LIGHT)) || url.equals(event.opponentLogoUrl)) {
                id = event.home ? R.id.schedule_item_logo_left : R.id.schedule_item_logo_right;
            } else {
                id = event.home ? R.id.schedule_item_logo_right : R.id.schedule_item_logo_left;
            }

            format.formatImageView(row, id, bitmap);
            format.setViewVisibility(row, id, View.VISIBLE);
        }
    }

    ////////////////////
    // LoadingActivity
    ////////////////////

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_calendar;
    }

    @Override
    public String getAnalyticsMinorString() {
        // Under one app flag the team id is reported; otherwise the base value is used.
        if (Config.isNBADLeagueApp() && scoresTeam != null && scoresTeam.id != null) {
            return scoresTeam.id;
        } else {
            return super.getAnalyticsMinorString();
        }
    }

    @Override
    public void handleBackPress() {
        // The application callback can consume the back press by returning true. The default
        // handling runs only when it returns false or the application does not implement the
        // interface.
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            if (!((YinzLifecycleCallbacks) getApplicationContext()).onBackPressed(this)) {
                super.handleBackPress();
            }

        } else {
            super.handleBackPress();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getApplicationContext() instanceof YinzLifecycleCallbacks) {
            ((YinzLifecycleCallbacks) getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);
        }
    }

}
