/*
 * Binds an empty-state view rooted in a ConstraintLayout that holds an icon, a sub-tips frame and
 * three text views. bind casts the root once and stores it twice, as rootView and as emptyLayout.
 * It then checks the five children by id in a fixed order, and the first one absent aborts binding
 * with a NullPointerException that gives its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class LayoutZmListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as getRoot(), because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ZMPrismImageView ivIcon;

  @NonNull
  public final FrameLayout layoutSubTips;

  @NonNull
  public final ZMPrismTextView tvReact;

  @NonNull
  public final ZMPrismTextView tvSubTips;

  @NonNull
  public final ZMPrismTextView tvTips;

  private LayoutZmListEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ZMPrismImageView ivIcon,
      @NonNull FrameLayout layoutSubTips, @NonNull ZMPrismTextView tvReact,
      @NonNull ZMPrismTextView tvSubTips, @NonNull ZMPrismTextView tvTips) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivIcon = ivIcon;
    this.layoutSubTips = layoutSubTips;
    this.tvReact = tvReact;
    this.tvSubTips = tvSubTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmListEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup and is not searched for by id. A root of another class
      // therefore fails with ClassCastException before any child check runs.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ZMPrismImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutSubTips;
      // Worked case: with ivIcon present and layoutSubTips absent, id is R.id.layoutSubTips when
      // the block is left. The message ends in that id's resource name, and tvReact, tvSubTips and
      // tvTips are never looked up.
      FrameLayout layoutSubTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTips == null) {
        break missingId;
      }

      id = R.id.tvReact;
      ZMPrismTextView tvReact = ViewBindings.findChildViewById(rootView, id);
      if (tvReact == null) {
        break missingId;
      }

      id = R.id.tvSubTips;
      ZMPrismTextView tvSubTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      ZMPrismTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new LayoutZmListEmptyViewBinding((ConstraintLayout) rootView, emptyLayout, ivIcon,
          layoutSubTips, tvReact, tvSubTips, tvTips);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message gives the view's name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
