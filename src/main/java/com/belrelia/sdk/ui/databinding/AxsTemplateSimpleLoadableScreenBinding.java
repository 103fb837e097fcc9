/*
 * Binds axs_template_simple_loadable_screen, a FrameLayout root holding an error group, a progress
 * bar and a reload button. inflate creates the tree, and bind resolves the three views by ID,
 * failing with a NullPointerException that names the first absent one. The binding only holds
 * references. Showing or hiding the progress or error views is up to its callers.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belrelia.sdk.ui.R;

/** Binds axs_template_simple_loadable_screen. */
public final class AxsTemplateSimpleLoadableScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout axsLoadableScreenErrorGroup;

  @NonNull
  public final ProgressBar axsLoadableScreenProgress;

  @NonNull
  public final Button axsLoadableScreenReloadBtn;

  private AxsTemplateSimpleLoadableScreenBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout axsLoadableScreenErrorGroup, @NonNull ProgressBar axsLoadableScreenProgress, @NonNull Button axsLoadableScreenReloadBtn) {
    this.rootView = rootView;
    this.axsLoadableScreenErrorGroup = axsLoadableScreenErrorGroup;
    this.axsLoadableScreenProgress = axsLoadableScreenProgress;
    this.axsLoadableScreenReloadBtn = axsLoadableScreenReloadBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsTemplateSimpleLoadableScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsTemplateSimpleLoadableScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.axs_template_simple_loadable_screen, parent, false);
    // addView needs a non-null parent, so a true flag must come with a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsTemplateSimpleLoadableScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run error group, progress, reload button. An absent reload button, for example, is
    // detected only after the first two succeed.
    missingId: {
      id = R.id.axsLoadableScreenErrorGroup;
      LinearLayout axsLoadableScreenErrorGroup = rootView.findViewById(id);
      if (axsLoadableScreenErrorGroup == null) {
        break missingId;
      }
      id = R.id.axsLoadableScreenProgress;
      ProgressBar axsLoadableScreenProgress = rootView.findViewById(id);
      if (axsLoadableScreenProgress == null) {
        break missingId;
      }
      id = R.id.axsLoadableScreenReloadBtn;
      Button axsLoadableScreenReloadBtn = rootView.findViewById(id);
      if (axsLoadableScreenReloadBtn == null) {
        break missingId;
      }
      // The FrameLayout cast matches the root type that getRoot returns.
      return new AxsTemplateSimpleLoadableScreenBinding((FrameLayout) rootView, axsLoadableScreenErrorGroup, axsLoadableScreenProgress, axsLoadableScreenReloadBtn);
    }
    // The message uses the resource name, so the failing ID can be read without mapping integers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
