/*
 * Declares the data binding for the hub cards header: four typed views plus two bindable
 * variables, a Member and a Group. Callers get instances through the static inflate and bind
 * methods, which let the data binding library pick the concrete subclass for the
 * stm_hub_cards_header layout. Getters read the stored variables, while the abstract setters leave
 * it to the subclass to decide how a new value is stored and whether views are refreshed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.hub.data.Group;
import com.belravel.nba.mobile.hub.data.Member;
import com.belravel.nba.mobileapp.R;

public abstract class StmHubCardsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout stmHubCardsHeaderContainer;

  @NonNull
  public final FontTextView textView;

  @NonNull
  public final FontTextView textView4;

  /**
   * Written only through the subclass's setMember; getMember returns whatever was last stored
   * there, and it is null before any call.
   */
  @Bindable
  protected Member mMember;

  @Bindable
  protected Group mGroup;

  /**
   * _localFieldCount tells the base class how many observable fields it must track for change
   * callbacks.
   */
  protected StmHubCardsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3, ConstraintLayout stmHubCardsHeaderContainer, FontTextView textView,
      FontTextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.stmHubCardsHeaderContainer = stmHubCardsHeaderContainer;
    this.textView = textView;
    this.textView4 = textView4;
  }

  public abstract void setMember(@Nullable Member member);

  @Nullable
  public Member getMember() {
    return mMember;
  }

  public abstract void setGroup(@Nullable Group group);

  @Nullable
  public Group getGroup() {
    return mGroup;
  }

  @NonNull
  public static StmHubCardsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the application-wide default binding component, which is null unless one has been
    // installed through DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StmHubCardsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding class registered for this layout
    // id, then casts it to this type.
    return ViewDataBinding.<StmHubCardsHeaderBinding>inflateInternal(inflater, R.layout.stm_hub_cards_header, parent, attachToParent, component);
  }

  @NonNull
  public static StmHubCardsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StmHubCardsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StmHubCardsHeaderBinding>inflateInternal(inflater, R.layout.stm_hub_cards_header, null, false, component);
  }

  @NonNull
  public static StmHubCardsHeaderBinding bind(@NonNull View view) {
    // The view must come from the stm_hub_cards_header layout, because the lookup below selects
    // the implementation by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StmHubCardsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind of ViewDataBinding resolves the binding class for the layout id; the cast
    // fails if the registered class is not a subclass of this type.
    return (StmHubCardsHeaderBinding)bind(component, view, R.layout.stm_hub_cards_header);
  }
}
