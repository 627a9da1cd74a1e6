/*
 * Exposes the big video view and waiting-title text of the mini meeting window layout as typed
 * fields. The inflate overloads load the layout with attachment deferred and pass the root to
 * bind. bind finds both children, in the order shown, before building the object, and throws
 * NullPointerException naming the first child it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.sdk.MinMeetingView;
import us.zoom.videomeetings.R;

public final class ZmSdkMiniMeetingWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MinMeetingView bigVideoView;

  @NonNull
  public final TextView txtWaitingTitle;

  private ZmSdkMiniMeetingWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull MinMeetingView bigVideoView, @NonNull TextView txtWaitingTitle) {
    this.rootView = rootView;
    this.bigVideoView = bigVideoView;
    this.txtWaitingTitle = txtWaitingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkMiniMeetingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkMiniMeetingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, and the explicit addView then
    // attaches it. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_sdk_mini_meeting_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkMiniMeetingWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in order and stop at the first miss, so if both views are absent only
    // bigVideoView is reported.
    missingId: {
      id = R.id.bigVideoView;
      MinMeetingView bigVideoView = ViewBindings.findChildViewById(rootView, id);
      if (bigVideoView == null) {
        break missingId;
      }

      id = R.id.txtWaitingTitle;
      TextView txtWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingTitle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new ZmSdkMiniMeetingWindowBinding((RelativeLayout) rootView, bigVideoView,
          txtWaitingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
