/*
 * Builds standalone home-screen card views for one game: a game-flow chart, a shot chart for the
 * app's own team, and a box-score comparison. Each builder inflates its layout against the given
 * container without attaching it. When it has data, it stamps the card's analytics fields: the
 * caller's major, a null minor, and a typeMinor made of a type tag, a pipe and the game id. It
 * then fills the card and sets a click listener that logs that same tag and opens
 * GameStatsTabActivity with the game id and a tab selector. Game flow and shot tracker each have
 * two overloads: one reads a composite card-data object and needs an Activity, the other reads the
 * specific data directly with any Context.
 */
package com.belravel.nba.mobile.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.basketball.BasketballStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.LinearGraphStatView;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.gamestats.gameflow.NewGameFlowView;
import com.belravel.nba.mobile.gamestats.gameflow.data.GameFlowData;
import com.belravel.nba.mobile.gamestats.gameflow.data.Point;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingLinearLayout;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingRelativeLayout;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.Locale;

/**
 * This is a helper class to populate static Home Screen cards
 */
public class CardCreator
{
  /**
   * Only basketball card data gets a filled card. For null or any other GameStatsCardData subtype,
   * the fallback below returns a bare inflated card with no analytics fields and no listener. If
   * the basketball data has no gameFlowData, the card gets its analytics fields but no chart data,
   * colors or click listener.
   */
  public static ViewGroup getGameFlowCard(ViewGroup container, GameStatsCardData gameStatsCardData, final Activity context, final String resourceMajor)
  {
    DLog.v("in getGameFlowCard");
    LayoutInflater inflater = LayoutInflater.from(context);
    if (gameStatsCardData != null && (gameStatsCardData instanceof BasketballStatsCardData)) {
      GameFlowData gameflowdata = ((BasketballStatsCardData)gameStatsCardData).gameFlowData;
      final AnalyticsReportingRelativeLayout card = (AnalyticsReportingRelativeLayout)inflater.inflate(R.layout.card_view_game_flow_page, container, false);
      final NewGameFlowView flowView = (NewGameFlowView)card.findViewById(R.id.game_flow_view);
      flowView.showBottomSectionMarkers(false);
      card.major = resourceMajor;
      card.minor = null;
      final String ID_VAL = gameStatsCardData.id;
      // With id "123" this gives "GAME_FLOW|123". The click handler rebuilds the same string, so
      // the card tag and the logged click event match.
      card.typeMinor = "GAME_FLOW" + "|" + ID_VAL;
      if (gameflowdata == null){
        return card;
      }
      final boolean clientIsHome = gameflowdata.client_is_home;
      // The preview text is set in both branches, so it shows only in the PREVIEW box state,
      // whatever the layout's default is.
      if (gameflowdata.box_state == BoxScoreData.BoxState.PREVIEW) {
        card.findViewById(R.id.flow_preview_text).setVisibility(android.view.View.VISIBLE);
      } else {
        card.findViewById(R.id.flow_preview_text).setVisibility(android.view.View.GONE);
      }
      try
      {
        // Colors follow which side the client team is on. If client_is_home is true, the client
        // gets the home team's primary color and the opponent gets the away team's; otherwise the
        // two swap. Any exception here only skips setTeamColors and does not stop setData below.
        Point point = gameflowdata.getLatestPoint();
        int client_color = clientIsHome ? LogoFactory.primaryColorIntForTriCode( point.home_team ) : LogoFactory.primaryColorIntForTriCode( point.away_team );
        int opp_color = clientIsHome ? LogoFactory.primaryColorIntForTriCode( point.away_team ) : LogoFactory.primaryColorIntForTriCode( point.home_team );
        flowView.setTeamColors(client_color, opp_color);
      }
      catch (Exception ex)
      {
        DLog.v("No data... just catching it for now");
      }
      flowView.setData(gameflowdata);
      card.setOnClickListener(new android.view.View.OnClickListener()
      {
        public void onClick(android.view.View view)
        {
          // Tab selector 0 is used by both game-flow cards and the box card; the shot tracker
          // cards pass 6. Each click builds a new Intent from the id captured when the card was
          // built.
          Intent i = new Intent(context, GameStatsTabActivity.class);
          i.putExtra("YinzMenuActivity id param", gameStatsCardData.id);
          i.putExtra("Game stats tab activity extra selected type", 0);
          AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, "GAME_FLOW" + "|" + ID_VAL, Config.APP_ID);
          context.startActivity(i);
        }
      });
      return card;
    }
    // Fallback for null or non-basketball data. It inflates the same layout but leaves every
    // analytics field and listener unset.
    ViewGroup card = (ViewGroup)inflater.inflate(R.layout.card_view_game_flow_page, container, false);
    return card;
  }

  /**
   * Redesigned game-flow card built from GameFlowData alone. Besides the chart, it shows team
   * indicator colors, both logos and a per-quarter score table. With null data only the analytics
   * fields are set, and typeMinor becomes "GAME_FLOW|" with an empty id. The card then has no
   * listener, and its views stay as inflated.
   */
  public static ViewGroup getGameFlowCard(ViewGroup container, final GameFlowData gameflowdata, final Context context, final String resourceMajor)
  {
    DLog.v("in getGameFlowCard");
    LayoutInflater inflater = LayoutInflater.from(context);
    final AnalyticsReportingLinearLayout card = (AnalyticsReportingLinearLayout) inflater.inflate(R.layout.redesign_card_view_game_flow_page, container, false);
    final NewGameFlowView smallGameFlowView = (NewGameFlowView) card.findViewById(R.id.game_flow_view);
    smallGameFlowView.showBottomSectionMarkers(false);
    card.major = resourceMajor;
    card.minor = null;
    // The null check keeps the tag well-formed without data; the click handler below runs only
    // when gameflowdata is non-null.
    card.typeMinor = "GAME_FLOW" + "|" + (gameflowdata != null ? gameflowdata.id : "");

    if (gameflowdata != null){
      final boolean clientIsHome = gameflowdata.client_is_home;
      if (gameflowdata.box_state == BoxScoreData.BoxState.PREVIEW) {
        card.findViewById(R.id.flow_preview_text).setVisibility(android.view.View.VISIBLE);
      } else {
        card.findViewById(R.id.flow_preview_text).setVisibility(android.view.View.GONE);
      }
      // Same color rule as the other overload. A failure here is only logged and does not stop the
      // chart data, listener, logos or scores below.
      try
      {
        Point point = gameflowdata.getLatestPoint();
        int client_color = clientIsHome ? LogoFactory.primaryColorIntForTriCode( point.home_team ) : LogoFactory.primaryColorIntForTriCode( point.away_team );
        int opp_color = clientIsHome ? LogoFactory.primaryColorIntForTriCode( point.away_team ) : LogoFactory.primaryColorIntForTriCode( point.home_team );
        smallGameFlowView.setTeamColors(client_color, opp_color);
      }
      catch (Exception ex)
      {
        DLog.v("No data... just catching it for now");
      }
      smallGameFlowView.setData(gameflowdata);
      card.setOnClickListener(new android.view.View.OnClickListener()
      {
        public void onClick(android.view.View view)
        {
          Intent i = new Intent(context, GameStatsTabActivity.class);
          i.putExtra("YinzMenuActivity id param", gameflowdata.id);
          i.putExtra("Game stats tab activity extra selected type", 0);
          AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, "GAME_FLOW" + "|" + gameflowdata.id, Config.APP_ID);
          context.startActivity(i);
        }
      });

      // All lookups happen before the try, so a missing view id shows up as a null only when it is
      // used inside the try.
      final ImageView awayTeamLogo = (ImageView) card.findViewById(R.id.away_team_logo);
      final ImageView homeTeamLogo = (ImageView) card.findViewById(R.id.home_team_logo);
      final android.view.View awayTeamIndicator = card.findViewById(R.id.away_team_indicator);
      final android.view.View homeTeamIndicator = card.findViewById(R.id.home_team_indicator);
      final TextView awayTeamQ1Score = (TextView) card.findViewById(R.id.away_team_q1_score);
      final TextView homeTeamQ1Score = (TextView) card.findViewById(R.id.home_team_q1_score);
      final TextView awayTeamQ2Score = (TextView) card.findViewById(R.id.away_team_q2_score);
      final TextView homeTeamQ2Score = (TextView) card.findViewById(R.id.home_team_q2_score);
      final TextView awayTeamQ2TotalScore = (TextView) card.findViewById(R.id.away_team_q2_total_score);
      final TextView homeTeamQ2TotalScore = (TextView) card.findViewById(R.id.home_team_q2_total_score);
      final TextView awayTeamQ3Score = (TextView) card.findViewById(R.id.away_team_q3_score);
      final TextView homeTeamQ3Score = (TextView) card.findViewById(R.id.home_team_q3_score);
      final TextView awayTeamQ3TotalScore = (TextView) card.findViewById(R.id.away_team_q3_total_score);
      final TextView homeTeamQ3TotalScore = (TextView) card.findViewById(R.id.home_team_q3_total_score);
      final TextView awayTeamQ4Score = (TextView) card.findViewById(R.id.away_team_q4_score);
      final TextView homeTeamQ4Score = (TextView) card.findViewById(R.id.home_team_q4_score);
      final TextView awayTeamQ4TotalScore = (TextView) card.findViewById(R.id.away_team_q4_total_score);
      final TextView homeTeamQ4TotalScore = (TextView) card.findViewById(R.id.home_team_q4_total_score);

      // One try covers indicators, logos and scores. An exception partway through logs and leaves
      // the remaining views as inflated, but the card is still returned with its chart and click
      // listener.
      try {
        awayTeamIndicator.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(gameflowdata.awayTriCode));
        homeTeamIndicator.setBackgroundColor(LogoFactory.primaryColorIntForTriCode(gameflowdata.homeTriCode));

        // logoUrl is called once for the check and again for the load. The empty check keeps an
        // empty URL from reaching Picasso, and that logo view then keeps its inflated image.
        if (! TextUtils.isEmpty(LogoFactory.logoUrl(gameflowdata.awayTriCode, LogoFactory.BackgroundType.LIGHT))) {
          Picasso.get().load(LogoFactory.logoUrl(gameflowdata.awayTriCode, LogoFactory.BackgroundType.LIGHT)).into(awayTeamLogo);
        }
        if (! TextUtils.isEmpty(LogoFactory.logoUrl(gameflowdata.homeTriCode, LogoFactory.BackgroundType.LIGHT))){
          Picasso.get().load(LogoFactory.logoUrl(gameflowdata.homeTriCode, LogoFactory.BackgroundType.LIGHT)).into(homeTeamLogo);
        }

        // Q1 shows only the first section's running total, while Q2 to Q4 each show the section
        // score and the running total. Each quarter is filled only when its section is present,
        // so quarters not yet played keep their views as inflated.
        if (gameflowdata.sections != null && gameflowdata.sections.size() > 0){
          awayTeamQ1Score.setText(gameflowdata.sections.get(0).awayTotalScore);
          homeTeamQ1Score.setText(gameflowdata.sections.get(0).homeTotalScore);
          if (gameflowdata.sections.size() > 1) {
            awayTeamQ2Score.setText(gameflowdata.sections.get(1).awayScore);
            homeTeamQ2Score.setText(gameflowdata.sections.get(1).homeScore);
            awayTeamQ2TotalScore.setText(gameflowdata.sections.get(1).awayTotalScore);
            homeTeamQ2TotalScore.setText(gameflowdata.sections.get(1).homeTotalScore);
          }
          if (gameflowdata.sections.size() > 2) {
            awayTeamQ3Score.setText(gameflowdata.sections.get(2).awayScore);
            homeTeamQ3Score.setText(gameflowdata.sections.get(2).homeScore);
            awayTeamQ3TotalScore.setText(gameflowdata.sections.get(2).awayTotalScore);
            homeTeamQ3TotalScore.setText(gameflowdata.sections.get(2).homeTotalScore);
          }
          if (gameflowdata.sections.size() > 3) {
            awayTeamQ4Score.setText(gameflowdata.sections.get(3).awayScore);
            homeTeamQ4Score.setText(gameflowdata.sections.get(3).homeScore);
            awayTeamQ4TotalScore.setText(gameflowdata.sections.get(3).awayTotalScore);
            homeTeamQ4TotalScore.setText(gameflowdata.sections.get(3).homeTotalScore);
          }
        }

      } catch (Exception ex) {
        ex.printStackTrace();
        DLog.e("Error parsing GameFlowData", ex);
      }
    }

    return card;
  }

  /**
   * Shot chart for the app's own team, read from the composite card data. With null data or
   * non-basketball data, the card keeps its inflated court, text and no listener; null data gives
   * the typeMinor "SHOT_TRACKER|". The team name comes from boxScoreData rather than from the shot
   * tracker data.
   */
  public static ViewGroup getShotTrackerCard(ViewGroup container, GameStatsCardData gameStatsCardData, final Activity activity, final String resourceMajor)
  {
    DLog.v("in getShotTrackerCard");
    LayoutInflater inflater = LayoutInflater.from(activity);
    final AnalyticsReportingRelativeLayout card = (AnalyticsReportingRelativeLayout)inflater.inflate(R.layout.card_view_shot_tracker_page, container, false);
    card.major = resourceMajor;
    card.minor = null;
    final String ID_VAL = gameStatsCardData != null ? gameStatsCardData.id : "";
    card.typeMinor = "SHOT_TRACKER" + "|" + ID_VAL;
    if (gameStatsCardData != null) {
      if ((gameStatsCardData instanceof BasketballStatsCardData))
      {
        ShotTrackerData shotTrackerData = ((BasketballStatsCardData)gameStatsCardData).shotTrackerData;
        ArrayList<ShotTrackerShot> shots;
        AbsoluteIconView shotCourt = (AbsoluteIconView)card.findViewById(R.id.st_shot_court);
        // The court is cleared before icons are added, so the chart holds only this call's shots.
        shotCourt.clearIcons();
        String teamName;
        // The home team is chosen when Config.APP_ID contains its tri-code as a substring. Every
        // other case takes the away team's shots and name.
        if (Config.APP_ID.contains(shotTrackerData.homeTeam.triCode)) {
          shots = shotTrackerData.homeTeam.shots;
          teamName = gameStatsCardData.boxScoreData.homeTeam.name;
        } else {
          shots = shotTrackerData.awayTeam.shots;
          teamName = gameStatsCardData.boxScoreData.awayTeam.name;
        }
        // An empty shot list shows the preview text instead of an empty court alone.
        if (shots.size() < 1) {
          card.findViewById(R.id.st_preview_text).setVisibility(android.view.View.VISIBLE);
        } else {
          card.findViewById(R.id.st_preview_text).setVisibility(android.view.View.GONE);
        }
        // A shot of type MAKE counts as made and gets the make icon; every other type counts as
        // missed. For example, 5 shots with 3 MAKE give made 3 and missed 2. All five icons are
        // placed at each shot's own x and y.
        int shotsMadeCount = 0;
        int shotsMissedCount = 0;
        for (ShotTrackerShot shot : shots)
        {
          int shotType;
          if (shot.type == ShotTrackerShot.Type.MAKE)
          {
            shotsMadeCount++;
            shotType = R.drawable.tracker_make_mob;
          }
          else
          {
            shotsMissedCount++;
            shotType = R.drawable.tracker_miss_mob;
          }
          shotCourt.addIcon(shotType, shot.x, shot.y);
        }
        ((TextView)card.findViewById(R.id.shot_tracker_mascot_label)).setText(activity.getResources().getString(R.string.team_shot_tracker, new Object[] { teamName.toUpperCase(Locale.US) }));
        ((TextView)card.findViewById(R.id.shot_tracker_missed)).setText(activity.getResources().getString(R.string.shots_missed, new Object[] { Integer.valueOf(shotsMissedCount) }));
        ((TextView)card.findViewById(R.id.shot_tracker_made)).setText(activity.getResources().getString(R.string.shots_made, new Object[] { Integer.valueOf(shotsMadeCount) }));

        card.setOnClickListener(new android.view.View.OnClickListener()
        {
          public void onClick(android.view.View view)
          {
            Intent i = new Intent(activity, GameStatsTabActivity.class);
            i.putExtra("YinzMenuActivity id param", gameStatsCardData.id);
            i.putExtra("Game stats tab activity extra selected type", 6);
            AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, "SHOT_TRACKER" + "|" + ID_VAL, Config.APP_ID);
            activity.startActivity(i);
          }
        });
      }
    }
    return card;
  }

  /**
   * Same rendering as the composite overload, but the game id and team names come from
   * ShotTrackerData itself. There is no null branch, so shotTrackerData, both of its teams and the
   * chosen shot list must be non-null.
   */
  public static ViewGroup getShotTrackerCard(ViewGroup container, final ShotTrackerData shotTrackerData, final Context context, final String resourceMajor)
  {
    LayoutInflater inflater = LayoutInflater.from(context);
    final AnalyticsReportingRelativeLayout card = (AnalyticsReportingRelativeLayout)inflater.inflate(R.layout.card_view_shot_tracker_page, container, false);
    card.major = resourceMajor;
    card.minor = null;
    card.typeMinor = "SHOT_TRACKER" + "|" + shotTrackerData.gameId;
    ArrayList<ShotTrackerShot> shots;
    AbsoluteIconView shotCourt = (AbsoluteIconView)card.findViewById(R.id.st_shot_court);
    shotCourt.clearIcons();
    String teamName;
    if (Config.APP_ID.contains(shotTrackerData.homeTeam.triCode)) {
      shots = shotTrackerData.homeTeam.shots;
      teamName = shotTrackerData.homeTeam.name;
    } else {
      shots = shotTrackerData.awayTeam.shots;
      teamName = shotTrackerData.awayTeam.name;
    }
    if (shots.size() < 1) {
      card.findViewById(R.id.st_preview_text).setVisibility(android.view.View.VISIBLE);
    } else {
      card.findViewById(R.id.st_preview_text).setVisibility(android.view.View.GONE);
    }
    int shotsMadeCount = 0;
    int shotsMissedCount = 0;

    for (ShotTrackerShot shot : shots)
    {
      int shotType;
      if (shot.type == ShotTrackerShot.Type.MAKE)
      {
        shotsMadeCount++;
        shotType = R.drawable.tracker_make_mob;
      }
      else
      {
        shotsMissedCount++;
        shotType = R.drawable.tracker_miss_mob;
      }
      shotCourt.addIcon(shotType, shot.x, shot.y);
    }
    ((TextView)card.findViewById(R.id.shot_tracker_mascot_label)).setText(context.getResources().getString(R.string.team_shot_tracker, new Object[] { teamName.toUpperCase(Locale.US) }));
    ((TextView)card.findViewById(R.id.shot_tracker_missed)).setText(context.getResources().getString(R.string.shots_missed, new Object[] { Integer.valueOf(shotsMissedCount) }));
    ((TextView)card.findViewById(R.id.shot_tracker_made)).setText(context.getResources().getString(R.string.shots_made, new Object[] { Integer.valueOf(shotsMadeCount) }));

    // The handler opens tab selector 6 for the game id of this data, and logs the same tag stored
    // in typeMinor.
    card.setOnClickListener(new android.view.View.OnClickListener()
    {
      public void onClick(android.view.View view)
      {
        Intent i = new Intent(context, GameStatsTabActivity.class);
        i.putExtra("YinzMenuActivity id param", shotTrackerData.gameId);
        i.putExtra("Game stats tab activity extra selected type", 6);
        AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, "SHOT_TRACKER" + "|" + shotTrackerData.gameId, Config.APP_ID);
        context.startActivity(i);
      }
    });

    return card;
  }

  /**
   * Box-score comparison card. For null data only the analytics fields are set, with typeMinor
   * "GAME_MATCHUP|". Otherwise the listener is attached first and setBoxCardData then fills the
   * card. If setBoxCardData throws, the exception propagates and no card is returned.
   */
  public static ViewGroup getBoxCard(final ViewGroup container, final GameStatsCardData gameStatsCardData, final Activity activity, final String resourceMajor)
  {
    DLog.v("in getBoxCard");
    LayoutInflater inflater = LayoutInflater.from(activity);
    AnalyticsReportingLinearLayout card = (AnalyticsReportingLinearLayout)inflater.inflate(R.layout.card_view_stats_graph_page, container, false);
    card.major = resourceMajor;
    card.minor = null;
    final String ID_VAL = gameStatsCardData != null ? gameStatsCardData.id : "";
    card.typeMinor = "GAME_MATCHUP" + "|" + ID_VAL;
    if (gameStatsCardData == null){
      return card;
    }
    card.setOnClickListener(new android.view.View.OnClickListener()
    {
      public void onClick(android.view.View view)
      {
        Intent i = new Intent(activity, GameStatsTabActivity.class);
        i.putExtra("YinzMenuActivity id param", gameStatsCardData.id);
        i.putExtra("Game stats tab activity extra selected type", 0);
        AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, "GAME_MATCHUP" + "|" + ID_VAL, Config.APP_ID);
        activity.startActivity(i);
      }
    });
    setBoxCardData(card, gameStatsCardData, activity);
    return card;
  }

  /**
   * Returns the card it was given. The away team is drawn on the left and the home team on the
   * right, and their colors are passed to each stat row in that order. The card data must have
   * boxScoreData with both teams and at least one stats section; only the first section is drawn.
   */
  private static ViewGroup setBoxCardData(ViewGroup card, GameStatsCardData gameStatsCardData, Activity activity)
  {
    int teamColor1 = LogoFactory.primaryColorIntForTriCode(gameStatsCardData.boxScoreData.awayTeam.triCode);
    int teamColor2 = LogoFactory.primaryColorIntForTriCode(gameStatsCardData.boxScoreData.homeTeam.triCode);
    BoxScoreStatList statList = gameStatsCardData.boxScoreData.statsSections.get(0);
    Picasso.get()
            .load(LogoFactory.logoUrl(gameStatsCardData.boxScoreData.awayTeam.triCode,
                    LogoFactory.BackgroundType.LIGHT))
            .into((ImageView)card.findViewById(R.id.stats_graph_left_logo));

    Picasso.get()
            .load(LogoFactory.logoUrl(gameStatsCardData.boxScoreData.homeTeam.triCode,
                    LogoFactory.BackgroundType.LIGHT))
            .into((ImageView)card.findViewById(R.id.stats_graph_right_logo));
    
    LinearLayout frame = (LinearLayout)card.findViewById(R.id.stats_graph_frame);
    // Rows are appended to the frame in list order, one LinearGraphStatView per stat. Calling this
    // twice on the same card would append a second set of rows.
    for (BoxScoreStat stat : statList.stats)
    {
      LinearGraphStatView statView = new LinearGraphStatView(activity);
      statView.setColors(teamColor1, teamColor2);
      statView.setValue(stat, LinearGraphStatView.Type.BOX_SCORE);
      frame.addView(statView);
    }
    return card;
  }
}
