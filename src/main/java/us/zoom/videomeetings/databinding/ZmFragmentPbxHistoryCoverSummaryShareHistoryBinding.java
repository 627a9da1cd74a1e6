/*
 * Binds the zm_fragment_pbx_history_cover_summary_share_history layout, whose root is a
 * LinearLayout, to four typed view fields. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then hand the root to bind. bind finds each required
 * child by id in a fixed order and throws NullPointerException naming the first absent one. A
 * successful bind therefore yields only non-null references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout only after every child was
   * found.
   */
  private final LinearLayout rootView;

  public final Button btnDone;

  /**
   * Only the RecyclerView itself is bound here, not any adapter or layout manager.
   */
  public final RecyclerView listHistory;

  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  public final ZMDynTextSizeTextView txtTitle;

  private ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding(LinearLayout rootView, Button btnDone,
      RecyclerView listHistory, ZMIOSStyleTitlebarLayout panelTitleBar,
      ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.listHistory = listHistory;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent. bind
    // needs the root to find btnDone and the other children.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_history_cover_summary_share_history, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so after a break it holds the id of the view that was not
   * found.
   */
  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.listHistory;
      RecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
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

      // Built only after all four lookups succeed.
      return new ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding((LinearLayout) rootView, btnDone,
          listHistory, panelTitleBar, txtTitle);
    }
    // The message carries the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
