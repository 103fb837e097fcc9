/*
 * Renders each parsed legal and privacy entry as a list row, choosing the layout from the item's
 * isHeader flag. Header rows show the title and detail, and other rows show only the upper-cased
 * title in the url text view. getView inflates the row once and caches its three TextViews in a
 * ViewHolder stored as the view's tag. On a recycled view it reads that holder back and resets
 * every text and visibility for the new item.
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
import java.util.Locale;

public class LegalPrivacyAdapter extends ArrayAdapter<com.belravel.nba.mobile.amex.settings.LegalPrivacyDao>  {
    ArrayList<com.belravel.nba.mobile.amex.settings.LegalPrivacyDao> list = new ArrayList<>();
    com.belravel.nba.mobile.amex.settings.LegalPrivacyDao current_Ques;
    String item;
    Context context;
    /**
     * The base ArrayAdapter serves getItem from the objects list, and the list field keeps a
     * reference to that same list.
     */
    public LegalPrivacyAdapter(Context context, int resource, ArrayList<com.belravel.nba.mobile.amex.settings.LegalPrivacyDao> objects) {
        super(context, resource, objects);
        this.context = context;
        this.list=objects;
    }
    /**
     * Cached on each row view through setTag, so a recycled row reuses its TextViews without
     * another findViewById lookup.
     */
    class ViewHolder{
        TextView txt_title;
        TextView txt_detail;
        TextView txt_url;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A null convertView means there is no row to recycle, so a new one is inflated;
        // attachToRoot is false because the ListView adds the row itself.
        if (v == null)
        {
            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.amex_legalprivacy_item_view, parent, false);

            String current_Title = getItem(position).title;

            ViewHolder holder = new ViewHolder();
            holder.txt_title = (TextView) v.findViewById(R.id.legal_title);
            holder.txt_detail = (TextView) v.findViewById(R.id.legal_detail);
            holder.txt_url = (TextView) v.findViewById(R.id.legal_url);
            v.setTag(holder);

            // isHeader is 1 when the parsed item had an IsHeader element; header rows use the
            // item_box background and other rows use item_box_state.
            if (getItem(position).isHeader == 1) {
                holder.txt_title.setText(current_Title);
                String current_detail = getItem(position).detail;
                holder.txt_detail.setText(current_detail);
                holder.txt_detail.setVisibility(View.VISIBLE);
                holder.txt_title.setVisibility(View.VISIBLE);
                holder.txt_url.setVisibility(View.GONE);
                v.setBackgroundResource(R.drawable.item_box);
            }
            else{
                holder.txt_url.setVisibility(View.VISIBLE);
                // Locale.US makes the upper-casing independent of the device locale, for example
                // "Privacy Policy" becomes "PRIVACY POLICY" even under a Turkish locale.
                holder.txt_url.setText(current_Title.toUpperCase(Locale.US));
                holder.txt_detail.setVisibility(View.GONE);
                holder.txt_title.setVisibility(View.GONE);
                v.setBackgroundResource(R.drawable.item_box_state);

            }

        }
        else
        {
            String current_Title=getItem(position).title;

            // A recycled row may last have shown the other kind of item, so both branches below
            // set every visibility and the background again.
            ViewHolder holder = (ViewHolder) v.getTag();
            holder.txt_title.setText(current_Title);
            if (getItem(position).isHeader == 1) {
                holder.txt_title.setText(current_Title);
                String current_detail = getItem(position).detail;
                holder.txt_detail.setText(current_detail);
                holder.txt_title.setVisibility(View.VISIBLE);
                holder.txt_detail.setVisibility(View.VISIBLE);
                holder.txt_url.setVisibility(View.GONE);
                v.setBackgroundResource(R.drawable.item_box);
            }
            else{
                holder.txt_url.setVisibility(View.VISIBLE);
                holder.txt_url.setText(current_Title.toUpperCase(Locale.US));
                holder.txt_detail.setVisibility(View.GONE);
                holder.txt_title.setVisibility(View.GONE);
                v.setBackgroundResource(R.drawable.item_box_state);
            }

        }
        return v;
    }
}
