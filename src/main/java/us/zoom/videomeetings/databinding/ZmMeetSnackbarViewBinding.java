/*
 * Wraps a layout whose root view is itself the snackbar view, so bind does no id lookup. It casts
 * the given root and stores that one object in both rootView and zmSnackbarView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.ZMMeetSnackbarView;

public final class ZmMeetSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final ZMMeetSnackbarView rootView;

  @NonNull
  public final ZMMeetSnackbarView zmSnackbarView;

  private ZmMeetSnackbarViewBinding(@NonNull ZMMeetSnackbarView rootView,
      @NonNull ZMMeetSnackbarView zmSnackbarView) {
    this.rootView = rootView;
    this.zmSnackbarView = zmSnackbarView;
  }

  @Override
  @NonNull
  public ZMMeetSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_meet_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetSnackbarViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed. Without this check, a binding holding null in both NonNull
    // fields would be returned instead of failing with rootView named.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    ZMMeetSnackbarView zmSnackbarView = (ZMMeetSnackbarView) rootView;

    return new ZmMeetSnackbarViewBinding((ZMMeetSnackbarView) rootView, zmSnackbarView);
  }
}
