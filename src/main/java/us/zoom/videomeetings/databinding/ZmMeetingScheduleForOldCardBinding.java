/*
 * Binds the views of the zm_meeting_schedule_for_old_card layout to typed, non-null fields, so
 * callers can reach each card widget without their own id lookups. A caller either uses inflate,
 * which fills a parent with the layout and then runs bind on that parent, or passes an existing
 * view tree to bind directly. bind resolves all sixteen ids before it builds anything, so a
 * binding never exists with a view missing. A missing id throws instead of returning a partial
 * object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMeetingScheduleForOldCardBinding implements ViewBinding {
  /**
   * The view that the lookups searched under. On the inflate path this is the caller's parent, not
   * a view created here, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Each field is final and set once through bind, so a binding keeps pointing at the tree it was
   * built from. Covering a different tree needs a new bind call.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivChatWithEveryone;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ImageView recurring;

  @NonNull
  public final RelativeLayout rlChatBtn;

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
  public final ZMCommonTextView txtMeetingTime;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final ImageView unreadBubble;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check
   * there.
   */
  private ZmMeetingScheduleForOldCardBinding(@NonNull View rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivChatWithEveryone, @NonNull LinearLayout panelAvatars,
      @NonNull LinearLayout panelMembers, @NonNull ImageView recurring,
      @NonNull RelativeLayout rlChatBtn, @NonNull LinearLayout timerPanel,
      @NonNull ZMCommonTextView txtDate, @NonNull ConstraintLayout txtDatePanel,
      @NonNull ZMCommonTextView txtDuration, @NonNull ZMCommonTextView txtJoinedCount,
      @NonNull ZMCommonTextView txtMeetingTime, @NonNull ZMCommonTextView txtMeetingTitle,
      @NonNull ZMCommonTextView txtMoreCount, @NonNull TextView txtStatus,
      @NonNull ImageView unreadBubble) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivChatWithEveryone = ivChatWithEveryone;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.recurring = recurring;
    this.rlChatBtn = rlChatBtn;
    this.timerPanel = timerPanel;
    this.txtDate = txtDate;
    this.txtDatePanel = txtDatePanel;
    this.txtDuration = txtDuration;
    this.txtJoinedCount = txtJoinedCount;
    this.txtMeetingTime = txtMeetingTime;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
    this.txtStatus = txtStatus;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingScheduleForOldCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at runtime, so this check makes a null parent fail at once with the
    // message "parent", before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to parent, which is
    // why the binding is built on parent next rather than on the inflate result.
    inflater.inflate(R.layout.zm_meeting_schedule_for_old_card, parent);
    // Lookups cover everything under parent, not only the views just inflated, so a view with a
    // matching id that was already in parent can be picked up.
    return bind(parent);
  }

  @NonNull
  public static ZmMeetingScheduleForOldCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A full pass returns from inside the block, so the code after it runs only after a break. If
    // btnAction is found but ivChatWithEveryone is not, id still holds R.id.ivChatWithEveryone on
    // exit, and that id is reported even when later views are also missing.
    missingId: {
      id = R.id.btnAction;
      // findChildViewById is generic, so its result is cast to TextView at this assignment. A view
      // with this id but an unrelated class throws ClassCastException here instead of taking the
      // break.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivChatWithEveryone;
      ImageView ivChatWithEveryone = ViewBindings.findChildViewById(rootView, id);
      if (ivChatWithEveryone == null) {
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

      id = R.id.rlChatBtn;
      RelativeLayout rlChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlChatBtn == null) {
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

      id = R.id.unreadBubble;
      ImageView unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded.
      return new ZmMeetingScheduleForOldCardBinding(rootView, btnAction, ivChatWithEveryone,
          panelAvatars, panelMembers, recurring, rlChatBtn, timerPanel, txtDate, txtDatePanel,
          txtDuration, txtJoinedCount, txtMeetingTime, txtMeetingTitle, txtMoreCount, txtStatus,
          unreadBubble);
    }
    // getResourceName turns the numeric id into a readable name such as
    // package:id/ivChatWithEveryone, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
