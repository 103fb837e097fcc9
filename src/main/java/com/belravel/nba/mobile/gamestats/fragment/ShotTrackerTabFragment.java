/*
 * Shows one game's shot chart and shooting-split table. A loader keyed on the game id supplies a
 * node that becomes a ShotTrackerData. populate then fills the team buttons, the player spinner,
 * the court icons and the table, and only then enables the controls and shows the view. The team
 * buttons, quarter buttons and player spinner all write to shared filter state: teamSelection,
 * selectedQuarters, filterType and selectedPlayer. Each change reruns restrictIcons, populateState
 * and updateTableData in that order, so the icons, button states and table stay consistent with
 * that state.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.common.android.ui.AbsoluteIconView.Icon;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.ImageFormatter;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.shottracker.PlayerPopup;
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerActivity;
import com.belravel.nba.mobile.gamestats.shottracker.ShotTrackerTable;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotBreakdown;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotRegion;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerData;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerPlayer;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerShot.Quarter;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam;
import com.belravel.nba.mobile.gamestats.shottracker.data.ShotTrackerTeam.Team;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ShotTrackerTabFragment extends GameStatsTabFragment implements ImageCache.ImageCacheListener, PlayerPopup.PlayerSelectionListener
{
	@SuppressWarnings("unused")
	private static final int LOADER_TYPE_BOX_TRACKER = 3;
	
	/**
	 * Width-to-height ratio of the court view; onCreateView divides the display width by it, so a
	 * 1080 px wide display gives a court (int)(1080 / 1.4706) = 734 px tall.
	 */
	public static final float COURT_AR = 1.47058823529412f;
	
	public static final String EXTRA_GAME_ID = "play by play activity game id";
	
	private View rootView;
	
	private FontButton buttonAway;
	private FontButton buttonHome;
	private FontButton button1st;
	private FontButton button2nd;
	private FontButton button3rd;
	private FontButton button4th;
	private FontButton buttonOT;
	
	private AbsoluteIconView shotCourt;
	
	private ShotTrackerPlayer selectedPlayer;
	
	public enum FilterType { ALL, PLAYER }
	public enum ChartType { SHOTS, HEAT }

	/**
	 * Maps every shot of both teams to its icon on the court. populateIcons rebuilds it and
	 * restrictIcons only flips visibility. It stays null until the first populate, which
	 * restrictIcons checks for.
	 */
	private HashMap<ShotTrackerShot, Icon> icons;
	/**
	 * Quarters counted in both the icons and the table. It starts with all five, loses OT in
	 * populate when the game has none, and after that updateSelections copies it from the quarter
	 * buttons' selected flags.
	 */
	private Set<Quarter> selectedQuarters;
	private FilterType filterType;
	private ChartType chartType;
	private ChartType fgChartType;
	
	private enum ShotSelection { FIELD_GOALS, FREE_THROWS }
	
	private ShotSelection selectedShot;
	private ShotTrackerTable table;
	
	private Spinner spinnerFilter;
	private ArrayList<KeyValuePair<String>> awaySpinnerArray;
	private ArrayList<KeyValuePair<String>> homeSpinnerArray;
	
	private enum TeamSelection { AWAY, HOME;
		public static TeamSelection fromShotTrackerTeam(Team t)
		{
			return t == Team.AWAY ? AWAY : HOME;
		}
	}
	/**
	 * Null until populate first sets it from the data's client team; later populates keep it, so a
	 * refresh does not undo the user's team choice.
	 */
	private TeamSelection teamSelection;
	
	/**
	 * Null until loadWithNode runs; the loader's loadRequired treats null as "must load", and
	 * populate does nothing while it is null.
	 */
	protected ShotTrackerData dataTracker;
	
	private String gameId;
	
	private DataSupportLoader trackerLoader;

	/**
	 * The game id is stored under the same key that onCreate reads back, so the two strings must
	 * stay identical.
	 */
	public static Fragment newInstance(String gameId) {
		Bundle args = new Bundle();
		args.putSerializable("Game Stats Tab Fragment Game Id", gameId);
		ShotTrackerTabFragment fragment = new ShotTrackerTabFragment();
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Relies on the fragment having been built through newInstance; without arguments
		// getArguments() returns null and this line throws.
		gameId = getArguments().getString("Game Stats Tab Fragment Game Id");
		
		// Default filter: every quarter selected, field goals, shot chart and all players of the
		// team.
		this.selectedQuarters = new HashSet<ShotTrackerShot.Quarter>();
		this.selectedQuarters.add(Quarter.Q1);
		this.selectedQuarters.add(Quarter.Q2);
		this.selectedQuarters.add(Quarter.Q3);
		this.selectedQuarters.add(Quarter.Q4);
		this.selectedQuarters.add(Quarter.OT);
		
		selectedShot = ShotSelection.FIELD_GOALS;
		
		chartType = ChartType.SHOTS;
		
		filterType = FilterType.ALL;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shot_tracker_activity, container, false);
		// Kept invisible until populate has data, so an empty court and table are never shown.
		rootView.setVisibility(View.INVISIBLE);
		
		//load views
		buttonAway = (FontButton) rootView.findViewById(R.id.st_button_team_away);
		// Every restriction button starts disabled and routes clicks to this fragment's onClick;
		// populate enables them once data exists.
		buttonAway.setOnClickListener(this);
		buttonAway.setEnabled(false);
		
		buttonHome = (FontButton) rootView.findViewById(R.id.st_button_team_home);
		buttonHome.setOnClickListener(this);
		buttonHome.setEnabled(false);
		
		button1st = (FontButton) rootView.findViewById(R.id.st_button_1st);
		button1st.setText("1ST");
		button1st.setTag(Quarter.Q1);
		button1st.setOnClickListener(this);
		button1st.setEnabled(false);
		
		button2nd = (FontButton) rootView.findViewById(R.id.st_button_2nd);
		button2nd.setText("2ND");
		button2nd.setTag(Quarter.Q2);
		button2nd.setOnClickListener(this);
		button2nd.setEnabled(false);
		
		button3rd = (FontButton) rootView.findViewById(R.id.st_button_3rd);
		button3rd.setText("3RD");
		button3rd.setTag(Quarter.Q3);
		button3rd.setOnClickListener(this);
		button3rd.setEnabled(false);
		
		button4th = (FontButton) rootView.findViewById(R.id.st_button_4th);
		button4th.setText("4TH");
		button4th.setTag(Quarter.Q4);
		button4th.setOnClickListener(this);
		button4th.setEnabled(false);
		
		buttonOT = (FontButton) rootView.findViewById(R.id.st_button_ot);
		buttonOT.setText("OT");
		buttonOT.setTag(Quarter.OT);
		buttonOT.setOnClickListener(this);
		buttonOT.setEnabled(false);
		
		shotCourt = (AbsoluteIconView) rootView.findViewById(R.id.st_shot_court);
		
		// The court fills the display width and its height follows from COURT_AR, so shot
		// coordinates are drawn on a fixed-proportion surface.
		int court_width = BaseConfig.DISPLAY_WIDTH;
		int court_height = (int) (court_width/COURT_AR);
		shotCourt.setLayoutParams(new LinearLayout.LayoutParams(court_width, court_height));
		
		table = (ShotTrackerTable) rootView.findViewById(R.id.st_stat_table);
		
		//set up background
		Context c = getContext();
		// The background is only set while the fragment has a context; otherwise the court keeps
		// the layout's default.
		if(c != null)
		{
			ImageFormatter.setFullWidthViewBackgroundDrawable(R.drawable.tracker_court_mob, shotCourt, c);
		}
		
		return rootView;
	}

	@Override
	public GameStatsTabActivity.Type getType() {
		return GameStatsTabActivity.Type.TRACKER;
	}

	@Override
	protected void initLoaders() {
		super.initLoaders();

		// Tracker loader with id 0. loadRequired reports a load as needed only while dataTracker
		// is null, and canned data is turned off for it.
		trackerLoader = new DataSupportLoader(0, this){

			@Override
			protected int getLoadingPath() { return R.string.LOADING_PATH_GAMESTATS_TRACKER; }

			@Override
			protected String getLoadingId() { return gameId; }

			@Override protected boolean cannedEnabled() { return false; }

			@Override
			protected boolean loadRequired() {
				return dataTracker == null;
			}
		};
	}

	@Override
	protected void dispatchLoaders() {
		super.dispatchLoaders();
		
		if (trackerLoader != null){
			// The first dispatch passes true, while refreshes pass the caller's showPopup flag.
			trackerLoader.dispatchLoad(true);
		}
	}

	@Override
	protected void dispatchLoadersRefresh(boolean showPopup) {
		super.dispatchLoadersRefresh(showPopup);

		if (trackerLoader != null){
			trackerLoader.dispatchLoad(showPopup);
		} else {
			DLog.v("Couldn't refresh tracker because loader was null");
		}
	}


	@Override
	protected void loadWithNode(int type, Node node) {
		// The type argument is ignored; each load replaces the whole data object, so the next
		// populate reads fresh team and player breakdowns.
		dataTracker = new ShotTrackerData(node, gameId);
	}

	@Override
	public void refresh() {
		// A refresh dispatches without a popup and also goes through the parent's refresh
		// dispatch.
		dispatchLoadersRefresh(false);
	}

	@Override
	protected boolean shouldRefreshOnResume() { return true; }

	@Override
	public boolean isLoading() { return trackerLoader.isLoading(); }

	@Override
	protected void populate(int dataType) {

		// Does nothing until data has loaded, so the controls stay disabled and the view stays
		// hidden.
		if ( dataTracker != null ){
			
			buttonAway.setText(dataTracker.awayTeam.name);
			buttonHome.setText(dataTracker.homeTeam.name);
			
			// Set only once; a later refresh keeps the team the user picked.
			if ( teamSelection == null )
				teamSelection = TeamSelection.fromShotTrackerTeam(dataTracker.clientTeam);
			
			// For games with no overtime, OT is dropped from the quarters so its counts stay out
			// of every sum. The OT button is also disabled further down.
			if(!dataTracker.hasOT)
			{
				selectedQuarters.remove(Quarter.OT);
			}
			
			spinnerFilter = (Spinner) rootView.findViewById(R.id.filter_spinner);
			
			spinnerFilter.setPrompt("Select Player");
			
			// The listener is built here but installed only after the adapter and the initial
			// selection have been set below.
			AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener(){

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					/*
					 * 		Called when an item in the spinner is selected
	 				*/
					
					KeyValuePair<String> pair = (KeyValuePair<String>) spinnerFilter.getSelectedItem();
					
					DLog.v("Called Spinner onItemSelected: seelcted item: pair key: " + pair.getKey() + " value: " + pair.getValue());
					
					// "0" is the value of the "All <team>" row that setupSpinnerArrays puts first;
					// choosing it clears the player filter.
					if ( pair == null || pair.getValue() == "0")
					{
						onPlayerSelected(null);
					}
					else
					{
						// The chosen row's value is a player id, looked up in whichever team is
						// currently selected.
						onPlayerSelected(teamSelection == TeamSelection.AWAY ? dataTracker.awayTeam.get(pair.getValue()) : dataTracker.homeTeam.get(pair.getValue()));
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
				
			};
			
			// Both arrays are rebuilt from the current data on every populate, so the roster
			// follows the latest load.
			setupSpinnerArrays();
			ArrayList<KeyValuePair<String>> array = teamSelection == TeamSelection.AWAY ? awaySpinnerArray : homeSpinnerArray;
			setAdapterArray(array, spinnerFilter);
			
			// Reselects the previously chosen player. If that id is no longer listed,
			// positionOfValue returns 0, which is the all-team row.
			spinnerFilter.setSelection(selectedPlayer == null ? 0 : positionOfValue(selectedPlayer.id, array));
			
			populateState();
			populateIcons();
			updateTableData();
			
			spinnerFilter.setOnItemSelectedListener(listener);
			
			buttonAway.setEnabled(true);
			buttonHome.setEnabled(true);
			button1st.setEnabled(true);
			button2nd.setEnabled(true);
			button3rd.setEnabled(true);
			button4th.setEnabled(true);
			buttonOT.setEnabled(true);
			// Overrides the line above: OT stays clickable only when the game has overtime.
			buttonOT.setEnabled(dataTracker.hasOT);
			
			rootView.setVisibility(View.VISIBLE);
		}
	
	}
	
	/**
	 * Builds a spinner adapter over arr. When the fragment has no context, nothing happens and the
	 * spinner keeps its previous adapter.
	 */
	private <T> void setAdapterArray(ArrayList<T> arr ,Spinner spinner)
	{
		Context c = getContext();
		if (c != null) {
			ArrayAdapter<T> adapter = new ArrayAdapter<T>(c,
	                R.layout.settings_spinner, arr);
			adapter.setDropDownViewResource(R.layout.settings_spinner_item);
	
			spinner.setAdapter(adapter);
		}
	}
	
	/**
	 * Each list starts with an "All <name>" row valued "0" (a team named "BLUE" gives "All Blue"),
	 * followed by one row per player. Each player row shows the name and holds the id, in the team
	 * map's key iteration order.
	 */
	private void setupSpinnerArrays()
	{
		//Create team specific spinner arrays
	
		awaySpinnerArray = new ArrayList<KeyValuePair<String>>();
		awaySpinnerArray.add(new KeyValuePair<String>("All " + ShotTrackerActivity.upperCaseToInitialCase(dataTracker.awayTeam.name), "0"));
		
		for (String id : dataTracker.awayTeam.keySet())
		{
			KeyValuePair<String>pair = new KeyValuePair<String>(dataTracker.awayTeam.get(id).name, id);
			awaySpinnerArray.add(pair);
		}
	
		homeSpinnerArray = new ArrayList<KeyValuePair<String>>();
		homeSpinnerArray.add(new KeyValuePair<String>("All " + ShotTrackerActivity.upperCaseToInitialCase(dataTracker.homeTeam.name), "0"));
		
		for (String id : dataTracker.homeTeam.keySet())
		{
			KeyValuePair<String>pair = new KeyValuePair<String>(dataTracker.homeTeam.get(id).name, id);
			homeSpinnerArray.add(pair);
		}
	}
	
	/**
	 * Linear search by value, with a null id matching a null value. A miss returns 0, the same
	 * index as the all-team row.
	 */
	private int positionOfValue(String id, ArrayList<KeyValuePair<String>> array)
	{
	
		for ( int i=0; i < array.size(); i++ )
		{
			KeyValuePair<String> pair = array.get(i);
	
			if ( id == null ? pair.getValue() == null : id.equals(pair.getValue()) )
				return i;
		}
	
		return 0;
	}
	
	/**
	 * Copies the filter state onto the buttons' selected flags. The court is shown only for the
	 * SHOTS chart type, while the table is always shown.
	 */
	private void populateState()
	{
		buttonAway.setSelected(teamSelection == TeamSelection.AWAY);
		buttonHome.setSelected(teamSelection == TeamSelection.HOME);
		
		button1st.setSelected(this.selectedQuarters.contains(Quarter.Q1));
		button2nd.setSelected(this.selectedQuarters.contains(Quarter.Q2));
		button3rd.setSelected(this.selectedQuarters.contains(Quarter.Q3));
		button4th.setSelected(this.selectedQuarters.contains(Quarter.Q4));
		buttonOT.setSelected(this.selectedQuarters.contains(Quarter.OT));
		
		shotCourt.setVisibility(chartType == ChartType.SHOTS ? View.VISIBLE : View.GONE);
		table.setVisibility(View.VISIBLE);
	}
	
	
	private void setHeatForState()
	{
		if ( selectedShot == ShotSelection.FIELD_GOALS )
		{
			
		}
		
		ShotTrackerTeam team = getSelectedTeam(teamSelection);
		
		if ( filterType == FilterType.ALL )
		{
			regionFromBreakdown(team.freeThrowBreakdown);
			regionFromBreakdown(team.paintBreakdown);
			regionFromBreakdown(team.twoBreakdown);
			regionFromBreakdown(team.threeBreakdown);
		}
		else
		{
			regionFromBreakdown(selectedPlayer.freeThrowBreakdown);
			regionFromBreakdown(selectedPlayer.paintBreakdown);
			regionFromBreakdown(selectedPlayer.twoBreakdown);
			regionFromBreakdown(selectedPlayer.threeBreakdown);
		}
	}
	
	
	/**
	 * Sums made (index 0) and attempted (index 1) over the selected quarters. For example, Q1 3/4
	 * plus Q2 2/6 gives "5/10" and "50%". With no attempts, or no quarters selected, the percent
	 * is 0, giving "0/0" and "0%". The "#.#" format turns 1/3 into "33.3".
	 */
	private ShotRegion regionFromBreakdown(ShotBreakdown b)
	{
		float made = 0.0f, attempt = 0.0f;
		
		for (Quarter q : selectedQuarters)
		{
			made += b.getQuarter(q)[0];
			attempt += b.getQuarter(q)[1];
		}
		
		float percent = attempt == 0.0f ? 0.0f : ((float) made)/((float) attempt);
		
		DecimalFormat df_percent = new DecimalFormat("#.#");
		DecimalFormat df_int = new DecimalFormat("#");
		
		String percentage = df_percent.format(percent*100f);
		String made_str = df_int.format(made);
		String attempt_str = df_int.format(attempt);
		
		return new ShotRegion(made_str + "/" + attempt_str, percentage + "%", percent);
	}
	
	
	/**
	 * Same as the one-breakdown version but pools two breakdowns before dividing; paint 4/6 plus
	 * other twos 2/4 gives "6/10" and "60%", not an average of the two rates.
	 */
	private ShotRegion regionFromBreakdown(ShotBreakdown b1, ShotBreakdown b2)
	{
		float made = 0.0f, attempt = 0.0f;
		
		for (Quarter q : selectedQuarters)
		{
			made += b1.getQuarter(q)[0];
			attempt += b1.getQuarter(q)[1];
		}
		
		for (Quarter q : selectedQuarters)
		{
			made += b2.getQuarter(q)[0];
			attempt += b2.getQuarter(q)[1];
		}
		
		float percent = attempt == 0.0f ? 0.0f : ((float) made)/((float) attempt);
		
		DecimalFormat df_percent = new DecimalFormat("#.#");
		DecimalFormat df_decimal = new DecimalFormat(".###");
		DecimalFormat df_int = new DecimalFormat("#");
		
		String percentage = df_percent.format(percent*100f);
		String made_str = df_int.format(made);
		String attempt_str = df_int.format(attempt);
		
		return new ShotRegion(made_str + "/" + attempt_str, percentage + "%", percent);
	}
	
	
	private int shootingAlpha(float percent)
	{
		return (int) (percent*255);
	}
	
	private ShotTrackerTeam getSelectedTeam(TeamSelection team)
	{
		return team == TeamSelection.AWAY ? dataTracker.awayTeam : dataTracker.homeTeam;
	}
	
	/**
	 * Creates one icon per shot for both teams, using the make or miss drawable at the shot's
	 * coordinates. It clears the old icons first so a repopulate does not stack duplicates, then
	 * restrictIcons hides the ones outside the filter.
	 */
	private void populateIcons()
	{
		shotCourt.clearIcons();
		icons = new HashMap<ShotTrackerShot, Icon>();
		
		{
			int id;
			for (ShotTrackerShot shot : dataTracker.homeTeam.shots)
			{
				id = shot.type == ShotTrackerShot.Type.MAKE ? R.drawable.tracker_make_mob : R.drawable.tracker_miss_mob;
	
				Icon icon = shotCourt.addIcon(id, shot.x, shot.y);
				icons.put(shot, icon);
			}
			for (ShotTrackerShot shot : dataTracker.awayTeam.shots)
			{
				id = shot.type == ShotTrackerShot.Type.MAKE ? R.drawable.tracker_make_mob : R.drawable.tracker_miss_mob;
	
				Icon icon = shotCourt.addIcon(id, shot.x, shot.y);
				icons.put(shot, icon);
			}
		}
		
		restrictIcons();
	}
	
	private void restrictIcons()
	{
		if(icons != null)
		{
			for (ShotTrackerShot shot : icons.keySet())
			{
				Icon icon = icons.get(shot);
				// A shot is shown only if it belongs to the selected team and its quarter is
				// selected, and either no player filter is active or its player_id equals the
				// selected player's id. An away Q3 shot is therefore hidden while the home team is
				// selected.
				icon.visible = teamSelection == TeamSelection.fromShotTrackerTeam(shot.team) && selectedQuarters.contains(shot.quarter) && (filterType == FilterType.ALL || (selectedPlayer != null && selectedPlayer.id.equals(shot.player_id)) );
			}
	
			// postInvalidate schedules a redraw so the new visibility flags take effect.
			shotCourt.postInvalidate();
		}
	}
	
	@Override
	public void onClick(View v) {
		DLog.v("Calling onClick()");
		
		// Filter buttons are handled here first; the click is still passed on to the parent
		// afterwards.
		if ( this.isRestrictButton(v) )
				toggleButtonClicked(v);
		
		super.onClick(v);
	}
	
	
	private boolean isRestrictButton(View v)
	{
		// Compares the clicked view against each of the seven team and quarter buttons held in
		// fields.
		return v.equals(buttonAway) || v.equals(buttonHome) || v.equals(button1st) || v.equals(button2nd) || v.equals(button3rd) || v.equals(button4th) || v.equals(buttonOT);
	}
	
	private void toggleButtonClicked(View v)
	{
		if ( v.equals(buttonHome))
		{	
			// Tapping the team that is already active returns early, skipping updateSelections and
			// keeping the current player filter.
			if ( teamSelection == TeamSelection.HOME )
				return;

			teamSelection = TeamSelection.HOME;
			
			buttonHome.setSelected(true);
			buttonAway.setSelected(false);
			
			//Reset Player Filter here;
			resetFilter(TeamSelection.HOME);
		}
		else if ( v.equals(buttonAway) )
		{
			if ( teamSelection == TeamSelection.AWAY )
				return;

			teamSelection = TeamSelection.AWAY;
			
			buttonHome.setSelected(false);
			buttonAway.setSelected(true);
			
			// Switching teams resets the player filter to the new team's all row, since the
			// previous player belongs to the other team.
			resetFilter(TeamSelection.AWAY);
		}
		else if ( v.equals(button1st) || v.equals(button2nd) || v.equals(button3rd) || v.equals(button4th) || v.equals(buttonOT) )
		{
			// Quarter buttons toggle their own selected flag; updateSelections then reads the
			// flags back into selectedQuarters. Deselecting every quarter leaves the set empty,
			// which hides all icons and yields 0/0 lines.
			v.setSelected(!v.isSelected());
		}
		
		updateSelections();
	
	}
	
	/**
	 * Treats the buttons' selected flags as the source of truth, rebuilds teamSelection and
	 * selectedQuarters from them, then refreshes icons, button states and the table in that order.
	 */
	private void updateSelections()
	{
		// Line up the teams
		if (buttonAway.isSelected()) {
			teamSelection = TeamSelection.AWAY;
		} else if (buttonHome.isSelected()) {
			teamSelection = TeamSelection.HOME;
		}
		
		// Line up the quarters
		if (button1st.isSelected()) {
			selectedQuarters.add(Quarter.Q1);
		} else {
			selectedQuarters.remove(Quarter.Q1);
		}
		
		if (button2nd.isSelected()) {
			selectedQuarters.add(Quarter.Q2);
		} else {
			selectedQuarters.remove(Quarter.Q2);
		}
		
		if (button3rd.isSelected()) {
			selectedQuarters.add(Quarter.Q3);
		} else {
			selectedQuarters.remove(Quarter.Q3);
		}
		
		if (button4th.isSelected()) {
			selectedQuarters.add(Quarter.Q4);
		} else {
			selectedQuarters.remove(Quarter.Q4);
		}
		
		if (buttonOT.isSelected()) {
			selectedQuarters.add(Quarter.OT);
		} else {
			selectedQuarters.remove(Quarter.OT);
		}
		
		restrictIcons();
		populateState();
		updateTableData();
	}
	
	/**
	 * Called by the spinner and by the player popup. Null means the whole team; any other player
	 * switches the filter to that player.
	 */
	@Override
	public void onPlayerSelected(ShotTrackerPlayer selected) {
		
		if (selected == null) {
			this.filterType = FilterType.ALL;
			this.selectedPlayer = null;
		} else {
			this.filterType = FilterType.PLAYER;
			this.selectedPlayer = selected;
		}
		
		restrictIcons();
		populateState();
		updateTableData();
	}
	
	
	/**
	 * Recomputes free throw, combined two-point (paint plus other twos) and three-point lines for
	 * both teams over the selected quarters, regardless of which team is shown. It adds the
	 * selected player's lines when there is one, stores the made/attempt strings through
	 * setStatsForFilters, and then hands everything to the table.
	 */
	private void updateTableData()
	{
		//update tracker data here with new values;
		
		ShotRegion away_foul = regionFromBreakdown(dataTracker.awayTeam.freeThrowBreakdown);
		ShotRegion away_combined_twos = regionFromBreakdown(dataTracker.awayTeam.paintBreakdown, dataTracker.awayTeam.twoBreakdown);
		ShotRegion away_threes = regionFromBreakdown(dataTracker.awayTeam.threeBreakdown);
		
		ShotRegion home_foul = regionFromBreakdown(dataTracker.homeTeam.freeThrowBreakdown);
		ShotRegion home_combined_twos = regionFromBreakdown(dataTracker.homeTeam.paintBreakdown, dataTracker.homeTeam.twoBreakdown);
		ShotRegion home_threes = regionFromBreakdown(dataTracker.homeTeam.threeBreakdown);
		
		dataTracker.awayTeam.setStatsForFilters ( away_foul.line1,  away_combined_twos.line1, away_threes.line1);
		dataTracker.homeTeam.setStatsForFilters ( home_foul.line1,  home_combined_twos.line1, home_threes.line1);
		
		if ( selectedPlayer != null )
		{
			ShotRegion foul = regionFromBreakdown(selectedPlayer.freeThrowBreakdown);
			ShotRegion combined_twos = regionFromBreakdown(selectedPlayer.paintBreakdown, selectedPlayer.twoBreakdown);
			ShotRegion threes = regionFromBreakdown(selectedPlayer.threeBreakdown);
			
			selectedPlayer.setStatsForFilters(foul.line1, combined_twos.line1, threes.line1);
		}
		
		if ( table != null )
		{
			DLog.v("Passing player stats to table");
			table.setData(dataTracker, selectedPlayer);
		}
		
		
	}
	
	
	/**
	 * Selects a team, drops any player filter, rebuilds the spinner lists and points the spinner
	 * at that team's all row (position 0).
	 */
	private void resetFilter(TeamSelection sel)
	{
		this.teamSelection = sel;
		this.filterType = FilterType.ALL;
		this.selectedPlayer = null;
		setupSpinnerArrays();
		ArrayList<KeyValuePair<String>> array = teamSelection == TeamSelection.AWAY ? awaySpinnerArray : homeSpinnerArray;
		setAdapterArray(array, spinnerFilter);
		spinnerFilter.setSelection(0);
	}
	
	/**
	 * Capitalises only the first character and lowercases the rest, so "ABC" becomes "Abc". An
	 * empty string returns "", and a null string throws.
	 */
	public static String upperCaseToInitialCase(String s){
		
		return ( s.length() > 0 ) ? s.substring(0,1).toUpperCase() + s.substring(1).toLowerCase() : "";
	}

	@Override
	public void onImageRetreived(final String imageURL, final Bitmap bitmap, Object data) {
		// The callback is only posted to the UI thread while the fragment is attached to an
		// activity.
		Activity a = getActivity();
		if (a != null) {
			a.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	@Override
	public int getAnalyticsMajorResource() {
		// The analytics major resource names the shot tracker screen, and the minor string is the
		// game id.
		return R.string.analytics_res_major_gt_shottracker;
	}

	@Override
	public String getAnalyticsMinorString() {
		return gameId;
	}
}
