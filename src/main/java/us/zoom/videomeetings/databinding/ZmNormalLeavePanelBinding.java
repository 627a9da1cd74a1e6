/*
 * Holds typed references to the views of the zm_normal_leave_panel layout, whose root is a
 * ScrollView containing six buttons and three LinearLayout groups. Both inflate overloads end in
 * bind, which looks up each required child by id, casts the root and builds the holder through the
 * private constructor. Callers then read the public final fields or getRoot. A missing child stops
 * construction with an exception, so an instance exists only when every view was found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmNormalLeavePanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in leaveNormalContainer, because bind passes
   * the one cast rootView for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEndMeeting;

  @NonNull
  public final Button btnEndWebinarAttendees;

  @NonNull
  public final Button btnEndWebinarAttendees3Times;

  @NonNull
  public final Button btnEndWebinarForSimulive;

  @NonNull
  public final Button btnLeaveMeeting;

  @NonNull
  public final Button btnLeaveWithCall;

  @NonNull
  public final LinearLayout endMeetingLayout;

  @NonNull
  public final LinearLayout endWebinarAttendeesLayout;

  @NonNull
  public final LinearLayout endWebinarForSimuliveLayout;

  @NonNull
  public final ScrollView leaveNormalContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ZmNormalLeavePanelBinding(@NonNull ScrollView rootView, @NonNull Button btnEndMeeting,
      @NonNull Button btnEndWebinarAttendees, @NonNull Button btnEndWebinarAttendees3Times,
      @NonNull Button btnEndWebinarForSimulive, @NonNull Button btnLeaveMeeting,
      @NonNull Button btnLeaveWithCall, @NonNull LinearLayout endMeetingLayout,
      @NonNull LinearLayout endWebinarAttendeesLayout,
      @NonNull LinearLayout endWebinarForSimuliveLayout,
      @NonNull ScrollView leaveNormalContainer) {
    this.rootView = rootView;
    this.btnEndMeeting = btnEndMeeting;
    this.btnEndWebinarAttendees = btnEndWebinarAttendees;
    this.btnEndWebinarAttendees3Times = btnEndWebinarAttendees3Times;
    this.btnEndWebinarForSimulive = btnEndWebinarForSimulive;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.btnLeaveWithCall = btnLeaveWithCall;
    this.endMeetingLayout = endMeetingLayout;
    this.endWebinarAttendeesLayout = endWebinarAttendeesLayout;
    this.endWebinarForSimuliveLayout = endWebinarForSimuliveLayout;
    this.leaveNormalContainer = leaveNormalContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNormalLeavePanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached. The caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalLeavePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing parent still lets it build layout params for
    // the root from that parent. Attaching is done on the next lines instead, so bind always gets
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.zm_normal_leave_panel, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNormalLeavePanelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Checks run in field order, so the reported id is the first one absent. For example, if
    // btnEndMeeting is found but btnEndWebinarAttendees is not, id still holds
    // R.id.btnEndWebinarAttendees when the break happens, and no later lookups run.
    missingId: {
      id = R.id.btnEndMeeting;
      Button btnEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnEndMeeting == null) {
        break missingId;
      }

      id = R.id.btnEndWebinarAttendees;
      Button btnEndWebinarAttendees = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWebinarAttendees == null) {
        break missingId;
      }

      id = R.id.btnEndWebinarAttendees3Times;
      Button btnEndWebinarAttendees3Times = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWebinarAttendees3Times == null) {
        break missingId;
      }

      id = R.id.btnEndWebinarForSimulive;
      Button btnEndWebinarForSimulive = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWebinarForSimulive == null) {
        break missingId;
      }

      id = R.id.btnLeaveMeeting;
      Button btnLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnLeaveWithCall;
      Button btnLeaveWithCall = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveWithCall == null) {
        break missingId;
      }

      id = R.id.endMeetingLayout;
      LinearLayout endMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (endMeetingLayout == null) {
        break missingId;
      }

      id = R.id.endWebinarAttendeesLayout;
      LinearLayout endWebinarAttendeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (endWebinarAttendeesLayout == null) {
        break missingId;
      }

      id = R.id.endWebinarForSimuliveLayout;
      LinearLayout endWebinarForSimuliveLayout = ViewBindings.findChildViewById(rootView, id);
      if (endWebinarForSimuliveLayout == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child. The cast throws
      // ClassCastException if bind is given a view that is not a ScrollView.
      ScrollView leaveNormalContainer = (ScrollView) rootView;

      return new ZmNormalLeavePanelBinding((ScrollView) rootView, btnEndMeeting,
          btnEndWebinarAttendees, btnEndWebinarAttendees3Times, btnEndWebinarForSimulive,
          btnLeaveMeeting, btnLeaveWithCall, endMeetingLayout, endWebinarAttendeesLayout,
          endWebinarForSimuliveLayout, leaveNormalContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
