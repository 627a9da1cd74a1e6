/*
 * Gives typed, final references to the views of the zm_fragment_pbx_history_cover_summary_share
 * layout, whose root is a ConstraintLayout. Callers either inflate the layout through an inflate
 * overload, which always ends in bind, or pass an already inflated root straight to bind. bind
 * looks up eleven child views by id and either builds the object or throws. A returned binding
 * therefore never holds a null view. The constructor is private, so bind is the only place an
 * instance is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryShareBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the view it is given to ConstraintLayout,
   * so a root of another class fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnShare;

  /**
   * The three dividers are typed as plain View, so callers get only View methods on them without
   * casting.
   */
  public final View divider0;

  public final View divider1;

  public final View divider2;

  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  public final LinearLayout shareAsView;

  public final LinearLayout shareHistoryView;

  public final LinearLayout shareWithView;

  public final TextView tvSelectedNum;

  public final ZMDynTextSizeTextView txtTitle;

  private ZmFragmentPbxHistoryCoverSummaryShareBinding(ConstraintLayout rootView, Button btnCancel,
      Button btnShare, View divider0, View divider1, View divider2,
      ZMIOSStyleTitlebarLayout panelTitleBar, LinearLayout shareAsView,
      LinearLayout shareHistoryView, LinearLayout shareWithView, TextView tvSelectedNum,
      ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnShare = btnShare;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.panelTitleBar = panelTitleBar;
    this.shareAsView = shareAsView;
    this.shareHistoryView = shareHistoryView;
    this.shareWithView = shareWithView;
    this.tvSelectedNum = tvSelectedNum;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the inflated root gets no layout params from
    // a parent. The caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a given parent only supplies layout params for the root. If
    // attachToRoot were true, inflate would return the parent instead of the layout root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_share, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order, and id always holds the id being checked. For example, if
   * shareAsView and txtTitle are both absent, only shareAsView is named in the exception.
   */
  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns a generic type, so a child that matches the id but has another
      // class fails with ClassCastException at this assignment instead of breaking out.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.shareAsView;
      LinearLayout shareAsView = ViewBindings.findChildViewById(rootView, id);
      if (shareAsView == null) {
        break missingId;
      }

      id = R.id.shareHistoryView;
      LinearLayout shareHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (shareHistoryView == null) {
        break missingId;
      }

      id = R.id.shareWithView;
      LinearLayout shareWithView = ViewBindings.findChildViewById(rootView, id);
      if (shareWithView == null) {
        break missingId;
      }

      id = R.id.tvSelectedNum;
      TextView tvSelectedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNum == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast of rootView happens after the
      // child checks, so a missing child is reported before a wrong root class.
      return new ZmFragmentPbxHistoryCoverSummaryShareBinding((ConstraintLayout) rootView, btnCancel,
          btnShare, divider0, divider1, divider2, panelTitleBar, shareAsView, shareHistoryView,
          shareWithView, tvSelectedNum, txtTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
