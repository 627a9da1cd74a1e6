/*
 * Binds the zm_bo_leave_menu layout to typed fields: a ScrollView root holding four action buttons
 * and two LinearLayout panels. inflate creates the tree and passes it to bind. bind looks up the
 * six children in field order and throws a NullPointerException naming the first ID it cannot
 * find. The binding only supplies references and changes no view state itself.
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

public final class ZmBoLeaveMenuBinding implements ViewBinding {
  @NonNull
  public final Button btnConfirmEndMeeting;

  @NonNull
  public final Button btnEndMeeting;

  @NonNull
  public final Button btnLeaveBO;

  @NonNull
  public final Button btnLeaveMeeting;

  @NonNull
  public final LinearLayout panelConfirmEndMeeting;

  @NonNull
  public final LinearLayout panelNormalEndBO;

  /**
   * Returned by getRoot with the ScrollView type, so callers can use it as a ScrollView without a
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  private ZmBoLeaveMenuBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirmEndMeeting, @NonNull Button btnEndMeeting,
      @NonNull Button btnLeaveBO, @NonNull Button btnLeaveMeeting,
      @NonNull LinearLayout panelConfirmEndMeeting, @NonNull LinearLayout panelNormalEndBO) {
    this.rootView = rootView;
    this.btnConfirmEndMeeting = btnConfirmEndMeeting;
    this.btnEndMeeting = btnEndMeeting;
    this.btnLeaveBO = btnLeaveBO;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.panelConfirmEndMeeting = panelConfirmEndMeeting;
    this.panelNormalEndBO = panelNormalEndBO;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBoLeaveMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several IDs are absent the error names only the
    // earliest. With btnEndMeeting and panelNormalEndBO both missing, the break at btnEndMeeting
    // leaves id there and the later lookups never run.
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

      // The ScrollView cast comes last, so a root of the wrong type shows up as ClassCastException
      // only after every child has been found.
      return new ZmBoLeaveMenuBinding((ScrollView) rootView, btnConfirmEndMeeting, btnEndMeeting,
          btnLeaveBO, btnLeaveMeeting, panelConfirmEndMeeting, panelNormalEndBO);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmBoLeaveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBoLeaveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new root itself rather than parent, which
    // bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.zm_bo_leave_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
