/*
 * Binds the eight views of a WingstopActivity layout into the activity's fields by resource id,
 * and releases them on unbind. Construction looks up each view under a root view and assigns it,
 * so the layout must already be inflated. Unbind clears the same fields and may run only once per
 * binding.
 */
package com.belravel.nba.mobile.application.wingstop;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lucidappeal.appmold.R;

public class WingstopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private WingstopActivity target;

  public WingstopActivity_ViewBinding(WingstopActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public WingstopActivity_ViewBinding(WingstopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is another view type; the quoted field name goes
    // into that error message.
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image_view, "field 'mHeaderImageView'", ImageView.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImageView'", ImageView.class);
    target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.push, "field 'mPushSwitch'", SwitchCompat.class);
    target.mBodyTextView = Utils.findRequiredViewAsType(source, R.id.body_text_view, "field 'mBodyTextView'", TextView.class);
    target.body_web_view = Utils.findRequiredViewAsType(source, R.id.body_web_view, "field 'body_web_view'", WebView.class);
    target.mTermsTextView = Utils.findRequiredViewAsType(source, R.id.terms_text_view, "field 'mTermsTextView'", TextView.class);
    target.mFooterTextView = Utils.findRequiredViewAsType(source, R.id.footer_text_view, "field 'mFooterTextView'", TextView.class);
    target.mFooterImageView = Utils.findRequiredViewAsType(source, R.id.footer_image_view, "field 'mFooterImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WingstopActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderImageView = null;
    target.mBackgroundImageView = null;
    target.mPushSwitch = null;
    target.mBodyTextView = null;
    target.body_web_view = null;
    target.mTermsTextView = null;
    target.mFooterTextView = null;
    target.mFooterImageView = null;
  }
}
