/*
 * Binds the views of the zm_sip_income_emergency layout, a ConstraintLayout root with twelve
 * required children, to final typed fields. Inflation runs through inflate into bind, which checks
 * the children in a fixed order and either returns a complete instance or throws a
 * NullPointerException naming the first missing id. The child ids and view classes are the same as
 * in ZmSipIncomeEmergencyPopBinding, and only the root type differs between the two.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipEmergencyTopView;

public final class ZmSipIncomeEmergencyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed ConstraintLayout because bind casts the layout root to
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnListenerCall;

  @NonNull
  public final SipEmergencyTopView emergencyTopView;

  @NonNull
  public final LinearLayout panelCallBtns;

  @NonNull
  public final LinearLayout panelMonitorCall;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvBuddyName;

  @NonNull
  public final TextView tvPeerNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView txtEmergencyView;

  @NonNull
  public final TextView txtListenerCall;

  /**
   * Declared as a Chronometer, so binding throws ClassCastException if the layout gives txtTimer a
   * plain TextView, even though the lookup itself finds the view.
   */
  @NonNull
  public final Chronometer txtTimer;

  /**
   * Private, so bind is the only way to create an instance, and it supplies only views it has
   * already checked against null.
   */
  private ZmSipIncomeEmergencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnListenerCall,
      @NonNull SipEmergencyTopView emergencyTopView, @NonNull LinearLayout panelCallBtns,
      @NonNull LinearLayout panelMonitorCall, @NonNull FrameLayout topView,
      @NonNull TextView tvBuddyName, @NonNull TextView tvPeerNumber, @NonNull TextView tvStatus,
      @NonNull TextView txtEmergencyView, @NonNull TextView txtListenerCall,
      @NonNull Chronometer txtTimer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnListenerCall = btnListenerCall;
    this.emergencyTopView = emergencyTopView;
    this.panelCallBtns = panelCallBtns;
    this.panelMonitorCall = panelMonitorCall;
    this.topView = topView;
    this.tvBuddyName = tvBuddyName;
    this.tvPeerNumber = tvPeerNumber;
    this.tvStatus = tvStatus;
    this.txtEmergencyView = txtEmergencyView;
    this.txtListenerCall = txtListenerCall;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipIncomeEmergencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomeEmergencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is left to the step below
    // because inflate would otherwise return the parent, not the layout root bind needs.
    View root = inflater.inflate(R.layout.zm_sip_income_emergency, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncomeEmergencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the first view that failed; with
    // both btnClose and txtTimer missing, the error reports btnClose.
    missingId: {
      id = R.id.btnClose;
      // A rootView that is not a ViewGroup makes findChildViewById return null, so it is reported
      // as a missing btnClose; a view found with this id but of another class throws
      // ClassCastException at this assignment.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnListenerCall;
      ImageView btnListenerCall = ViewBindings.findChildViewById(rootView, id);
      if (btnListenerCall == null) {
        break missingId;
      }

      id = R.id.emergencyTopView;
      SipEmergencyTopView emergencyTopView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyTopView == null) {
        break missingId;
      }

      id = R.id.panelCallBtns;
      LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = R.id.panelMonitorCall;
      LinearLayout panelMonitorCall = ViewBindings.findChildViewById(rootView, id);
      if (panelMonitorCall == null) {
        break missingId;
      }

      id = R.id.topView;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvBuddyName;
      TextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = R.id.tvPeerNumber;
      TextView tvPeerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeerNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.txtEmergencyView;
      TextView txtEmergencyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmergencyView == null) {
        break missingId;
      }

      id = R.id.txtListenerCall;
      TextView txtListenerCall = ViewBindings.findChildViewById(rootView, id);
      if (txtListenerCall == null) {
        break missingId;
      }

      id = R.id.txtTimer;
      Chronometer txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ZmSipIncomeEmergencyBinding((ConstraintLayout) rootView, btnClose, btnListenerCall,
          emergencyTopView, panelCallBtns, panelMonitorCall, topView, tvBuddyName, tvPeerNumber,
          tvStatus, txtEmergencyView, txtListenerCall, txtTimer);
    }
    // getResourceName turns the saved id into its package:type/entry form, so a missing txtTimer
    // gives a message ending in id/txtTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
