/*
 * Binds the zm_list_load_more_footer layout: a LinearLayout root containing a plain View,
 * marginView, an inner LinearLayout, panelLoadMoreView, a ProgressBar and a ZMCommonTextView.
 * inflate parses the layout, and bind resolves the four children by ID in field order. bind builds
 * the binding only when all four are found; otherwise it throws with the first absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmListLoadMoreFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class at R.id.marginView satisfies bind.
   */
  @NonNull
  public final View marginView;

  /**
   * Found below the root, so it is never the root itself, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout panelLoadMoreView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMCommonTextView txtMsg;

  private ZmListLoadMoreFooterBinding(@NonNull LinearLayout rootView, @NonNull View marginView,
      @NonNull LinearLayout panelLoadMoreView, @NonNull ProgressBar progressBar,
      @NonNull ZMCommonTextView txtMsg) {
    this.rootView = rootView;
    this.marginView = marginView;
    this.panelLoadMoreView = panelLoadMoreView;
    this.progressBar = progressBar;
    this.txtMsg = txtMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmListLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmListLoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; attaching happens afterwards through addView, and
    // bind always receives the inflated footer root.
    View root = inflater.inflate(R.layout.zm_list_load_more_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmListLoadMoreFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so the exception below names whichever lookup failed
      // first; for example, a layout without both progressBar and txtMsg reports progressBar.
      id = R.id.marginView;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.panelLoadMoreView;
      LinearLayout panelLoadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (panelLoadMoreView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root throws ClassCastException only
      // after all four children are found.
      return new ZmListLoadMoreFooterBinding((LinearLayout) rootView, marginView, panelLoadMoreView,
          progressBar, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
