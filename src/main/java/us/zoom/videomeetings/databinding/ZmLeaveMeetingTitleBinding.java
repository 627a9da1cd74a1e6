/*
 * Holds the two views of the zm_leave_meeting_title layout: the cancel button, found by ID, and
 * the RelativeLayout root, which appears both as the private root and as
 * panelLeaveMeetingTitleBar. The inflate overloads pass the inflated root to bind, which throws if
 * the button is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmLeaveMeetingTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  /**
   * Refers to the root itself; bind assigns it by a cast, not by a lookup.
   */
  @NonNull
  public final RelativeLayout panelLeaveMeetingTitleBar;

  private ZmLeaveMeetingTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull RelativeLayout panelLeaveMeetingTitleBar) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.panelLeaveMeetingTitleBar = panelLeaveMeetingTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLeaveMeetingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLeaveMeetingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is set, the view is
    // attached by addView below, before bind runs.
    View root = inflater.inflate(R.layout.zm_leave_meeting_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLeaveMeetingTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than with
      // the missing-view message below.
      RelativeLayout panelLeaveMeetingTitleBar = (RelativeLayout) rootView;

      return new ZmLeaveMeetingTitleBinding((RelativeLayout) rootView, btnCancelLeaveMeeting,
          panelLeaveMeetingTitleBar);
    }
    // Only the button lookup can break out of the block, so this message always names
    // btnCancelLeaveMeeting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
