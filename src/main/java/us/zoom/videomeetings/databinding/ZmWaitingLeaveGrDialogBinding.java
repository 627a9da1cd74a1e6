/*
 * Binds the waiting-leave dialog layout, whose linear root must contain one view with id
 * circleProgressBar. inflate creates the layout and hands it to bind. bind checks for that view,
 * then either returns a binding holding the root and the progress bar or throws naming the missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;
import us.zoom.videomeetings.R;

public final class ZmWaitingLeaveGrDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmCircleProgressbar circleProgressBar;

  /**
   * Reached only from bind after the progress bar was found, so both fields are non-null.
   */
  private ZmWaitingLeaveGrDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ZmCircleProgressbar circleProgressBar) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWaitingLeaveGrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWaitingLeaveGrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attachToParent is applied below through
    // addView, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_waiting_leave_gr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWaitingLeaveGrDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.circleProgressBar;
      ZmCircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      return new ZmWaitingLeaveGrDialogBinding((LinearLayout) rootView, circleProgressBar);
    }
    // There is only one lookup, so id here is always R.id.circleProgressBar, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
