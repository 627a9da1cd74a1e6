/*
 * Binds the zm_fragment_pbx_history_filter_layout layout, whose root is a ZMPrismConstraintLayout,
 * to typed fields for its buttons, notifier image and title. inflate inflates without attaching,
 * optionally adds the root to the parent, and always finishes in bind. bind resolves six children
 * by id in a fixed order. It also reuses the root itself as layoutFilter, so the same object is
 * exposed under two names. Any absent child stops binding with a NullPointerException that names
 * its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxHistoryFilterLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, also stored in layoutFilter.
   */
  private final ZMPrismConstraintLayout rootView;

  public final ZMPrismImageButton btnExitModeHistory;

  public final ZMPrismImageButton btnFilterHistory;

  public final ZMPrismImageButton btnMoreHistory;

  public final ZMPrismImageView ivFilterNotifierHistory;

  /**
   * Typed as ZMPrismImageButton even though its name begins with iv. The layout must declare a
   * view of that class under this id, or the lookup fails with ClassCastException.
   */
  public final ZMPrismImageButton ivKeyboardHistory;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  public final ZMPrismConstraintLayout layoutFilter;

  public final ZMTextView tvTitleHistory;

  private ZmFragmentPbxHistoryFilterLayoutBinding(ZMPrismConstraintLayout rootView,
      ZMPrismImageButton btnExitModeHistory, ZMPrismImageButton btnFilterHistory,
      ZMPrismImageButton btnMoreHistory, ZMPrismImageView ivFilterNotifierHistory,
      ZMPrismImageButton ivKeyboardHistory, ZMPrismConstraintLayout layoutFilter,
      ZMTextView tvTitleHistory) {
    this.rootView = rootView;
    this.btnExitModeHistory = btnExitModeHistory;
    this.btnFilterHistory = btnFilterHistory;
    this.btnMoreHistory = btnMoreHistory;
    this.ivFilterNotifierHistory = ivFilterNotifierHistory;
    this.ivKeyboardHistory = ivKeyboardHistory;
    this.layoutFilter = layoutFilter;
    this.tvTitleHistory = tvTitleHistory;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxHistoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach here, so the returned view is the root and bind can cast it to
    // ZMPrismConstraintLayout.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_history_filter_layout, parent, false);
    // The parent must be non-null when the flag is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress. A break reports whichever of the six child ids was being
   * checked at that moment.
   */
  @NonNull
  public static ZmFragmentPbxHistoryFilterLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnExitModeHistory;
      // A child found under the id but of another class throws ClassCastException here rather than
      // breaking out.
      ZMPrismImageButton btnExitModeHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnExitModeHistory == null) {
        break missingId;
      }

      id = R.id.btnFilterHistory;
      ZMPrismImageButton btnFilterHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterHistory == null) {
        break missingId;
      }

      id = R.id.btnMoreHistory;
      ZMPrismImageButton btnMoreHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreHistory == null) {
        break missingId;
      }

      id = R.id.ivFilterNotifierHistory;
      ZMPrismImageView ivFilterNotifierHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNotifierHistory == null) {
        break missingId;
      }

      id = R.id.ivKeyboardHistory;
      ZMPrismImageButton ivKeyboardHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardHistory == null) {
        break missingId;
      }

      // layoutFilter is the root itself, taken by a cast instead of a lookup, so it needs no null
      // check. Because id is not changed here, a later failure still names tvTitleHistory.
      ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) rootView;

      id = R.id.tvTitleHistory;
      ZMTextView tvTitleHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHistory == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as layoutFilter.
      return new ZmFragmentPbxHistoryFilterLayoutBinding((ZMPrismConstraintLayout) rootView,
          btnExitModeHistory, btnFilterHistory, btnMoreHistory, ivFilterNotifierHistory,
          ivKeyboardHistory, layoutFilter, tvTitleHistory);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
