/*
 * Inflates or wraps the zm_fragment_pbx_history_cover_summary_edit layout and exposes eleven views
 * under a LinearLayout root. There are cancel and save buttons, three EditTexts with their title
 * TextViews, a title bar panel and two dividers. Both inflate overloads hand the new root to bind.
 * Bind searches for each view by id in a fixed sequence and constructs the binding only when none
 * is missing. A missing view turns into a NullPointerException carrying that view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryEditBinding implements ViewBinding {
  /**
   * Exposed through getRoot; set by casting the view given to bind, so a root that is not a
   * LinearLayout throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * The three text fields below are read and written by callers directly; the binding only holds
   * the references.
   */
  @NonNull
  public final EditText etNextSteps;

  @NonNull
  public final EditText etQuickRecap;

  @NonNull
  public final EditText etSummary;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView tvNextStepsTitle;

  @NonNull
  public final TextView tvQuickRecapTitle;

  @NonNull
  public final TextView tvSummaryTitle;

  /**
   * The dividers are typed as plain View, so the lookup needs no subclass.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private ZmFragmentPbxHistoryCoverSummaryEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull EditText etNextSteps,
      @NonNull EditText etQuickRecap, @NonNull EditText etSummary,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView tvNextStepsTitle,
      @NonNull TextView tvQuickRecapTitle, @NonNull TextView tvSummaryTitle,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etNextSteps = etNextSteps;
    this.etQuickRecap = etQuickRecap;
    this.etSummary = etSummary;
    this.panelTitleBar = panelTitleBar;
    this.tvNextStepsTitle = tvNextStepsTitle;
    this.tvQuickRecapTitle = tvQuickRecapTitle;
    this.tvSummaryTitle = tvSummaryTitle;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params. Asking inflate to attach would make it return the
    // parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_edit, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryEditBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id for the error below.
    int id;
    // The searches run from btnCancel to viewDivider2. Each writes id first, so a break to the
    // throw below leaves id on the first view not found. Example: if etQuickRecap and
    // tvSummaryTitle are both absent, the break happens at etQuickRecap and only that id is
    // reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etNextSteps;
      EditText etNextSteps = ViewBindings.findChildViewById(rootView, id);
      if (etNextSteps == null) {
        break missingId;
      }

      id = R.id.etQuickRecap;
      EditText etQuickRecap = ViewBindings.findChildViewById(rootView, id);
      if (etQuickRecap == null) {
        break missingId;
      }

      id = R.id.etSummary;
      EditText etSummary = ViewBindings.findChildViewById(rootView, id);
      if (etSummary == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.tvNextStepsTitle;
      TextView tvNextStepsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStepsTitle == null) {
        break missingId;
      }

      id = R.id.tvQuickRecapTitle;
      TextView tvQuickRecapTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickRecapTitle == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null views.
      return new ZmFragmentPbxHistoryCoverSummaryEditBinding((LinearLayout) rootView, btnCancel,
          btnSave, etNextSteps, etQuickRecap, etSummary, panelTitleBar, tvNextStepsTitle,
          tvQuickRecapTitle, tvSummaryTitle, viewDivider1, viewDivider2);
    }
    // Converts the numeric id of the failing view into its package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
