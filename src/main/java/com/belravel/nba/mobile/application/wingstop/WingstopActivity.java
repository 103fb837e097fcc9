/*
 * Shows a promotion screen built from an XML Node fetched from the URL in the launch intent, and
 * lets the user opt in or out of a push tag. getFullUrlObservable supplies that URL, getClazz
 * names Node as the expected type, and onDataAvailable receives the Node, copies its children into
 * string fields with parseNode, then fills the views through renderViews. The push switch calls
 * BetterC2DMManager with this activity as listener. The result is saved in default shared
 * preferences under KEY_REG only when onSettingsUpdateSuccess arrives, so the switch state
 * restored next time is the last confirmed one.
 */
package com.belravel.nba.mobile.application.wingstop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.lucidappeal.appmold.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.util.YCUrlResolver;

import java.util.concurrent.Callable;

import rx.Observable;

public class WingstopActivity extends RxLoadingActivity<Node> implements BetterC2DMManager.RegistrationListener{
    /**
     * Intent extra that holds the YC URL returned by getFullUrlObservable.
     */
    static final String KEY_URL = "key_url";
    /**
     * Default shared-preferences key for the last confirmed push-tag state; renderViews reads it
     * and onSettingsUpdateSuccess writes it.
     */
    static final String KEY_REG = "key_reg";

    ImageView mHeaderImageView;

    ImageView mBackgroundImageView;

    TextView mBodyTextView;

    WebView body_web_view;

    TextView mTermsTextView;

    SwitchCompat mPushSwitch;

    TextView mFooterTextView;

    ImageView mFooterImageView;

    private Unbinder mUnbinder;

    private String mBackgroundImageURL;
    private String mHeaderImageURL;
    private String mTitleText;
    private String mTitleColor;
    private String mBody;
    private String mTermsText;
    private String mTermsURL;
    private String mPushButtonText;
    private String mPushTag;
    private String mFooterText;
    private String mFooterImageURL;
    /**
     * Remembers whether the pending request adds or removes the tag, so the later success callback
     * stores the matching value.
     */
    private boolean isRegisteringForTag;

    /**
     * Builds the intent that starts this screen, carrying ycUrl under KEY_URL.
     */
    public static Intent buildIntent(Context context, String ycUrl) {
        Intent intent = new Intent(context, WingstopActivity.class);
        intent.putExtra(KEY_URL, ycUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wingstop);
        bind();
    }


    /**
     * Finds the header, background and push switch views by id, and keeps the binder created for
     * this activity so onDestroy can release it.
     */
    private void bind() {
        mHeaderImageView = findViewById(R.id.header_image_view);
        mBackgroundImageView = findViewById(R.id.background_image);
        mPushSwitch = findViewById(R.id.push);
        mUnbinder = new WingstopActivity_ViewBinding(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    protected void onDataAvailable(Node data) {
        parseNode(data);
        renderViews();
        postHideSpinner();
    }

    @Override
    protected Observable<String> getFullUrlObservable() {
        // Reads the intent only when subscribed; a missing extra yields an empty string instead of
        // an error.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                Intent intent = getIntent();

                if (intent.hasExtra(KEY_URL)) {
                    return intent.getStringExtra(KEY_URL);
                }

                return "";
            }
        });
    }

    @Override
    protected Class<Node> getClazz() {
        return Node.class;
    }

    @Override
    public void onSettingsUpdateSuccess() {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        edit.putBoolean(KEY_REG, isRegisteringForTag).apply();
        postHideSpinner();
    }

    @Override
    public void onSettingsUpdateError() {
        postHideSpinner();
    }

    /**
     * Image loads are skipped for empty URLs, so a screen without images leaves those views as the
     * layout defines them.
     */
    private void renderViews() {
        if (!TextUtils.isEmpty(mHeaderImageURL)) {
            Picasso.get().load(mHeaderImageURL).into(mHeaderImageView);
        }

        if (!TextUtils.isEmpty(mBackgroundImageURL)) {
            Picasso.get().load(mBackgroundImageURL).into(mBackgroundImageView);
        }

        // A fully transparent ARGB value, so whatever sits behind the web view shows through.
        body_web_view.setBackgroundColor(0x00000000);
        body_web_view.loadData(mBody, "text/html", "UTF-8");

        mTermsTextView.setText(mTermsText);
        // ORs in the underline flag, which keeps the existing paint flags rather than replacing
        // them.
        mTermsTextView.setPaintFlags(mTermsTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mTermsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YCUrlResolver.get().resolveUrl(mTermsURL, WingstopActivity.this);
            }
        });

        mPushSwitch.setText(mPushButtonText);

        mFooterTextView.setText(Html.fromHtml(mFooterText,0x0000003f));

        if (!TextUtils.isEmpty(mFooterImageURL)) {
            Picasso.get().load(mFooterImageURL).into(mFooterImageView);
        }

        // The saved state is applied before the listener is attached, so restoring it does not
        // send a tag add or remove request.
        boolean reg = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(KEY_REG, false);
        mPushSwitch.setChecked(reg);

        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without a base push registration no tag request is sent, and the switch is
                // forced back off with a toast.
                if (BetterC2DMManager.isRegistered()) {
                    // Both branches show the spinner; onSettingsUpdateSuccess or
                    // onSettingsUpdateError hides it again.
                    if (isChecked) {
                        isRegisteringForTag = true;
                        postShowSpinner();
                        BetterC2DMManager.addPromoTag(mPushTag, WingstopActivity.this);
                    } else {
                        isRegisteringForTag = false;
                        postShowSpinner();
                        BetterC2DMManager.removePromoTag(WingstopActivity.this);
                    }
                } else {
                    Toast.makeText(WingstopActivity.this, "You are not registered to receive any push notifications.", Toast.LENGTH_LONG).show();
                    buttonView.setChecked(false);
                }
            }
        });
    }

    /**
     * Nested Title, Terms and PushButton values are read only when those children exist; otherwise
     * their fields keep whatever value they held before.
     */
    private void parseNode(Node data) {
        mBackgroundImageURL = data.getTextForChild("BackgroundImageUrl");
        mHeaderImageURL = data.getTextForChild("HeaderImageUrl");

        if (data.hasChildWithName("Title")) {
            Node title = data.getChildWithName("Title");
            mTitleText = title.getTextForChild("TitleText");
            mTitleColor = title.getTextForChild("TitleColor");
        }

        mBody = data.getTextForChild("Body");

        if (data.hasChildWithName("Terms")) {
            Node terms = data.getChildWithName("Terms");
            mTermsText = terms.getTextForChild("TermsText");
            mTermsURL = terms.getTextForChild("TermsUrl");
        }

        if (data.hasChildWithName("PushButton")) {
            Node pushButton = data.getChildWithName("PushButton");
            mPushButtonText = pushButton.getTextForChild("PushButtonText");
            mPushTag = pushButton.getTextForChild("PushTag");
        }

        mFooterText = data.getTextForChild("FooterText");

        mFooterImageURL = data.getTextForChild("FooterImageUrl");
    }

    @Override
    public void onRegistrationSuccess(BetterC2DMManager.C2DMCode c2DMCode) {

    }

    @Override
    public void onRegistrationError(BetterC2DMManager.C2DMCode c2DMCode) {

    }
}
