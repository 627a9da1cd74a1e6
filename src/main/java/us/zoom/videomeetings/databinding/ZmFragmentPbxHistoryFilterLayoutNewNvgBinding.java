/*
 * Binds the zm_fragment_pbx_history_filter_layout_new_nvg layout, whose root is a
 * ZMPrismConstraintLayout, to typed fields. Its buttons are ZMPrismButton instead of image
 * buttons, and there is no keyboard button. inflate inflates without attaching, optionally adds
 * the root to the parent, and then calls bind. bind resolves five children by id in a fixed order
 * and exposes the root itself again as layoutFilter. The first absent child aborts binding with a
 * NullPointerException that names its resource.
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
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryFilterLayoutNewNvgBinding implements ViewBinding {
  /**
   * Root of the layout, the same object later stored in layoutFilter.
   */
  private final ZMPrismConstraintLayout rootView;

  public final ZMPrismButton btnExitModeHistoryNewNav;

  public final ZMPrismButton btnFilterHistoryNewNav;

  public final ZMPrismButton btnMoreHistoryNewNav;

  public final ZMPrismImageView ivFilterNotifierHistoryNewNav;

  /**
   * Always identical to rootView; bind fills both from the same cast.
   */
  public final ZMPrismConstraintLayout layoutFilter;

  public final ZMTextView tvTitleHistoryNewNav;

  private ZmFragmentPbxHistoryFilterLayoutNewNvgBinding(ZMPrismConstraintLayout rootView,
      ZMPrismButton btnExitModeHistoryNewNav, ZMPrismButton btnFilterHistoryNewNav,
      ZMPrismButton btnMoreHistoryNewNav, ZMPrismImageView ivFilterNotifierHistoryNewNav,
      ZMPrismConstraintLayout layoutFilter, ZMTextView tvTitleHistoryNewNav) {
    this.rootView = rootView;
    this.btnExitModeHistoryNewNav = btnExitModeHistoryNewNav;
    this.btnFilterHistoryNewNav = btnFilterHistoryNewNav;
    this.btnMoreHistoryNewNav = btnMoreHistoryNewNav;
    this.ivFilterNotifierHistoryNewNav = ivFilterNotifierHistoryNewNav;
    this.layoutFilter = layoutFilter;
    this.tvTitleHistoryNewNav = tvTitleHistoryNewNav;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryFilterLayoutNewNvgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryFilterLayoutNewNvgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_history_filter_layout_new_nvg, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five child lookups run in order. If, say, btnMoreHistoryNewNav and tvTitleHistoryNewNav
   * are both absent, only btnMoreHistoryNewNav is reported.
   */
  @NonNull
  public static ZmFragmentPbxHistoryFilterLayoutNewNvgBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnExitModeHistoryNewNav;
      // A matching id on a view that is not a ZMPrismButton throws ClassCastException at this
      // assignment.
      ZMPrismButton btnExitModeHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnExitModeHistoryNewNav == null) {
        break missingId;
      }

      id = R.id.btnFilterHistoryNewNav;
      ZMPrismButton btnFilterHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterHistoryNewNav == null) {
        break missingId;
      }

      id = R.id.btnMoreHistoryNewNav;
      ZMPrismButton btnMoreHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreHistoryNewNav == null) {
        break missingId;
      }

      id = R.id.ivFilterNotifierHistoryNewNav;
      ZMPrismImageView ivFilterNotifierHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNotifierHistoryNewNav == null) {
        break missingId;
      }

      // layoutFilter is taken from the root by a cast rather than a lookup. It cannot be missing
      // and leaves id unchanged.
      ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) rootView;

      // The last child lookup. Once it passes, every field for the constructor is non-null.
      id = R.id.tvTitleHistoryNewNav;
      ZMTextView tvTitleHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHistoryNewNav == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutFilter.
      return new ZmFragmentPbxHistoryFilterLayoutNewNvgBinding((ZMPrismConstraintLayout) rootView,
          btnExitModeHistoryNewNav, btnFilterHistoryNewNav, btnMoreHistoryNewNav,
          ivFilterNotifierHistoryNewNav, layoutFilter, tvTitleHistoryNewNav);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
