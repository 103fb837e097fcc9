/*
 * Wraps the member carousel layout, a FrameLayout with a title, a header image, four thumbnail
 * images and a welcome text, so callers reach each view through a field instead of looking it up
 * again. inflate builds the view tree from R.layout.stm_member_carousel and passes it to bind;
 * bind can also be called on a tree that already exists. bind looks up all seven children by id
 * and either throws naming the first one it cannot find or passes them to the private constructor,
 * so every public field is non-null once an instance exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class StmMemberCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView cardTitle;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView thumb1;

  @NonNull
  public final ImageView thumb2;

  @NonNull
  public final ImageView thumb3;

  @NonNull
  public final ImageView thumb4;

  @NonNull
  public final FontTextView welcomeText;

  private StmMemberCarouselBinding(@NonNull FrameLayout rootView, @NonNull FontTextView cardTitle,
      @NonNull ImageView headerImage, @NonNull ImageView thumb1, @NonNull ImageView thumb2,
      @NonNull ImageView thumb3, @NonNull ImageView thumb4, @NonNull FontTextView welcomeText) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.headerImage = headerImage;
    this.thumb1 = thumb1;
    this.thumb2 = thumb2;
    this.thumb3 = thumb3;
    this.thumb4 = thumb4;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StmMemberCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StmMemberCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the returned View
    // is the layout's own root; parent only supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.stm_member_carousel, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so calling with attachToParent true and a null
      // parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StmMemberCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and id still holds the
    // id just tried. The message therefore names the first missing view in this order. For
    // example, if thumb_2 and thumb_4 are both absent, the lookups stop at thumb_2 and only
    // thumb_2 is reported.
    missingId: {
      id = R.id.card_title;
      FontTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.thumb_1;
      ImageView thumb1 = ViewBindings.findChildViewById(rootView, id);
      if (thumb1 == null) {
        break missingId;
      }

      id = R.id.thumb_2;
      ImageView thumb2 = ViewBindings.findChildViewById(rootView, id);
      if (thumb2 == null) {
        break missingId;
      }

      id = R.id.thumb_3;
      ImageView thumb3 = ViewBindings.findChildViewById(rootView, id);
      if (thumb3 == null) {
        break missingId;
      }

      id = R.id.thumb_4;
      ImageView thumb4 = ViewBindings.findChildViewById(rootView, id);
      if (thumb4 == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      FontTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new StmMemberCarouselBinding((FrameLayout) rootView, cardTitle, headerImage, thumb1,
          thumb2, thumb3, thumb4, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
