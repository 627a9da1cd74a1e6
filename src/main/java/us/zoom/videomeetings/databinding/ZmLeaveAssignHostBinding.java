/*
 * Wraps one inflated copy of the zm_leave_assign_host layout and exposes its views as typed final
 * fields. Both inflate overloads parse the layout and pass the root to bind. bind resolves each
 * child by ID, stops at the first one it cannot find, and otherwise builds the binding through the
 * private constructor. The root must be a ConstraintLayout, because bind casts it, and the same
 * root also serves as leaveAssignHostContainer.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.R;

public final class ZmLeaveAssignHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickSearchListView attendeesListView;

  @NonNull
  public final Button btnAssign;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout frameCenter;

  /**
   * Same object as the root; bind fills it by casting the root view rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout leaveAssignHostContainer;

  @NonNull
  public final TextView tipNoParticipants;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final TextView txtTitle;

  private ZmLeaveAssignHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickSearchListView attendeesListView, @NonNull Button btnAssign,
      @NonNull Button btnBack, @NonNull EditText edtSearch, @NonNull FrameLayout frameCenter,
      @NonNull ConstraintLayout leaveAssignHostContainer, @NonNull TextView tipNoParticipants,
      @NonNull ConstraintLayout topbar, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.attendeesListView = attendeesListView;
    this.btnAssign = btnAssign;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.frameCenter = frameCenter;
    this.leaveAssignHostContainer = leaveAssignHostContainer;
    this.tipNoParticipants = tipNoParticipants;
    this.topbar = topbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLeaveAssignHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLeaveAssignHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout parameters for
    // that parent without attaching it; addView attaches it only when asked, and bind runs on the
    // same root either way.
    View root = inflater.inflate(R.layout.zm_leave_assign_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLeaveAssignHostBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and all later lookups are skipped.
    missingId: {
      id = R.id.attendeesListView;
      // The generic result type is taken from the declared variable, so a view of another class at
      // this ID fails with ClassCastException rather than returning null.
      QuickSearchListView attendeesListView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesListView == null) {
        break missingId;
      }

      id = R.id.btnAssign;
      Button btnAssign = ViewBindings.findChildViewById(rootView, id);
      if (btnAssign == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.frameCenter;
      FrameLayout frameCenter = ViewBindings.findChildViewById(rootView, id);
      if (frameCenter == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given, so the root cannot be found by
      // ID; a root of another type throws ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout leaveAssignHostContainer = (ConstraintLayout) rootView;

      id = R.id.tipNoParticipants;
      TextView tipNoParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tipNoParticipants == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmLeaveAssignHostBinding((ConstraintLayout) rootView, attendeesListView, btnAssign,
          btnBack, edtSearch, frameCenter, leaveAssignHostContainer, tipNoParticipants, topbar,
          txtTitle);
    }
    // Reached only through a break; for a layout without btnBack the message ends with a resource
    // name of the form package:id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
