/*
 * Wraps the button-module layout: a ZMPrismConstraintLayout root with a close button, a title, a
 * recycler view for content and a separate layout named for the no-button case. The inflate
 * overloads create the tree and hand its root to bind. bind checks the four ids in a fixed order
 * and builds the binding only when all four are present, so every field of an instance is
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmAvayaButtonModuleBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnClose;

  @NonNull
  public final ZMPrismLinearLayout layoutNoButton;

  @NonNull
  public final ZMPrismRecyclerView rvContent;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Private so that instances exist only after bind has confirmed all four children.
   */
  private ZmAvayaButtonModuleBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnClose, @NonNull ZMPrismLinearLayout layoutNoButton,
      @NonNull ZMPrismRecyclerView rvContent, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutNoButton = layoutNoButton;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvayaButtonModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for the addView call. With false, the parent
   * only contributes layout params.
   */
  @NonNull
  public static ZmAvayaButtonModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's root rather than the
    // parent. bind needs the root for its lookups and the cast.
    View root = inflater.inflate(R.layout.zm_avaya_button_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAvayaButtonModuleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if rvContent is missing, btnClose and layoutNoButton have already been found,
    // id holds R.id.rvContent, and tvTitle is never looked up.
    missingId: {
      id = R.id.btnClose;
      ZMPrismButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutNoButton;
      ZMPrismLinearLayout layoutNoButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoButton == null) {
        break missingId;
      }

      id = R.id.rvContent;
      ZMPrismRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ZMPrismConstraintLayout, or the cast throws ClassCastException.
      return new ZmAvayaButtonModuleBinding((ZMPrismConstraintLayout) rootView, btnClose,
          layoutNoButton, rvContent, tvTitle);
    }
    // The exception names the missing resource, so a layout that lacks one of the four ids fails
    // at bind time instead of later at a field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
