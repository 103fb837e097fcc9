package com.belravel.nba.mobile.locator.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.activity.NavigationManager;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.locator.WebLocatorActivity;

import java.util.ArrayList;

/**
 * Activty to display information in the Concession XML
 */
public class MenuActivity extends YinzMenuActivity implements View.OnClickListener 
{
	/**
	 * EXTRA_NAME: stand name
	 */
	public static final String EXTRA_NAME = "menu activity extra text";
	
	/**
	 * EXTRA_SECTION section information (optional)
	 */
	public static final String EXTRA_SECTION = "menu activity extra section";
	
	/**
	 * EXTRA_FOOD: ArrayList<String> food options at this stand
	 */
	public static final String EXTRA_FOOD = "menu activity extra food";
	/**
	 * EXTRA_BEVERAGES: ArrayList<String> beverage options at this stand
	 */
	public static final String EXTRA_BEVERAGES = "menu activity extra beverages";
	
	/**
	 * EXTRA_FROM_MAP: boolean to hide view map button
	 * Default value: {@code false} 
	 */
	public static final String EXTRA_FROM_MAP = "menu activity extra hide button";
	
	/**
	 * EXTRA_WEB_MAP: boolean flag
	 * Default value: {@code false};
	 */
	public static final String EXTRA_WEB_MAP = "menu activity extra is web map";
	
	/**
	 * The name of the stand/concession
	 */
	private String text;
	
	/**
	 * String describing the section of the stadium
	 */
	private String section;
	
	/**
	 * ArrayList of foods served by the concession
	 */
	private ArrayList<String> food;
	
	/**
	 * ArrayList of beverages served by the concession
	 */
	private ArrayList<String> beverage;
	
	/**
	 * whether the activity was opened from the map; hides the map button
	 */
	private boolean fromMap;
	
	/**
	 * value of the web map extra
	 */
	private boolean isWeb;
	
	/**
	 * A {@link View} to map functionality
	 */
	private View mapButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Extras are read before super.onCreate so the fields are already set if the superclass
		// fills the title bar or views while it creates the activity.
		getExtras();

		super.onCreate(savedInstanceState);
		
		// List mode is requested only when this menu was not opened from the map.
		if(!fromMap){
			WebLocatorActivity.setListMode();
		}
		
	}
	
	/**
	 * Retreive the information passed to the Activity in {@link #onCreate(Bundle) }
	 */
	private void getExtras()
	{
		Intent intent = getIntent();
		text = intent.getStringExtra(EXTRA_NAME);
		section = intent.getStringExtra(EXTRA_SECTION);
		food = (ArrayList<String>) intent.getSerializableExtra(EXTRA_FOOD);
		beverage = (ArrayList<String>) intent.getSerializableExtra(EXTRA_BEVERAGES);
		fromMap = intent.getBooleanExtra(EXTRA_FROM_MAP, false);
		isWeb = intent.getBooleanExtra(EXTRA_WEB_MAP, false);
	}
	
	@Override
	protected void populateTitlebar() 
	{
		titlebar.setCenterTitle(text);
	}
	
	@Override
	public void populateViews() 
	{
		setContentView(R.layout.fanzone_locator_menu_activity);
		
		ViewFormatter format = new ViewFormatter();
		
		format.formatTextView(this, R.id.menu_activity_name, text);
		format.formatTextView(this, R.id.menu_activity_section, section);
		
		populateMenu(R.id.menu_activity_food_label,R.id.menu_activity_food_value, food);
		populateMenu(R.id.menu_activity_beverage_label,R.id.menu_activity_beverage_value, beverage);
		
		mapButton = findViewById(R.id.menu_activity_button);
		mapButton.setOnClickListener(this);
		// When opened from the map, the button that leads to the map is hidden.
		if(fromMap)
		{
			mapButton.setVisibility(View.GONE);
		}
	}
	
	/** 
	 * Given a list of foods/beverages, create a human-readable list to be viewed
	 */
	private void populateMenu(int labelId, int valueId, ArrayList<String> values)
	{
		TextView label = (TextView) findViewById(labelId);
		TextView value = (TextView) findViewById(valueId);
		
		// A missing or empty list hides both the label and its value.
		if(values == null || values.size()<1)
		{
			//hide label/value if the list is empty
			label.setVisibility(View.GONE);
			value.setVisibility(View.GONE);
		}
		else
		{
			// Visibility is set explicitly so a pair hidden on an earlier pass shows again.
			label.setVisibility(View.VISIBLE);
			value.setVisibility(View.VISIBLE);
			
			if(values.size() == 1){
				value.setText(values.get(0));
			}
			else
			{
				//add a comma between all entires in the list
				StringBuffer sb = new StringBuffer();
				// The loop stops one short so no comma follows the last entry. For example,
				// ["Pretzel", "Soda", "Nachos"] becomes "Pretzel, Soda, Nachos".
				for(int i = 0; i < values.size()-1; i++)
				{
					sb.append(values.get(i));
					sb.append(", ");
				}
				sb.append(values.get(values.size()-1));
				value.setText(sb.toString());
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// The map button shows the map and removes this menu from the navigation stack. Other
		// clicks go to the superclass.
		if(v.equals(mapButton)){
			WebLocatorActivity.viewMapFromMenu();
			NavigationManager.popActivity();
		}else{
			super.onClick(v);
		}
	}
	
	@Override
	protected int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_locator_menu;
	}


}
