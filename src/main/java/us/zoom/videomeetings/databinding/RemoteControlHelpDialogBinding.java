/*
 * Wraps a help-dialog layout that exposes no child views, only its LinearLayout root. The inflate
 * overloads create the layout and pass it to bind, which checks for null and casts. Nothing is
 * looked up by ID, so binding cannot fail for a missing child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class RemoteControlHelpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RemoteControlHelpDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteControlHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view returned is the layout's own LinearLayout; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.remote_control_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteControlHelpDialogBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this check is the only guard, turning a null argument into
    // an exception that names it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new RemoteControlHelpDialogBinding((LinearLayout) rootView);
  }
}
