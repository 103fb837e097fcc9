/*
 * Pulls the CommunicationPreferencesItem nodes from under a CommunicationPreferences node and
 * sorts them by their integer Type into five lists, one for each type from 0 to 4, each entry
 * holding the text fields that type carries. Callers get the item list from parsePrefNodes and
 * pass it to parseIntoTypes. The lists live on the instance and keep growing with each call.
 */
package com.belravel.nba.mobile.amex.settings;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

public class CommunicationPrefNode {
	
	ArrayList<CommunicationPrefNode> listPrefs = new ArrayList<CommunicationPrefNode>();
	
	/**
	 * One list per item type, filled in document order by parseIntoTypes.
	 */
	ArrayList<PrefNodeType0> Type0 = new ArrayList<PrefNodeType0>();
	ArrayList<PrefNodeType1> Type1 = new ArrayList<PrefNodeType1>();
	ArrayList<PrefNodeType2> Type2 = new ArrayList<PrefNodeType2>();
	ArrayList<PrefNodeType3> Type3 = new ArrayList<PrefNodeType3>();
	ArrayList<PrefNodeType4> Type4 = new ArrayList<PrefNodeType4>();
	
	public ArrayList<Node> parsePrefNodes(Node node)
	{
		// Expects a CommunicationPreferences child directly under node; the items are its
		// CommunicationPreferencesItem children.
		ArrayList<Node> CommItems = node.getChildWithName("CommunicationPreferences").getChildrenWithName("CommunicationPreferencesItem");
		return CommItems;
		
	}
	
	public void parseIntoTypes(ArrayList<Node> CommItems)
	{
		// The lists are never cleared here, so passing the same items twice adds each entry twice.
		for(int i=0; i<CommItems.size(); i++){
			// A missing Type reads as -1, and any value outside 0 to 4 is skipped without error.
			int type = CommItems.get(i).getIntChildWithName("Type", -1);
			if (type == 0){
				String detail = CommItems.get(i).getTextForChild("Detail");
				Type0.add(new PrefNodeType0(detail));
			}else if(type == 1){
				String category = CommItems.get(i).getTextForChild("Category");
				String name = CommItems.get(i).getTextForChild("Name");
				String detail = CommItems.get(i).getTextForChild("Detail");
				Type1.add(new PrefNodeType1(category, name, detail));			
			}else if(type == 2){
				String category = CommItems.get(i).getTextForChild("Category");
				String name = CommItems.get(i).getTextForChild("Name");
				String detail = CommItems.get(i).getTextForChild("Detail");
				String header = CommItems.get(i).getTextForChild("Header");
				Type2.add(new PrefNodeType2(category, name, detail, header));
			}else if(type == 3){
				String detail = CommItems.get(i).getTextForChild("Detail");
				String detail_exp = CommItems.get(i).getTextForChild("DetailExpanded");
				Type3.add(new PrefNodeType3(detail, detail_exp));
			}else if (type == 4){
				String detail = CommItems.get(i).getTextForChild("Detail");
				String header = CommItems.get(i).getTextForChild("Header");
				Type4.add(new PrefNodeType4(detail, header));
			}
		}		
		
		
	}
	
	/**
	 * Each PrefNodeType class holds the raw child texts of one item, stored exactly as
	 * getTextForChild returns them.
	 */
	class PrefNodeType0{
		String detail;
		
		PrefNodeType0(String detail)
		{
			this.detail = detail;
		}
	}
	
	class PrefNodeType1{
		String category;
		String name;
		String detail;
		
		PrefNodeType1(String category, String name, String detail)
		{
			this.category = category;
			this.name = name;
			this.detail = detail;
		}
	}
	
	/**
	 * Type 2 carries the same fields as type 1 plus a Header.
	 */
	class PrefNodeType2{
		String category;
		String name;
		String detail;
		String header;
		
		PrefNodeType2(String category, String name, String detail, String header)
		{
			this.category = category;
			this.name = name;
			this.detail = detail;
			this.header = header;
		}
	}
	
	/**
	 * Type 3 pairs the Detail text with its DetailExpanded text.
	 */
	class PrefNodeType3{
		String detail;
		String detail_exp;
		
		PrefNodeType3(String detail, String detail_exp)
		{
			this.detail = detail;
			this.detail_exp = detail_exp;
		}
	}
	
	class PrefNodeType4{
		String detail;
		String header;
		
		PrefNodeType4(String detail, String header)
		{
			this.detail = detail;
			this.header = header;
		}
	}

}
