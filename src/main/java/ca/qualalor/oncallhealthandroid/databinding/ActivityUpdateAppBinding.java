/*
 * Holds typed references to the activity_update_app layout's ConstraintLayout root, its close
 * ImageButton and its open_app_store_button Button. The inflate overloads create that layout and
 * route its root through bind, which checks both children and builds the binding only if neither
 * is missing.
 */
package ca.qualalor.oncallhealthandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.qualalor.oncallhealthandroid.R;

public final class ActivityUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final Button openAppStoreButton;

  private ActivityUpdateAppBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close,
      @NonNull Button openAppStoreButton) {
    this.rootView = rootView;
    this.close = close;
    this.openAppStoreButton = openAppStoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params at inflate time; the view is added to it only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // close is checked before open_app_store_button, so if both are absent the error names close.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open_app_store_button;
      Button openAppStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (openAppStoreButton == null) {
        break missingId;
      }

      return new ActivityUpdateAppBinding((ConstraintLayout) rootView, close, openAppStoreButton);
    }
    // Reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
