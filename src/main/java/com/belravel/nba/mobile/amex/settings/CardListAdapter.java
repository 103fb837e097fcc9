/*
 * Binds wallet card records to reusable list rows and forwards taps on each row to the owning
 * activity. getView reuses or inflates a row, tags the delete and default images with the card,
 * and fills in the name, description, expiry and brand icon. getCardName and getIcon both derive
 * their result from the card's subtype. Expiry colours are cached on the view so that a recycled
 * row can be put back to its original look.
 */
package com.belravel.nba.mobile.amex.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lucidappeal.appmold.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobile.amex.api.GetWalletInstrumentsResponse;

public class CardListAdapter extends ArrayListAdapter<GetWalletInstrumentsResponse.YCWalletInstrument>  {
	Context context;
	/**
	 * Receives the delete and set-default taps; both handlers skip the call when this is null.
	 */
	MyCardsListActivity cardListener;

	public CardListAdapter(Context context,MyCardsListActivity listener) {
		
		super(context);
		this.context = context;
		this.cardListener=listener;
	
	}

	@Override
	protected View getView(View convertView, final GetWalletInstrumentsResponse.YCWalletInstrument card, int position) {

		if (convertView == null)
			convertView = inflate.inflate(R.layout.amex_card_item_view, null);  

		ImageView card_del=(ImageView) convertView.findViewById(R.id.delete_instr);
		// The click handler reads the card back from this tag. Both the tag and the listener are
		// set again on every bind, so a recycled row always forwards the card it currently shows.
		card_del.setTag(card);
		card_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(cardListener!=null)
					cardListener.onDeleteClick((GetWalletInstrumentsResponse.YCWalletInstrument)v.getTag());
			}
		});
		
		ImageView set_default_card=(ImageView)convertView.findViewById(R.id.select_default);
		set_default_card.setTag(card);
		set_default_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps on a card that is already the default do nothing. This check reads the card
				// captured for this bind, while the card passed on is the one in the tag.
				if(!card.isDefault)
				{
					if(cardListener!=null)
						cardListener.onDefaultClick((GetWalletInstrumentsResponse.YCWalletInstrument)v.getTag());
				
				}
			}
		});
		
		
		TextView cardNameTxt=(TextView) convertView.findViewById(R.id.card_name);
		TextView cardDescTxt=(TextView) convertView.findViewById(R.id.card_desription);
		TextView cardExpTxt=(TextView) convertView.findViewById(R.id.card_expiry);
		if(cardExpTxt.getTag()==null)
			cardExpTxt.setTag(cardExpTxt.getTextColors());
		ImageView card_icon=(ImageView) convertView.findViewById(R.id.card_icon);
		if(card.isDefault){
			set_default_card.setImageResource(R.drawable.amex_terms_full);
		}else{
			set_default_card.setImageResource(R.drawable.amex_terms_empty);
		}

		// expiry is stored as MMYY; show it as MM/YY
		String card_expiryStr=card.expirationDate;
		StringBuilder sb = new StringBuilder(card_expiryStr);
		// Inserts the slash before the last two characters, so a four-character value becomes two
		// characters, a slash and two characters. expirationDate must be non-null and at least two
		// characters long.
		sb.insert(card_expiryStr.length()-2, "/");
		card_expiryStr = sb.toString();
		
		//set contents 

		if(card.getInstrumentNickName().length() == 0)
		{
			cardNameTxt.setText(getCardName(card)+" *"+card.lastFour);
			// Clearing is needed because a recycled row may still hold the description of another
			// card.
			cardDescTxt.setText("");
			
		}
		else
		{
			cardNameTxt.setText(card.instrumentNickName);
		    cardDescTxt.setText(getCardName(card)+" *"+card.lastFour);
		}
		if(card.isExpired)
		{
			cardExpTxt.setTextColor(context.getResources().getColor(android.R.color.holo_red_light));
			cardExpTxt.setText("Expired "+ card_expiryStr);
		}
		else
		{
			// Restores the colours saved at first bind, undoing any red left over from an expired
			// card shown earlier in this row.
			cardExpTxt.setTextColor((ColorStateList)cardExpTxt.getTag());
			cardExpTxt.setText("Expires "+ card_expiryStr);
		}

		card_icon.setImageResource(getIcon(card));

		return convertView;
	}
	
	private String getCardName(GetWalletInstrumentsResponse.YCWalletInstrument card)
	{
		// Uses the enum constant's name as display text, so a VISA card with last four 1234
		// appears as "VISA *1234".
		return card.instrumentSubType.name();
	}

	private int getIcon(GetWalletInstrumentsResponse.YCWalletInstrument card)
	{
		int icon;
		// Any subtype not listed, including ones added to the enum later, gets the generic icon.
		switch(card.getInstrumentSubType())
		{
		case AMEX:
			icon = R.drawable.amex_icon_cc_amex;
			break;
		case DISCOVER:
			icon = R.drawable.amex_icon_cc_discover;
			break;
		case MASTERCARD:
			icon = R.drawable.amex_icon_cc_mc;
			break;
		case VISA:
			icon = R.drawable.amex_icon_cc_visa;
			break;
		default:
			icon = R.drawable.amex_icon_cc_generic;
		}

		return icon;
	}

}
