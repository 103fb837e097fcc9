/*
 * Parses a "WalletInstruments" JSON array into YCWalletInstrument objects and remembers the index
 * of the one the reply marks as default. getWalletInstruments wraps that list and index in a
 * WalletInstruments holder, which offers lookup by ID, the default instrument, and a filtered list
 * of active ones with the default optionally moved to the front.
 */
package com.belravel.nba.mobile.amex.api;

import com.telrilor.sdk.payload.amexwallet.InstrumentSubType;
import com.telrilor.sdk.payload.amexwallet.WalletInstrument;
import com.belravel.common.android.util.DLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWalletInstrumentsResponse extends AmexResponse implements Serializable {

	private static final long serialVersionUID = -1581280294116624082L;
	
	/**
	 * -1 means no item had DefaultInd Y; when several do, each later index overwrites the earlier
	 * one, so the last one wins.
	 */
	private int defaultInstrIndex = -1;
		
	private ArrayList<YCWalletInstrument> instrumentList = new ArrayList<YCWalletInstrument>();
	
	public GetWalletInstrumentsResponse(String jsonString) {
		super(jsonString);
		try {
			JSONObject object = new JSONObject(jsonString);			
			JSONArray instrument_array = object.optJSONArray("WalletInstruments");
			if(instrument_array != null){
				for(int i=0; i<instrument_array.length();i++){
					YCWalletInstrument instr = new YCWalletInstrument();
					JSONObject item = instrument_array.getJSONObject(i);	
					instr.expirationDate = item.optString("ExpirationDate");
					instr.createdDate = item.optString("CreatedDate");
					instr.DefaultInd = item.optString("DefaultInd");
					// Compared case-insensitively under US locale rules, so y and Y both count;
					// optString returns an empty string for a missing key, so the comparison works
					// even when the key is absent.
					if(instr.DefaultInd.toUpperCase(Locale.US).equals("Y")){
						defaultInstrIndex = i;
						instr.isDefault = true;
					}
					instr.instrumentNickName = item.optString("InstrumentNickName");
					instr.instrumentType = item.optString("InstrumentType");
					instr.lastFour = item.optString("LastFour");
					instr.status = item.optString("Status");
					// optInt returns 0 when the ID is missing, and that value is boxed into a
					// Long.
					instr.instrumentID = Long.valueOf(item.optInt("InstrumentID"));
					// The number is used as an ordinal into InstrumentSubType.values(), so the
					// mapping follows that enum's declaration order; a missing field gives 0,
					// which is the first constant.
					instr.instrumentSubType = InstrumentSubType.values()[item.optInt("InstrumentSubType")];
					System.out.println("Instrument "+i+ " found to be of type: "+instr.instrumentSubType.name());
					instr.isExpired = item.optBoolean("IsExpired");
					instrumentList.add(instr);
				}
			}
		} catch (JSONException e) {
			DLog.v("AmexManager", "Caught JSON Exception in AmexSessionInfo: "	+ e.getMessage());
			e.printStackTrace();
		}
	}
	
	public WalletInstruments getWalletInstruments(){
		// The holder stores this object's list itself, not a copy, so later changes through either
		// one show in both.
		return new WalletInstruments(instrumentList, defaultInstrIndex);
	}
	
	public static class WalletInstruments implements Serializable{
		private static final long serialVersionUID = -8945858684805411742L;
		
		public ArrayList<YCWalletInstrument> instrumentList;
		public int defaultInstrIndex;
		
		public WalletInstruments(ArrayList<YCWalletInstrument> array, int index){
			instrumentList = array;
			defaultInstrIndex = index;
		}
		
		public YCWalletInstrument getDefaultInstrument(){
			// Returns null for an empty list or when no default was found; the index refers to the
			// full list, not to the active subset.
			return (instrumentList.size() == 0|| defaultInstrIndex == -1) ? null : instrumentList.get(defaultInstrIndex);
		}
		
		/**
		 * The first match wins. When no ID matches (a card since deleted), it returns null.
		 */
		public YCWalletInstrument getInstrumentById(long instrId){
			YCWalletInstrument obj = null;
			for(int i=0;i<instrumentList.size();i++){
				long id = instrumentList.get(i).getInstrumentID();
				if(id == instrId){
						obj = instrumentList.get(i);
						break;						
				}
			}
			return obj;
		}
		
		/**
		 * Keeps instruments whose status is ACTIVE in their original order. With default_first
		 * true and a default present, the matching active entry is removed and the default is
		 * inserted at index 0; for example, active [A, B, D] with D as default becomes [D, A, B].
		 * An inactive default finds no match, so the order is left untouched.
		 */
		public ArrayList<YCWalletInstrument> getActiveInstruments(boolean default_first) {
			ArrayList<YCWalletInstrument> active = new ArrayList<YCWalletInstrument>();
			for(YCWalletInstrument i : instrumentList)
				if(i.isActive())
					active.add(i);
			
			if(default_first && active.size() > 0 && getDefaultInstrument() != null) {
				int index = -1;
				for(int i=0;i<active.size();i++){
					YCWalletInstrument instr = active.get(i);
					if(instr.getInstrumentID() == getDefaultInstrument().getInstrumentID()){
						index = i;
					}
				}
				
				if(index != -1){
					active.remove(index);	
				active.add(0, getDefaultInstrument());	
				}				
			}
				
				
			return active;
		}

		public boolean hasActiveInstruments() {
			return getActiveInstruments(false).size() > 0;
		}
	}
	
	public static class YCWalletInstrument extends WalletInstrument implements Serializable {
		private static final long serialVersionUID = 8341267463021006708L;
				
		public boolean isDefault;
        
        public boolean isExpired;
        
        /**
         * Case-insensitive check of the status from WalletInstrument.getStatus() against ACTIVE;
         * isExpired is not consulted.
         */
        public boolean isActive() {
        	return super.getStatus().toUpperCase(Locale.US).equals("ACTIVE");
        }
		
	}
}
