/*
 * Binds zm_bo_leave_panel to typed references. It carries the same buttons and panels as the leave
 * menu, plus a leaveBoContainer field. inflate builds the tree, and bind resolves the children by
 * ID, throwing a NullPointerException with the resource name of the first one missing.
 * leaveBoContainer and the private root are one object, so callers may use either.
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

public final class ZmBoLeavePanelBinding implements ViewBinding {
  @NonNull
  public final Button btnConfirmEndMeeting;

  @NonNull
  public final Button btnEndMeeting;

  @NonNull
  public final Button btnLeaveBO;

  @NonNull
  public final Button btnLeaveMeeting;

  /**
   * Not looked up by ID. bind sets it to the root ScrollView, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView leaveBoContainer;

  @NonNull
  public final LinearLayout panelConfirmEndMeeting;

  @NonNull
  public final LinearLayout panelNormalEndBO;

  @NonNull
  private final ScrollView rootView;

  private ZmBoLeavePanelBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirmEndMeeting, @NonNull Button btnEndMeeting,
      @NonNull Button btnLeaveBO, @NonNull Button btnLeaveMeeting,
      @NonNull ScrollView leaveBoContainer, @NonNull LinearLayout panelConfirmEndMeeting,
      @NonNull LinearLayout panelNormalEndBO) {
    this.rootView = rootView;
    this.btnConfirmEndMeeting = btnConfirmEndMeeting;
    this.btnEndMeeting = btnEndMeeting;
    this.btnLeaveBO = btnLeaveBO;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.leaveBoContainer = leaveBoContainer;
    this.panelConfirmEndMeeting = panelConfirmEndMeeting;
    this.panelNormalEndBO = panelNormalEndBO;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBoLeavePanelBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup and read only after the labeled block exits early, so it
    // always names the view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.btnConfirmEndMeeting;
      Button btnConfirmEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmEndMeeting == null) {
        break missingId;
      }

      id = R.id.btnEndMeeting;
      Button btnEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnEndMeeting == null) {
        break missingId;
      }

      id = R.id.btnLeaveBO;
      Button btnLeaveBO = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveBO == null) {
        break missingId;
      }

      id = R.id.btnLeaveMeeting;
      Button btnLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMeeting == null) {
        break missingId;
      }

      // Sits between two lookups but checks no ID. A root that is not a ScrollView throws
      // ClassCastException here, before panelConfirmEndMeeting and panelNormalEndBO are checked.
      ScrollView leaveBoContainer = (ScrollView) rootView;

      id = R.id.panelConfirmEndMeeting;
      LinearLayout panelConfirmEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelConfirmEndMeeting == null) {
        break missingId;
      }

      id = R.id.panelNormalEndBO;
      LinearLayout panelNormalEndBO = ViewBindings.findChildViewById(rootView, id);
      if (panelNormalEndBO == null) {
        break missingId;
      }

      return new ZmBoLeavePanelBinding((ScrollView) rootView, btnConfirmEndMeeting, btnEndMeeting,
          btnLeaveBO, btnLeaveMeeting, leaveBoContainer, panelConfirmEndMeeting, panelNormalEndBO);
    }
    // Reached only through a break. The resource name identifies the layout ID, for example ending
    // in id/panelNormalEndBO when that panel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmBoLeavePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBoLeavePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is the new
    // ScrollView root.
    View root = inflater.inflate(R.layout.zm_bo_leave_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
