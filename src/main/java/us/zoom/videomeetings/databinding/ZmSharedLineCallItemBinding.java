/*
 * Binds the zm_shared_line_call_item layout to typed view references. inflate loads the layout and
 * hands its root to bind. bind resolves twenty child views by id and passes them to the private
 * constructor, together with the root cast to ZMPrismConstraintLayout. The root fills two slots,
 * rootView and layoutLine, so getRoot and layoutLine return the same object. Any lookup that finds
 * nothing ends binding with a NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

/**
 * Only the static factories create instances, since the constructor is private; all public fields
 * are final and fixed at construction.
 */
public final class ZmSharedLineCallItemBinding implements ViewBinding {
  /**
   * Same object as layoutLine; kept private and returned through getRoot.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismView bottomDivider;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnHangUp;

  /**
   * A ConstraintLayout Group rather than a visible widget, yet it is looked up by id like the
   * others, so binding fails if the layout drops it.
   */
  @NonNull
  public final Group groupMonitors;

  @NonNull
  public final ZMPrismButton ivAction1;

  @NonNull
  public final ZMPrismButton ivAction2;

  @NonNull
  public final ZMPrismImageView ivCallLocked;

  @NonNull
  public final ZMPrismButton ivCallOnJoin;

  @NonNull
  public final ZMPrismButton ivCallStatus;

  @NonNull
  public final ZMPrismButton ivCallStatus2;

  @NonNull
  public final ZMPrismImageView ivE2ee;

  @NonNull
  public final ZMPrismButton ivMoreOptions;

  /**
   * Not found by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutLine;

  @NonNull
  public final ZMPrismView lineVerticalDivider;

  /**
   * A Barrier draws nothing but is still a required lookup; removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier rightActions;

  @NonNull
  public final ZMPrismTextView tvCalleeUserName;

  @NonNull
  public final ZMPrismTextView tvCallerUserName;

  @NonNull
  public final ZMPrismTextView tvDivider;

  @NonNull
  public final ZMPrismTextView tvDividerMonitor;

  /**
   * Typed as Chronometer, so the view under tv_duration must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final ZMPrismTextView tvMonitors;

  /**
   * Receives the root twice, as rootView and as layoutLine; when called from bind both refer to
   * the same view.
   */
  private ZmSharedLineCallItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismView bottomDivider, @NonNull Button btnAccept, @NonNull Button btnHangUp,
      @NonNull Group groupMonitors, @NonNull ZMPrismButton ivAction1,
      @NonNull ZMPrismButton ivAction2, @NonNull ZMPrismImageView ivCallLocked,
      @NonNull ZMPrismButton ivCallOnJoin, @NonNull ZMPrismButton ivCallStatus,
      @NonNull ZMPrismButton ivCallStatus2, @NonNull ZMPrismImageView ivE2ee,
      @NonNull ZMPrismButton ivMoreOptions, @NonNull ZMPrismConstraintLayout layoutLine,
      @NonNull ZMPrismView lineVerticalDivider, @NonNull Barrier rightActions,
      @NonNull ZMPrismTextView tvCalleeUserName, @NonNull ZMPrismTextView tvCallerUserName,
      @NonNull ZMPrismTextView tvDivider, @NonNull ZMPrismTextView tvDividerMonitor,
      @NonNull Chronometer tvDuration, @NonNull ZMPrismTextView tvMonitors) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnAccept = btnAccept;
    this.btnHangUp = btnHangUp;
    this.groupMonitors = groupMonitors;
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.ivCallLocked = ivCallLocked;
    this.ivCallOnJoin = ivCallOnJoin;
    this.ivCallStatus = ivCallStatus;
    this.ivCallStatus2 = ivCallStatus2;
    this.ivE2ee = ivE2ee;
    this.ivMoreOptions = ivMoreOptions;
    this.layoutLine = layoutLine;
    this.lineVerticalDivider = lineVerticalDivider;
    this.rightActions = rightActions;
    this.tvCalleeUserName = tvCalleeUserName;
    this.tvCallerUserName = tvCallerUserName;
    this.tvDivider = tvDivider;
    this.tvDividerMonitor = tvDividerMonitor;
    this.tvDuration = tvDuration;
    this.tvMonitors = tvMonitors;
  }

  /**
   * Returns the root passed to bind, typed as ZMPrismConstraintLayout.
   */
  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSharedLineCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, which bind needs to cast;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.zm_shared_line_call_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and reports only the first miss. For example, with both iv_e2ee
   * and tv_monitors missing, iv_e2ee comes first and is the one named.
   */
  @NonNull
  public static ZmSharedLineCallItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported below.
    int id;
    // Any null lookup breaks to the throw after this block; only a full set of twenty views
    // reaches the return.
    missingId: {
      id = R.id.bottom_divider;
      ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_hang_up;
      Button btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.group_monitors;
      Group groupMonitors = ViewBindings.findChildViewById(rootView, id);
      if (groupMonitors == null) {
        break missingId;
      }

      id = R.id.iv_action1;
      ZMPrismButton ivAction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction1 == null) {
        break missingId;
      }

      id = R.id.iv_action2;
      ZMPrismButton ivAction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAction2 == null) {
        break missingId;
      }

      id = R.id.iv_call_locked;
      ZMPrismImageView ivCallLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivCallLocked == null) {
        break missingId;
      }

      id = R.id.iv_call_on_join;
      ZMPrismButton ivCallOnJoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCallOnJoin == null) {
        break missingId;
      }

      id = R.id.iv_call_status;
      ZMPrismButton ivCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatus == null) {
        break missingId;
      }

      id = R.id.iv_call_status_2;
      ZMPrismButton ivCallStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCallStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_e2ee;
      ZMPrismImageView ivE2ee = ViewBindings.findChildViewById(rootView, id);
      if (ivE2ee == null) {
        break missingId;
      }

      id = R.id.iv_more_options;
      ZMPrismButton ivMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOptions == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root of the wrong class throws
      // ClassCastException even if later ids are also missing; it needs no null check because it
      // is the argument itself.
      ZMPrismConstraintLayout layoutLine = (ZMPrismConstraintLayout) rootView;

      id = R.id.line_vertical_divider;
      ZMPrismView lineVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineVerticalDivider == null) {
        break missingId;
      }

      id = R.id.rightActions;
      Barrier rightActions = ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = R.id.tv_callee_user_name;
      ZMPrismTextView tvCalleeUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalleeUserName == null) {
        break missingId;
      }

      id = R.id.tv_caller_user_name;
      ZMPrismTextView tvCallerUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallerUserName == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      ZMPrismTextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_divider_monitor;
      ZMPrismTextView tvDividerMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvDividerMonitor == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_monitors;
      ZMPrismTextView tvMonitors = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitors == null) {
        break missingId;
      }

      // The second cast of the root cannot fail once the cast for layoutLine above has passed.
      return new ZmSharedLineCallItemBinding((ZMPrismConstraintLayout) rootView, bottomDivider,
          btnAccept, btnHangUp, groupMonitors, ivAction1, ivAction2, ivCallLocked, ivCallOnJoin,
          ivCallStatus, ivCallStatus2, ivE2ee, ivMoreOptions, layoutLine, lineVerticalDivider,
          rightActions, tvCalleeUserName, tvCallerUserName, tvDivider, tvDividerMonitor, tvDuration,
          tvMonitors);
    }
    // Reached only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
