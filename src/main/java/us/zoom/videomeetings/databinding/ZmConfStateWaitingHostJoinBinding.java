/*
 * Holds typed references to the views of the zm_conf_state_waiting_host_join layout so callers can
 * reach them without their own id lookups. Both inflate overloads create the layout and hand its
 * root to bind, which looks up each required child in a fixed order and stores them all through
 * the private constructor. If any child is missing, bind throws instead of returning, so a binding
 * that exists always has every view field set. The root is a ConstraintLayout and also serves as
 * confStateWaitJoin.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmConfStateWaitingHostJoinBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as confStateWaitJoin; bind fills both from one cast of
   * its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView center;

  /**
   * Not found by id lookup: bind casts the root view to this type, so this field and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout confStateWaitJoin;

  @NonNull
  public final TableLayout content;

  /**
   * A ConstraintLayout helper rather than a drawn view; visibility set on it is applied to every
   * view it references in the layout.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final LinearLayout panelForScheduler;

  @NonNull
  public final View placehoder;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final View progressView;

  @NonNull
  public final TableRow tableRowDate;

  @NonNull
  public final TableRow tableRowMeetingId;

  @NonNull
  public final TableRow tableRowTime;

  @NonNull
  public final ZMTipLayer tipLayerForWaitingHost;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtForScheduler;

  @NonNull
  public final TextView txtMeetingId;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtWaiting;

  /**
   * Private, so bind is the only route to an instance, and bind calls it only after every lookup
   * has succeeded.
   */
  private ZmConfStateWaitingHostJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave, @NonNull Button btnLogin,
      @NonNull TextView center, @NonNull ConstraintLayout confStateWaitJoin,
      @NonNull TableLayout content, @NonNull Group leaveCancelGroup,
      @NonNull LinearLayout panelForScheduler, @NonNull View placehoder,
      @NonNull ProgressBar progressBar1, @NonNull View progressView,
      @NonNull TableRow tableRowDate, @NonNull TableRow tableRowMeetingId,
      @NonNull TableRow tableRowTime, @NonNull ZMTipLayer tipLayerForWaitingHost,
      @NonNull ConstraintLayout topbar, @NonNull TextView txtDate,
      @NonNull TextView txtForScheduler, @NonNull TextView txtMeetingId,
      @NonNull TextView txtTime, @NonNull TextView txtWaiting) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnLeave = btnLeave;
    this.btnLogin = btnLogin;
    this.center = center;
    this.confStateWaitJoin = confStateWaitJoin;
    this.content = content;
    this.leaveCancelGroup = leaveCancelGroup;
    this.panelForScheduler = panelForScheduler;
    this.placehoder = placehoder;
    this.progressBar1 = progressBar1;
    this.progressView = progressView;
    this.tableRowDate = tableRowDate;
    this.tableRowMeetingId = tableRowMeetingId;
    this.tableRowTime = tableRowTime;
    this.tipLayerForWaitingHost = tipLayerForWaitingHost;
    this.topbar = topbar;
    this.txtDate = txtDate;
    this.txtForScheduler = txtForScheduler;
    this.txtMeetingId = txtMeetingId;
    this.txtTime = txtTime;
    this.txtWaiting = txtWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams from, so the layout_
   * attributes on the root element are not applied until a caller adds the root to a container.
   */
  @NonNull
  public static ZmConfStateWaitingHostJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static ZmConfStateWaitingHostJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attachment is held back
    // and done explicitly below.
    View root = inflater.inflate(R.layout.zm_conf_state_waiting_host_join, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing-view failure leaves the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root by searching below it for each required id,
   * throwing on the first one that is absent.
   */
  @NonNull
  public static ZmConfStateWaitingHostJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed,
    // skipping the return and falling through to the exception below.
    missingId: {
      id = R.id.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.center;
      TextView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so the root is
      // cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout confStateWaitJoin = (ConstraintLayout) rootView;

      id = R.id.content;
      TableLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.leaveCancelGroup;
      // The lookup's return type is taken from the variable, so a view with this id that is not a
      // Group fails with ClassCastException rather than being treated as missing.
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = R.id.panelForScheduler;
      LinearLayout panelForScheduler = ViewBindings.findChildViewById(rootView, id);
      if (panelForScheduler == null) {
        break missingId;
      }

      id = R.id.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tableRowDate;
      TableRow tableRowDate = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDate == null) {
        break missingId;
      }

      id = R.id.tableRowMeetingId;
      TableRow tableRowMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (tableRowMeetingId == null) {
        break missingId;
      }

      id = R.id.tableRowTime;
      TableRow tableRowTime = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTime == null) {
        break missingId;
      }

      id = R.id.tipLayerForWaitingHost;
      ZMTipLayer tipLayerForWaitingHost = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForWaitingHost == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtForScheduler;
      TextView txtForScheduler = ViewBindings.findChildViewById(rootView, id);
      if (txtForScheduler == null) {
        break missingId;
      }

      id = R.id.txtMeetingId;
      TextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtWaiting;
      TextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiting == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new ZmConfStateWaitingHostJoinBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, btnLeave, btnLogin, center, confStateWaitJoin, content,
          leaveCancelGroup, panelForScheduler, placehoder, progressBar1, progressView, tableRowDate,
          tableRowMeetingId, tableRowTime, tipLayerForWaitingHost, topbar, txtDate, txtForScheduler,
          txtMeetingId, txtTime, txtWaiting);
    }
    // For example, if btnLeave was absent, id is still R.id.btnLeave, and the message reads
    // "Missing required view with ID: " followed by the package:id/btnLeave name from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
