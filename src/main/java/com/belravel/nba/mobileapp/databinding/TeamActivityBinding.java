/*
 * Binds the team screen, a ScrollView containing a leaders grid and header, a standings button,
 * button containers, the team logo, name and division, a stat row frame, and a last-games section.
 * inflate builds the tree from R.layout.team_activity and passes it to bind, which resolves each
 * view by id in a fixed order. A missing view ends bind with a NullPointerException naming the
 * first absent id. Three included layouts are wrapped in their own binding objects, and the root
 * is exposed twice, as the private rootView behind getRoot and as teamActivityRoot.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class TeamActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GridLayout leadersFrame;

  @NonNull
  public final FontTextView leadersHeader;

  /**
   * Nested binding built in bind from the included view with id standings_button_item, rather than
   * the raw view.
   */
  @NonNull
  public final TeamButtonItemBoxRBinding standingsButtonItem;

  @NonNull
  public final LinearLayout teamActivityButtonContainer;

  @NonNull
  public final LinearLayout teamActivityButtonLayout;

  /**
   * The same object as the root returned by getRoot; bind takes it from the root view itself
   * instead of looking it up by id.
   */
  @NonNull
  public final ScrollView teamActivityRoot;

  @NonNull
  public final ImageView teamLogo;

  @NonNull
  public final TeamStandingsBinding teamStandings;

  @NonNull
  public final LinearLayout teamStatRowFrame;

  @NonNull
  public final HeaderInPageLrBinding teamStatsLastGamesHeader;

  @NonNull
  public final LinearLayout teamStatsLastGamesLayout;

  @NonNull
  public final FontTextView teamStatsTeamDivision;

  @NonNull
  public final FontTextView teamStatsTeamName;

  private TeamActivityBinding(@NonNull ScrollView rootView, @NonNull GridLayout leadersFrame,
      @NonNull FontTextView leadersHeader,
      @NonNull TeamButtonItemBoxRBinding standingsButtonItem,
      @NonNull LinearLayout teamActivityButtonContainer,
      @NonNull LinearLayout teamActivityButtonLayout, @NonNull ScrollView teamActivityRoot,
      @NonNull ImageView teamLogo, @NonNull TeamStandingsBinding teamStandings,
      @NonNull LinearLayout teamStatRowFrame,
      @NonNull HeaderInPageLrBinding teamStatsLastGamesHeader,
      @NonNull LinearLayout teamStatsLastGamesLayout, @NonNull FontTextView teamStatsTeamDivision,
      @NonNull FontTextView teamStatsTeamName) {
    this.rootView = rootView;
    this.leadersFrame = leadersFrame;
    this.leadersHeader = leadersHeader;
    this.standingsButtonItem = standingsButtonItem;
    this.teamActivityButtonContainer = teamActivityButtonContainer;
    this.teamActivityButtonLayout = teamActivityButtonLayout;
    this.teamActivityRoot = teamActivityRoot;
    this.teamLogo = teamLogo;
    this.teamStandings = teamStandings;
    this.teamStatRowFrame = teamStatRowFrame;
    this.teamStatsLastGamesHeader = teamStatsLastGamesHeader;
    this.teamStatsLastGamesLayout = teamStatsLastGamesLayout;
    this.teamStatsTeamDivision = teamStatsTeamDivision;
    this.teamStatsTeamName = teamStatsTeamName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's ScrollView; attaching is done after, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.team_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every required lookup that returns null breaks to the throw after this block, and id then
    // holds the failing view's id. For example, if team_logo is missing, the leaders, standings
    // button and button container lookups have already passed, and the message names team_logo.
    missingId: {
      id = R.id.leaders_frame;
      GridLayout leadersFrame = ViewBindings.findChildViewById(rootView, id);
      if (leadersFrame == null) {
        break missingId;
      }

      id = R.id.leaders_header;
      FontTextView leadersHeader = ViewBindings.findChildViewById(rootView, id);
      if (leadersHeader == null) {
        break missingId;
      }

      id = R.id.standings_button_item;
      View standingsButtonItem = ViewBindings.findChildViewById(rootView, id);
      if (standingsButtonItem == null) {
        break missingId;
      }
      // The nested bind runs immediately, so an exception from it surfaces here, before the later
      // lookups.
      TeamButtonItemBoxRBinding binding_standingsButtonItem = TeamButtonItemBoxRBinding.bind(standingsButtonItem);

      id = R.id.team_activity_button_container;
      LinearLayout teamActivityButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamActivityButtonContainer == null) {
        break missingId;
      }

      id = R.id.team_activity_button_layout;
      LinearLayout teamActivityButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamActivityButtonLayout == null) {
        break missingId;
      }

      // This cast needs no lookup and never breaks; if the root is not a ScrollView it throws
      // ClassCastException instead of the missing-view error. id is left at
      // team_activity_button_layout until the next lookup.
      ScrollView teamActivityRoot = (ScrollView) rootView;

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      id = R.id.team_standings;
      View teamStandings = ViewBindings.findChildViewById(rootView, id);
      if (teamStandings == null) {
        break missingId;
      }
      // Standings and the last-games header below are handled the same way: the view must exist,
      // then its own binding wraps it.
      TeamStandingsBinding binding_teamStandings = TeamStandingsBinding.bind(teamStandings);

      id = R.id.team_stat_row_frame;
      LinearLayout teamStatRowFrame = ViewBindings.findChildViewById(rootView, id);
      if (teamStatRowFrame == null) {
        break missingId;
      }

      id = R.id.team_stats_last_games_header;
      View teamStatsLastGamesHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsLastGamesHeader == null) {
        break missingId;
      }
      HeaderInPageLrBinding binding_teamStatsLastGamesHeader = HeaderInPageLrBinding.bind(teamStatsLastGamesHeader);

      id = R.id.team_stats_last_games_layout;
      LinearLayout teamStatsLastGamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsLastGamesLayout == null) {
        break missingId;
      }

      id = R.id.team_stats_team_division;
      FontTextView teamStatsTeamDivision = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsTeamDivision == null) {
        break missingId;
      }

      id = R.id.team_stats_team_name;
      FontTextView teamStatsTeamName = ViewBindings.findChildViewById(rootView, id);
      if (teamStatsTeamName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here, so the same
      // ScrollView is passed as both rootView and teamActivityRoot.
      return new TeamActivityBinding((ScrollView) rootView, leadersFrame, leadersHeader,
          binding_standingsButtonItem, teamActivityButtonContainer, teamActivityButtonLayout,
          teamActivityRoot, teamLogo, binding_teamStandings, teamStatRowFrame,
          binding_teamStatsLastGamesHeader, teamStatsLastGamesLayout, teamStatsTeamDivision,
          teamStatsTeamName);
    }
    // getResourceName converts the numeric id into its full package:id/name form so the message
    // shows a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
