/*
 * Holds typed references to the views of the zm_sip_diagnostics_problem layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and passes its root to bind. bind looks
 * up five child views by id in a fixed order and either returns an instance holding all of them or
 * throws a NullPointerException naming the first id not found. The fields are final and set once
 * in the private constructor, so every instance is fully populated.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSipDiagnosticsProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView listProblemIssue;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView zmProblemTipView;

  private ZmSipDiagnosticsProblemBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull RecyclerView listProblemIssue,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView zmProblemTipView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listProblemIssue = listProblemIssue;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.zmProblemTipView = zmProblemTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipDiagnosticsProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the unattached case: with no parent, no container supplies layout params for
    // the root and nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params. The addView below
    // attaches the root when attachToParent is true and throws a NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.zm_sip_diagnostics_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run in field order, so when several views are missing the exception names the
      // earliest one; btnBack is reported before list_problem_issue.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.list_problem_issue;
      RecyclerView listProblemIssue = ViewBindings.findChildViewById(rootView, id);
      if (listProblemIssue == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zm_problem_tip_view;
      TextView zmProblemTipView = ViewBindings.findChildViewById(rootView, id);
      if (zmProblemTipView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, so the root of a layout with a different
      // root type throws ClassCastException even if all five ids are found.
      return new ZmSipDiagnosticsProblemBinding((LinearLayout) rootView, btnBack, listProblemIssue,
          panelTitleBar, txtTitle, zmProblemTipView);
    }
    // The message carries the resource name rather than the raw integer, so a missing txtTitle
    // yields a name ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
