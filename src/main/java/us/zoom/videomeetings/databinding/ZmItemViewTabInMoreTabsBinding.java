/*
 * Binds a row of a more-tabs list to typed fields: an arrow image, a tab image, a tab name text
 * and an unread badge image. The inflate overloads route to bind, which finds the four children in
 * a fixed order and throws on the first one absent. The binding keeps only these final references
 * and the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.badge.ZMPrismNotifierBadgeImageView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmItemViewTabInMoreTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView arrowIv;

  @NonNull
  public final ZMPrismImageView tabImg;

  @NonNull
  public final ZMPrismTextView tabNameTv;

  @NonNull
  public final ZMPrismNotifierBadgeImageView unreadCountIv;

  private ZmItemViewTabInMoreTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismImageView arrowIv, @NonNull ZMPrismImageView tabImg,
      @NonNull ZMPrismTextView tabNameTv,
      @NonNull ZMPrismNotifierBadgeImageView unreadCountIv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.tabImg = tabImg;
    this.tabNameTv = tabNameTv;
    this.unreadCountIv = unreadCountIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemViewTabInMoreTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemViewTabInMoreTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false for attachToRoot yields layout parameters for
    // that parent but returns the row's own root.
    View root = inflater.inflate(R.layout.zm_item_view_tab_in_more_tabs, parent, false);
    // With attachToParent true, parent must not be null. The row is added only after inflation, so
    // bind still receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemViewTabInMoreTabsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run arrow_iv, tab_img, tab_name_tv, unread_count_iv. A root missing both tab_img and
    // unread_count_iv therefore reports tab_img.
    missingId: {
      id = R.id.arrow_iv;
      ZMPrismImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.tab_img;
      ZMPrismImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tab_name_tv;
      ZMPrismTextView tabNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tabNameTv == null) {
        break missingId;
      }

      id = R.id.unread_count_iv;
      ZMPrismNotifierBadgeImageView unreadCountIv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountIv == null) {
        break missingId;
      }

      // All four children exist here. The cast requires the layout's top element to be a
      // ConstraintLayout.
      return new ZmItemViewTabInMoreTabsBinding((ConstraintLayout) rootView, arrowIv, tabImg,
          tabNameTv, unreadCountIv);
    }
    // getResourceName gives the package:type/entry form of the failed id. It throws
    // Resources.NotFoundException if the root's resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
