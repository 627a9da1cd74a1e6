/*
 * Connects the zm_fax_cover_fragment layout to an object with twelve typed, final fields for its
 * buttons, images, banner, layouts, list and titles. inflate builds the view tree without
 * attaching it, adds it to a parent only on request, and hands the root to bind. bind looks up
 * each child in a fixed order, and the first one that is missing aborts with an exception that
 * names it. Only when every lookup succeeds does bind cast the root and call the private
 * constructor, so a returned binding never holds a null view.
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
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmFaxCoverFragmentBinding implements ViewBinding {
  /**
   * Also the declared type of layoutCovers and titleBar, but those are separate children found by
   * id, not this root.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismImageButton btnClose;

  @NonNull
  public final ZMPrismButton btnSave;

  @NonNull
  public final ZMPrismImageView imgPdf;

  @NonNull
  public final ZMPrismImageView imgPreview;

  @NonNull
  public final ZMPrismRelativeLayout infoBanner;

  @NonNull
  public final ZMPrismConstraintLayout layoutCovers;

  @NonNull
  public final ZMPrismLinearLayout layoutPreview;

  @NonNull
  public final ZMPrismRecyclerView rvCover;

  /**
   * A child of the root, found by R.id.titleBar, not the root itself.
   */
  @NonNull
  public final ZMPrismConstraintLayout titleBar;

  @NonNull
  public final ZMPrismTextView tvPreviewTitle;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Private, and called only from bind after every argument has been found non-null.
   */
  private ZmFaxCoverFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismImageButton btnClose,
      @NonNull ZMPrismButton btnSave, @NonNull ZMPrismImageView imgPdf,
      @NonNull ZMPrismImageView imgPreview, @NonNull ZMPrismRelativeLayout infoBanner,
      @NonNull ZMPrismConstraintLayout layoutCovers, @NonNull ZMPrismLinearLayout layoutPreview,
      @NonNull ZMPrismRecyclerView rvCover, @NonNull ZMPrismConstraintLayout titleBar,
      @NonNull ZMPrismTextView tvPreviewTitle, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.imgPdf = imgPdf;
    this.imgPreview = imgPreview;
    this.infoBanner = infoBanner;
    this.layoutCovers = layoutCovers;
    this.layoutPreview = layoutPreview;
    this.rvCover = rvCover;
    this.titleBar = titleBar;
    this.tvPreviewTitle = tvPreviewTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxCoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout_ attributes produce no LayoutParams until
    // the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxCoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the layout root; if it were true the inflater
    // would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.zm_fax_cover_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFaxCoverFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Setting id before each lookup means a break leaves it at the failing id; the order of the
    // steps decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.btnCancel;
      // Only descendants of rootView are searched; the root itself is skipped.
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ZMPrismImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ZMPrismButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imgPdf;
      ZMPrismImageView imgPdf = ViewBindings.findChildViewById(rootView, id);
      if (imgPdf == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ZMPrismImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.infoBanner;
      ZMPrismRelativeLayout infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      id = R.id.layoutCovers;
      ZMPrismConstraintLayout layoutCovers = ViewBindings.findChildViewById(rootView, id);
      if (layoutCovers == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      ZMPrismLinearLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.rvCover;
      // Only the view reference is taken; no adapter or layout manager is set here.
      ZMPrismRecyclerView rvCover = ViewBindings.findChildViewById(rootView, id);
      if (rvCover == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPreviewTitle;
      ZMPrismTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ZMPrismConstraintLayout root; another root type throws
      // ClassCastException even after all twelve children were found.
      return new ZmFaxCoverFragmentBinding((ZMPrismConstraintLayout) rootView, btnCancel, btnClose,
          btnSave, imgPdf, imgPreview, infoBanner, layoutCovers, layoutPreview, rvCover, titleBar,
          tvPreviewTitle, tvTitle);
    }
    // For example, if btnCancel through infoBanner are found but layoutCovers is missing, id holds
    // R.id.layoutCovers, and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
