/*
 * Binds the meeting schedule layout by inflating its views straight into a caller-supplied parent.
 * The binding's root is therefore that parent, not a view from the layout. The single inflate
 * overload requires a non-null parent, inflates into it and binds the parent itself. bind then
 * looks up fourteen children by id in declaration order and throws with the first missing id's
 * resource name. Because rootView is a plain View, any view can serve as root, but each child must
 * match its field's class.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMeetingScheduleBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever the caller passed in. bind applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ImageView recurring;

  @NonNull
  public final LinearLayout timerPanel;

  @NonNull
  public final ZMCommonTextView txtDate;

  @NonNull
  public final ConstraintLayout txtDatePanel;

  @NonNull
  public final ZMCommonTextView txtDuration;

  @NonNull
  public final ZMCommonTextView txtJoinedCount;

  @NonNull
  public final TextView txtMeetingStatus;

  @NonNull
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  @NonNull
  public final TextView txtStatus;

  /**
   * Stores the root and fourteen children. It is called only from bind, after every lookup has
   * succeeded.
   */
  private ZmMeetingScheduleBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull LinearLayout panelAvatars, @NonNull LinearLayout panelMembers,
      @NonNull ImageView recurring, @NonNull LinearLayout timerPanel,
      @NonNull ZMCommonTextView txtDate, @NonNull ConstraintLayout txtDatePanel,
      @NonNull ZMCommonTextView txtDuration, @NonNull ZMCommonTextView txtJoinedCount,
      @NonNull TextView txtMeetingStatus, @NonNull ZMCommonTextView txtMeetingTime,
      @NonNull ZMCommonTextView txtMeetingTitle, @NonNull ZMCommonTextView txtMoreCount,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.recurring = recurring;
    this.timerPanel = timerPanel;
    this.txtDate = txtDate;
    this.txtDatePanel = txtDatePanel;
    this.txtDuration = txtDuration;
    this.txtJoinedCount = txtJoinedCount;
    this.txtMeetingStatus = txtMeetingStatus;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attachToParent flag, so the layout is always
   * inflated into the given parent.
   */
  @NonNull
  public static ZmMeetingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException whose message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The returned view is not kept, because bind works from parent.
    inflater.inflate(R.layout.zm_meeting_schedule, parent);
    // Binding the parent means the lookups cover all of parent's children, including any that were
    // already there before this inflate, not only the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ZmMeetingScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookup order decides the report. With btnAction present but panelAvatars and txtStatus
      // missing, id holds panelAvatars's id at the break, so that is the name reported.
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.panelAvatars;
      LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }

      id = R.id.panelMembers;
      LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = R.id.recurring;
      ImageView recurring = ViewBindings.findChildViewById(rootView, id);
      if (recurring == null) {
        break missingId;
      }

      id = R.id.timerPanel;
      LinearLayout timerPanel = ViewBindings.findChildViewById(rootView, id);
      if (timerPanel == null) {
        break missingId;
      }

      id = R.id.txtDate;
      ZMCommonTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDatePanel;
      // txtDatePanel must be a ConstraintLayout. A view with this id of another class throws
      // ClassCastException at this assignment.
      ConstraintLayout txtDatePanel = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePanel == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      ZMCommonTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtJoinedCount;
      ZMCommonTextView txtJoinedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinedCount == null) {
        break missingId;
      }

      id = R.id.txtMeetingStatus;
      TextView txtMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingStatus == null) {
        break missingId;
      }

      id = R.id.txtMeetingTime;
      ZMCommonTextView txtMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTime == null) {
        break missingId;
      }

      id = R.id.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = R.id.txtMoreCount;
      ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // rootView needs no cast here because the field is declared as View.
      return new ZmMeetingScheduleBinding(rootView, btnAction, panelAvatars, panelMembers,
          recurring, timerPanel, txtDate, txtDatePanel, txtDuration, txtJoinedCount,
          txtMeetingStatus, txtMeetingTime, txtMeetingTitle, txtMoreCount, txtStatus);
    }
    // The message carries the id's full package:id/entry name rather than its number, which shows
    // which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
