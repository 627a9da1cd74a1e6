/*
 * Builds a typed holder for the zm_fax_cover_item_layout views: a button, a frame, a small preview
 * image and a title, under a ConstraintLayout root. The inflate overloads build the view tree and
 * pass its root to bind. bind finds the four children in order, fails on the first that is
 * missing, and only then builds the instance.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmFaxCoverItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout and filled by casting the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnMore;

  @NonNull
  public final ZMPrismFrameLayout frameLayout;

  @NonNull
  public final ZMPrismImageView ivSmallPreview;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmFaxCoverItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton btnMore, @NonNull ZMPrismFrameLayout frameLayout,
      @NonNull ZMPrismImageView ivSmallPreview, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.frameLayout = frameLayout;
    this.ivSmallPreview = ivSmallPreview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFaxCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout_ attributes until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFaxCoverItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; parent, if given, only decides the
    // LayoutParams type, and attaching is done below.
    View root = inflater.inflate(R.layout.zm_fax_cover_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFaxCoverItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the first child that was not found;
    // later children are not checked.
    missingId: {
      id = R.id.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      ZMPrismFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivSmallPreview;
      ZMPrismImageView ivSmallPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallPreview == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ZmFaxCoverItemLayoutBinding((ConstraintLayout) rootView, btnMore, frameLayout,
          ivSmallPreview, tvTitle);
    }
    // If only tvTitle is missing, id was last set to R.id.tvTitle, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
