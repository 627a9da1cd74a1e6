/*
 * Binds the disabled alert layout: a LinearLayout root and the ZMCommonTextView inside it. inflate
 * builds the tree and calls bind. bind needs only one child lookup because the llDisabledAlert
 * field is the root itself.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMeetingDisabledAlertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDisabledAlert;

  @NonNull
  public final ZMCommonTextView txtDisabledAlert;

  /**
   * bind passes the same object as rootView and llDisabledAlert, so either field reaches the root.
   */
  private ZmMeetingDisabledAlertViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDisabledAlert, @NonNull ZMCommonTextView txtDisabledAlert) {
    this.rootView = rootView;
    this.llDisabledAlert = llDisabledAlert;
    this.txtDisabledAlert = txtDisabledAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingDisabledAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingDisabledAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_meeting_disabled_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingDisabledAlertViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is taken by cast instead of by
      // id. A root of another type throws ClassCastException here.
      LinearLayout llDisabledAlert = (LinearLayout) rootView;

      id = R.id.txtDisabledAlert;
      ZMCommonTextView txtDisabledAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtDisabledAlert == null) {
        break missingId;
      }

      return new ZmMeetingDisabledAlertViewBinding((LinearLayout) rootView, llDisabledAlert,
          txtDisabledAlert);
    }
    // Reached only when txtDisabledAlert was not found, because that is the only id ever assigned,
    // so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
