/*
 * Supplies list rows that show each FaqDao's Ques text in an amex_faq_list_item layout. A
 * ViewHolder stored in each row's tag lets recycled rows skip the view lookup.
 */
package com.belravel.nba.mobile.amex.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lucidappeal.appmold.R;

import java.util.ArrayList;

public class FaqAdapter extends ArrayAdapter<FaqDao>
{
	Context context;
	ArrayList<FaqDao> list = new ArrayList<FaqDao>();
	String item;
	FaqDao current_Ques;
	
	public FaqAdapter(Context context, int textViewResourceId,ArrayList<FaqDao> questions)
	{
		super(context,textViewResourceId,questions);
		this.context = context;
		list = questions;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// New rows are inflated and get a holder in their tag; recycled rows reuse that holder.
		// Both paths set the text for the current position.
		View v = convertView;
		if(v==null)
		{
			 String current_Ques = getItem(position).Ques;
	         ViewHolder holder=new ViewHolder();
	         LayoutInflater inflater =  LayoutInflater.from(getContext());
	         v = inflater.inflate(R.layout.amex_faq_list_item, parent, false);
	         holder.ques = (TextView) v.findViewById(R.id.faq_ques);
	         v.setTag(holder);
	         holder.ques.setText(current_Ques);
		}
		
		else
		{
			 String current_Ques = getItem(position).Ques;
			 ViewHolder holder=(ViewHolder)v.getTag();
			 holder.ques.setText(current_Ques);
		}	
		
		// Both branches set zero padding, so every row, the first included, has none.
		if(position==0)
		{
			v.setPadding(0, 0, 0, 0);
		}
		else
		{
			v.setPadding(0, 0, 0, 0);
		}     
		return v;
	}

	/**
	 * Caches the question TextView of one inflated row.
	 */
	class ViewHolder
	{
		TextView ques;
	}
	
}
