/*
 * Binds a home-screen carousel card into a recycled RecyclerView row. The row shows a welcome line
 * from the shared member info, a header background image and up to four thumbnail links. Views are
 * looked up once in the constructor and reused on every bind. For that reason, bind sets the
 * header and each thumbnail both ways: loaded or cleared, shown or hidden. Tapping a thumbnail
 * logs a click event and opens its URL through YCUrlResolver only when YCUrl reports isYCLink.
 */
package com.belravel.nba.mobile.home.cards;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lucidappeal.appmold.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.CardBinding;
import com.belravel.nba.mobile.hub.data.Member;
import com.belravel.nba.mobile.hub.data.MemberInfoSingleton;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.YCUrlResolver;

public class MemberCarouselViewHolder extends RecyclerView.ViewHolder implements CardBinding {
    Context context;
    TextView welcomeMessage;
    TextView cardTitle;
    ImageView headerImage;
    ImageView thumb1, thumb2, thumb3, thumb4;
    /**
     * Fixed for the holder's lifetime and used as the major of every thumbnail click event.
     */
    String resourceMajor;

    public MemberCarouselViewHolder(android.view.View itemView, String resourceMajor) {
        super(itemView);
        // The item view's context is kept for resolving thumbnail URLs on click.
        context = itemView.getContext();
        welcomeMessage = itemView.findViewById(R.id.welcome_text);
        cardTitle = itemView.findViewById(R.id.card_title);
        headerImage = itemView.findViewById(R.id.header_image);
        thumb1 = itemView.findViewById(R.id.thumb_1);
        thumb2 = itemView.findViewById(R.id.thumb_2);
        thumb3 = itemView.findViewById(R.id.thumb_3);
        thumb4 = itemView.findViewById(R.id.thumb_4);
        this.resourceMajor = resourceMajor;
    }

    @Override
    public void bind(final Object object) {
        // Objects that are not a Card are ignored, so the row keeps whatever the previous bind
        // left.
        if (!(object instanceof Card)){
            return;
        }

        final Card card = (Card) object;

        // The welcome text is set only when member info is present; otherwise the text from the
        // layout or an earlier bind stays.
        if (MemberInfoSingleton.INSTANCE.getInformation() != null){
            Member member = MemberInfoSingleton.INSTANCE.getInformation().getMember();
            welcomeMessage.setText(member.getWelcomeMessage());
        }

        // A header URL is loaded only when a style exists and its URL is non-empty. Otherwise any
        // pending Picasso request for this view is cancelled before clearing it. This keeps an
        // earlier, slower load for a recycled row from filling the image after it is cleared.
        if (card.getStyle() != null && !TextUtils.isEmpty(card.getStyle().getCardBGUrl())){
            Picasso.get().load(card.getStyle().getCardBGUrl()).into(headerImage);
        } else {
            Picasso.get().cancelRequest(headerImage);
            headerImage.setImageDrawable(null);
        }

        // Thumbnail i is shown only when the array has more than i entries. For example, a length
        // of 2 shows thumb1 and thumb2 and hides thumb3 and thumb4. Entries past the fourth are
        // never shown, and a null array hides all four.
        final View[] views = card.views;
        if (views == null){
            thumb1.setVisibility(android.view.View.GONE);
            thumb2.setVisibility(android.view.View.GONE);
            thumb3.setVisibility(android.view.View.GONE);
            thumb4.setVisibility(android.view.View.GONE);
            return;
        }
        if (views.length > 0){
            thumb1.setVisibility(android.view.View.VISIBLE);
            Picasso.get().load(views[0].imageUrl).into(thumb1);
            // Each bind replaces the listener. The handler captures the array and a fixed index,
            // so it reads the entry from the card bound last. Hidden thumbnails keep any older
            // listener but cannot be tapped while GONE.
            thumb1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    YCUrl ycUrl = new YCUrl(views[0].URL);
                    // The click is logged before the link check, so a URL that is not a YC link
                    // still counts as a click but opens nothing.
                    AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, views[0].analyticsId,Config.APP_ID);
                    if (ycUrl.isYCLink()){
                        // PUSH_TOP is the launch type passed for every thumbnail. The holder's
                        // context is used, not the clicked view's.
                        YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                    }
                }
            });
        } else {
            thumb1.setVisibility(android.view.View.GONE);
        }
        if (views.length > 1){
            thumb2.setVisibility(android.view.View.VISIBLE);
            Picasso.get().load(views[1].imageUrl).into(thumb2);
            thumb2.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    YCUrl ycUrl = new YCUrl(views[1].URL);
                    AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, views[1].analyticsId,Config.APP_ID);
                    if (ycUrl.isYCLink()){
                        YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                    }
                }
            });
        } else {
            thumb2.setVisibility(android.view.View.GONE);
        }
        if (views.length > 2){
            thumb3.setVisibility(android.view.View.VISIBLE);
            Picasso.get().load(views[2].imageUrl).into(thumb3);
            thumb3.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    YCUrl ycUrl = new YCUrl(views[2].URL);
                    AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, views[2].analyticsId,Config.APP_ID);
                    if (ycUrl.isYCLink()){
                        YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                    }
                }
            });
        } else {
            thumb3.setVisibility(android.view.View.GONE);
        }
        if (views.length > 3){
            thumb4.setVisibility(android.view.View.VISIBLE);
            Picasso.get().load(views[3].imageUrl).into(thumb4);
            thumb4.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    YCUrl ycUrl = new YCUrl(views[3].URL);
                    AnalyticsManager.registerCardViewClickEvent(resourceMajor, null, views[3].analyticsId,Config.APP_ID);
                    if (ycUrl.isYCLink()){
                        YCUrlResolver.get().resolveUrl(ycUrl, context, URLResolver.LaunchType.PUSH_TOP);
                    }
                }
            });
        } else {
            thumb4.setVisibility(android.view.View.GONE);
        }


    }
}
