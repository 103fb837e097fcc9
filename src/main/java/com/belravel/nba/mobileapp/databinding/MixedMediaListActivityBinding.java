/*
 * Binds a layout whose LinearLayout root holds a FrameLayout container and exposes that container
 * as a field. inflate inflates the layout detached, attaches it only on request, and calls bind.
 * bind requires the container id to be present under the root and otherwise throws a
 * NullPointerException with the id's resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MixedMediaListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mixedMediaFragmentContainer;

  private MixedMediaListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mixedMediaFragmentContainer) {
    this.rootView = rootView;
    this.mixedMediaFragmentContainer = mixedMediaFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixedMediaListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixedMediaListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mixed_media_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixedMediaListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // With a single lookup, id can only hold R.id.mixed_media_fragment_container when the break is
    // taken.
    missingId: {
      id = R.id.mixed_media_fragment_container;
      FrameLayout mixedMediaFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mixedMediaFragmentContainer == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a LinearLayout still throws
      // ClassCastException even when the container is present.
      return new MixedMediaListActivityBinding((LinearLayout) rootView,
          mixedMediaFragmentContainer);
    }
    // getResourceName gives the package:type/entry form, so the message ends in
    // id/mixed_media_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
