/*
 * Binds the meetings row layout. inflate builds the tree from R.layout.zm_meetings and passes the
 * root to bind, which resolves four TextView children by id. The root itself doubles as llMeeting,
 * so the llMeeting field and getRoot() always return the same LinearLayout. A missing child makes
 * bind throw an exception that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMeetingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMeeting;

  @NonNull
  public final TextView tvMeeting;

  @NonNull
  public final TextView tvMeetingDate;

  @NonNull
  public final TextView tvMeetingNow;

  @NonNull
  public final TextView tvMeetingTime;

  private ZmMeetingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMeeting,
      @NonNull TextView tvMeeting, @NonNull TextView tvMeetingDate, @NonNull TextView tvMeetingNow,
      @NonNull TextView tvMeetingTime) {
    this.rootView = rootView;
    this.llMeeting = llMeeting;
    this.tvMeeting = tvMeeting;
    this.tvMeetingDate = tvMeetingDate;
    this.tvMeetingNow = tvMeetingNow;
    this.tvMeetingTime = tvMeetingTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only shapes its layout params. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.zm_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // llMeeting is taken from the root by a cast rather than searched for. findChildViewById
      // looks only among the root's descendants and would never match the root itself. A root that
      // is not a LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout llMeeting = (LinearLayout) rootView;

      id = R.id.tv_meeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_date;
      TextView tvMeetingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingDate == null) {
        break missingId;
      }

      id = R.id.tv_meeting_now;
      TextView tvMeetingNow = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNow == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      // The same view is passed twice, once as rootView and once as llMeeting.
      return new ZmMeetingsBinding(llMeeting, llMeeting, tvMeeting, tvMeetingDate, tvMeetingNow,
          tvMeetingTime);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // message then names the first of the four text views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
