/*
 * Binds axs_template_global_loader, whose root FrameLayout is itself the full-screen loader view,
 * so no child lookups are done. Only the three-argument inflate exists, and bind just casts the
 * given root.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_template_global_loader, whose root is the full-screen loader. */
public final class AxsTemplateGlobalLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout axsGlobalLoaderFullscreen;

  private AxsTemplateGlobalLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    // Both fields point to the same root object, so getRoot and axsGlobalLoaderFullscreen return
    // one view.
    this.axsGlobalLoaderFullscreen = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTemplateGlobalLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_template_global_loader, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTemplateGlobalLoaderBinding bind(@NonNull View rootView) {
    // No ID check is made. A root that is not a FrameLayout fails here with ClassCastException.
    return new AxsTemplateGlobalLoaderBinding((FrameLayout) rootView);
  }
}
