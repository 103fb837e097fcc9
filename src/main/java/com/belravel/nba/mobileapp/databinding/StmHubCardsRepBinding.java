/*
 * Gives typed access to the thirteen child views of the hub rep card, whose root is a CardView.
 * The inflate methods create the tree and pass its root to bind. bind looks up every child in a
 * fixed order and builds an immutable holder once all of them are found. If any child is missing,
 * bind throws instead of returning an object with null fields, so callers can use every public
 * field without null checks. No other state is kept, so one holder is valid for the whole life of
 * the inflated view tree.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StmHubCardsRepBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  /**
   * Typed as CircleImageView from the hdodenhof library, unlike the other image fields, so the
   * view with this id must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final FontTextView textView5;

  @NonNull
  public final FontTextView textView6;

  @NonNull
  public final FontTextView textView7;

  @NonNull
  public final FontTextView textView8;

  @NonNull
  public final FontTextView textView9;

  /**
   * view4 and view6 are typed only as View, so callers get the base class and must cast it
   * themselves to use anything more specific.
   */
  @NonNull
  public final View view4;

  @NonNull
  public final View view6;

  /**
   * Called only from bind once all thirteen children have been checked for null, so the
   * constructor stores references without checks.
   */
  private StmHubCardsRepBinding(@NonNull CardView rootView, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull CircleImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView9,
      @NonNull FontTextView textView5, @NonNull FontTextView textView6,
      @NonNull FontTextView textView7, @NonNull FontTextView textView8,
      @NonNull FontTextView textView9, @NonNull View view4, @NonNull View view6) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView9 = imageView9;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.view4 = view4;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StmHubCardsRepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card root has no layout params until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StmHubCardsRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so that the inflater can create matching layout params; attaching
    // happens separately, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stm_hub_cards_rep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StmHubCardsRepBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labelled block leaves id
    // naming the first missing child for the message after the block.
    missingId: {
      id = R.id.imageView10;
      // The assignment type drives the cast inside findChildViewById, so a view with this id but a
      // class that is not an ImageView throws ClassCastException here rather than returning null.
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      // Image ids are not checked in numeric order: imageView10 and imageView11 come first, so if
      // imageView11 and imageView4 were both absent, the message would name imageView11.
      id = R.id.imageView4;
      CircleImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.textView5;
      FontTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      FontTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      FontTextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      FontTextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      FontTextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.view4;
      // Any View subclass satisfies this lookup and the next one, so these two steps fail only
      // when the id is absent.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The CardView cast requires the root of the bound tree to be a CardView; a different root
      // throws ClassCastException even after all children were found.
      return new StmHubCardsRepBinding((CardView) rootView, imageView10, imageView11, imageView4,
          imageView5, imageView6, imageView9, textView5, textView6, textView7, textView8, textView9,
          view4, view6);
    }
    // getResourceName turns the stored id into its full resource name, so the exception names the
    // view, for example one ending in id/textView7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
