/*
 * Binds the voicemail filter bar layout, rooted at a ZMPrismConstraintLayout, to typed fields.
 * Both inflate overloads end in bind. bind checks six child ids in order and then either builds
 * the binding or throws a NullPointerException carrying the resource name of the first missing id.
 * The root fills two fields, rootView and layoutFilter, so both refer to the same object.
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

public final class ZmFragmentPbxVoicemailFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageButton btnExitModeVoicemail;

  @NonNull
  public final ZMPrismImageButton btnFilterVoicemail;

  @NonNull
  public final ZMPrismImageButton btnMoreVoicemail;

  @NonNull
  public final ZMPrismImageView ivFilterNotifierVoicemail;

  @NonNull
  public final ZMPrismImageButton ivKeyboardVoicemail;

  /**
   * Same object as rootView. bind takes it from the root by cast, not by an id lookup.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutFilter;

  @NonNull
  public final ZMTextView tvTitleVoicemail;

  private ZmFragmentPbxVoicemailFilterLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageButton btnExitModeVoicemail,
      @NonNull ZMPrismImageButton btnFilterVoicemail,
      @NonNull ZMPrismImageButton btnMoreVoicemail,
      @NonNull ZMPrismImageView ivFilterNotifierVoicemail,
      @NonNull ZMPrismImageButton ivKeyboardVoicemail,
      @NonNull ZMPrismConstraintLayout layoutFilter, @NonNull ZMTextView tvTitleVoicemail) {
    this.rootView = rootView;
    this.btnExitModeVoicemail = btnExitModeVoicemail;
    this.btnFilterVoicemail = btnFilterVoicemail;
    this.btnMoreVoicemail = btnMoreVoicemail;
    this.ivFilterNotifierVoicemail = ivFilterNotifierVoicemail;
    this.ivKeyboardVoicemail = ivKeyboardVoicemail;
    this.layoutFilter = layoutFilter;
    this.tvTitleVoicemail = tvTitleVoicemail;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxVoicemailFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root, which bind needs; with true it would
    // return parent instead. The manual addView below therefore needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_voicemail_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxVoicemailFilterLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after any break it names the view that was not
    // found.
    missingId: {
      id = R.id.btnExitModeVoicemail;
      // Because findChildViewById is generic, a view with this id but a different class fails with
      // ClassCastException at this assignment, not through the missing-id path.
      ZMPrismImageButton btnExitModeVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (btnExitModeVoicemail == null) {
        break missingId;
      }

      id = R.id.btnFilterVoicemail;
      ZMPrismImageButton btnFilterVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterVoicemail == null) {
        break missingId;
      }

      id = R.id.btnMoreVoicemail;
      ZMPrismImageButton btnMoreVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreVoicemail == null) {
        break missingId;
      }

      id = R.id.ivFilterNotifierVoicemail;
      ZMPrismImageView ivFilterNotifierVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNotifierVoicemail == null) {
        break missingId;
      }

      id = R.id.ivKeyboardVoicemail;
      ZMPrismImageButton ivKeyboardVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardVoicemail == null) {
        break missingId;
      }

      // No lookup and no null check, because the root itself serves as this view. The cast runs
      // before the tvTitleVoicemail lookup, so a root of another type throws ClassCastException
      // even when that title view is also missing.
      ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) rootView;

      id = R.id.tvTitleVoicemail;
      ZMTextView tvTitleVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleVoicemail == null) {
        break missingId;
      }

      // rootView and layoutFilter receive the same instance. Argument order must match the
      // constructor's parameters, and four of them share the ZMPrismImageButton type, so a swap
      // would still compile.
      return new ZmFragmentPbxVoicemailFilterLayoutBinding((ZMPrismConstraintLayout) rootView,
          btnExitModeVoicemail, btnFilterVoicemail, btnMoreVoicemail, ivFilterNotifierVoicemail,
          ivKeyboardVoicemail, layoutFilter, tvTitleVoicemail);
    }
    // Reached only through break. Example: if ivKeyboardVoicemail alone is absent, the first four
    // lookups succeed, the fifth breaks, and the message ends with ivKeyboardVoicemail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
