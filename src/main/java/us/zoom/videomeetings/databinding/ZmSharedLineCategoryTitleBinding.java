/*
 * Binds the zm_shared_line_category_title layout, whose root is a ZMPrismLinearLayout holding one
 * required text view, tvTitle. inflate loads the layout, and bind resolves that view or throws a
 * NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSharedLineCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmSharedLineCategoryTitleBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSharedLineCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; it is added to parent only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_shared_line_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only error bind can raise from this block is a missing tvTitle. The
   * root is cast only after that lookup succeeds.
   */
  @NonNull
  public static ZmSharedLineCategoryTitleBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmSharedLineCategoryTitleBinding((ZMPrismLinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
