/*
 * Binds a tab indicator layout whose RelativeLayout root holds two ImageViews (dot and icon), a
 * LinearLayout, a ZMCommonTextView title and a ZMDynTextSizeTextView note bubble. Each inflate
 * overload passes the inflated root to bind. bind resolves the five children in a fixed order and
 * constructs the binding only once every one of them is present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;

public final class ZmLayoutTabIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout imageText;

  @NonNull
  public final ZMCommonTextView title;

  @NonNull
  public final ZMDynTextSizeTextView txtNoteBubble;

  /**
   * Private; bind is the only caller, and it calls only with all five views resolved.
   */
  private ZmLayoutTabIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dot,
      @NonNull ImageView icon, @NonNull LinearLayout imageText, @NonNull ZMCommonTextView title,
      @NonNull ZMDynTextSizeTextView txtNoteBubble) {
    this.rootView = rootView;
    this.dot = dot;
    this.icon = icon;
    this.imageText = imageText;
    this.title = title;
    this.txtNoteBubble = txtNoteBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving inflate the parent without attaching lets the root take layout parameters suited to
    // parent, while the root itself is returned.
    View root = inflater.inflate(R.layout.zm_layout_tab_indicator, parent, false);
    // When attachToParent is true, parent cannot be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutTabIndicatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The order is dot, icon, imageText, title, txtNoteBubble. With icon and title both absent,
    // the search halts at icon, so the error names icon and title is never looked up.
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageText;
      LinearLayout imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      ZMDynTextSizeTextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and the views are passed in constructor order.
      return new ZmLayoutTabIndicatorBinding((RelativeLayout) rootView, dot, icon, imageText, title,
          txtNoteBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
