/*
 * Binds the voicemail filter bar layout named zm_fragment_pbx_voicemail_filter_layout_new_nvg,
 * rooted at a ZMPrismConstraintLayout. Here the three action controls are ZMPrismButton. Both
 * inflate overloads pass the new root to bind. bind resolves five children by id in a fixed order
 * and either returns the binding or throws naming the first id that is missing. The root is stored
 * twice, as rootView and layoutFilter.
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

public final class ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnExitModeVoicemailNewNav;

  @NonNull
  public final ZMPrismButton btnFilterVoicemailNewNav;

  @NonNull
  public final ZMPrismButton btnMoreVoicemailNewNav;

  @NonNull
  public final ZMPrismImageView ivFilterNotifierVoicemailNewNav;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of searching
   * for it.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutFilter;

  @NonNull
  public final ZMTextView tvTitleVoicemailNewNav;

  private ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding(
      @NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnExitModeVoicemailNewNav,
      @NonNull ZMPrismButton btnFilterVoicemailNewNav,
      @NonNull ZMPrismButton btnMoreVoicemailNewNav,
      @NonNull ZMPrismImageView ivFilterNotifierVoicemailNewNav,
      @NonNull ZMPrismConstraintLayout layoutFilter,
      @NonNull ZMTextView tvTitleVoicemailNewNav) {
    this.rootView = rootView;
    this.btnExitModeVoicemailNewNav = btnExitModeVoicemailNewNav;
    this.btnFilterVoicemailNewNav = btnFilterVoicemailNewNav;
    this.btnMoreVoicemailNewNav = btnMoreVoicemailNewNav;
    this.ivFilterNotifierVoicemailNewNav = ivFilterNotifierVoicemailNewNav;
    this.layoutFilter = layoutFilter;
    this.tvTitleVoicemailNewNav = tvTitleVoicemailNewNav;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is this layout's root rather
    // than parent. If attachToParent is true, the view is added afterwards and parent must not be
    // null.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_filter_layout_new_nvg, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought.
    // Example: if btnMoreVoicemailNewNav and tvTitleVoicemailNewNav are both missing, the first
    // breaks before the second is tried, so only btnMoreVoicemailNewNav is reported.
    missingId: {
      id = R.id.btnExitModeVoicemailNewNav;
      // The generic return type means a view with this id of another class throws
      // ClassCastException here, not the missing-view NullPointerException.
      ZMPrismButton btnExitModeVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnExitModeVoicemailNewNav == null) {
        break missingId;
      }

      id = R.id.btnFilterVoicemailNewNav;
      ZMPrismButton btnFilterVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterVoicemailNewNav == null) {
        break missingId;
      }

      id = R.id.btnMoreVoicemailNewNav;
      ZMPrismButton btnMoreVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreVoicemailNewNav == null) {
        break missingId;
      }

      id = R.id.ivFilterNotifierVoicemailNewNav;
      ZMPrismImageView ivFilterNotifierVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNotifierVoicemailNewNav == null) {
        break missingId;
      }

      // Not null-checked because the root is used directly. The cast throws ClassCastException
      // when the layout root is some other type, and this happens before the last lookup runs.
      ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) rootView;

      id = R.id.tvTitleVoicemailNewNav;
      ZMTextView tvTitleVoicemailNewNav = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoicemailNewNav == null) {
        break missingId;
      }

      // Three parameters share the ZMPrismButton type, so passing them in the wrong order would
      // compile and bind the wrong buttons.
      return new ZmFragmentPbxVoicemailFilterLayoutNewNvgBinding((ZMPrismConstraintLayout) rootView,
          btnExitModeVoicemailNewNav, btnFilterVoicemailNewNav, btnMoreVoicemailNewNav,
          ivFilterNotifierVoicemailNewNav, layoutFilter, tvTitleVoicemailNewNav);
    }
    // The resource name gives package:type/entry, which makes the missing view identifiable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
