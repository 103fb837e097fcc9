/*
 * Gives typed access to the three required buttons of the sign-in-ways layout through final fields
 * around a LinearLayout root. inflate builds the tree from R.layout.axs_auth_sign_in_ways_dialog
 * and passes its root to bind. bind resolves the Apple, Blizzard and FB button ids in that order
 * and throws a NullPointerException naming the first id it cannot find. An instance is built only
 * when all three are present.
 */
package com.belrelia.sdk.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrelia.sdk.ui.R;

public final class AxsAuthSignInWaysDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button axsSignInWayApple;

  @NonNull
  public final Button axsSignInWayBlizzard;

  @NonNull
  public final Button axsSignInWayFB;

  private AxsAuthSignInWaysDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button axsSignInWayApple, @NonNull Button axsSignInWayBlizzard,
      @NonNull Button axsSignInWayFB) {
    this.rootView = rootView;
    this.axsSignInWayApple = axsSignInWayApple;
    this.axsSignInWayBlizzard = axsSignInWayBlizzard;
    this.axsSignInWayFB = axsSignInWayFB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxsAuthSignInWaysDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxsAuthSignInWaysDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root rather than parent; parent only
    // supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.axs_auth_sign_in_ways_dialog, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxsAuthSignInWaysDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.axsSignInWayApple;
      Button axsSignInWayApple = rootView.findViewById(id);
      if (axsSignInWayApple == null) {
        break missingId;
      }

      id = R.id.axsSignInWayBlizzard;
      Button axsSignInWayBlizzard = rootView.findViewById(id);
      if (axsSignInWayBlizzard == null) {
        break missingId;
      }

      id = R.id.axsSignInWayFB;
      Button axsSignInWayFB = rootView.findViewById(id);
      if (axsSignInWayFB == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type fails here with a
      // ClassCastException, even after every button was found.
      return new AxsAuthSignInWaysDialogBinding((LinearLayout) rootView, axsSignInWayApple,
          axsSignInWayBlizzard, axsSignInWayFB);
    }
    // Example: with the Apple button present and the Blizzard one absent, id is
    // R.id.axsSignInWayBlizzard, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
