/*
 * Gives typed access to four required children of the zm_feature_list_item layout, whose root is a
 * ConstraintLayout: an ImageButton, two AppCompatImageViews and a ZMCommonTextView. Both inflate
 * methods funnel into bind, which finds each child once in a fixed order. The returned object just
 * holds those references for the caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmFeatureListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton acitonImg;

  @NonNull
  public final AppCompatImageView dragImg;

  @NonNull
  public final AppCompatImageView featureIcon;

  @NonNull
  public final ZMCommonTextView featureTxt;

  private ZmFeatureListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acitonImg, @NonNull AppCompatImageView dragImg,
      @NonNull AppCompatImageView featureIcon, @NonNull ZMCommonTextView featureTxt) {
    this.rootView = rootView;
    this.acitonImg = acitonImg;
    this.dragImg = dragImg;
    this.featureIcon = featureIcon;
    this.featureTxt = featureTxt;
  }

  /**
   * Returns the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFeatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeatureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is attached by addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_feature_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFeatureListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the constructor and reaches the throw with id still set to
    // the child that was not found. For example, a missing dragImg stops the search before
    // featureIcon and featureTxt.
    missingId: {
      id = R.id.acitonImg;
      ImageButton acitonImg = ViewBindings.findChildViewById(rootView, id);
      if (acitonImg == null) {
        break missingId;
      }

      id = R.id.dragImg;
      AppCompatImageView dragImg = ViewBindings.findChildViewById(rootView, id);
      if (dragImg == null) {
        break missingId;
      }

      id = R.id.featureIcon;
      AppCompatImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.featureTxt;
      ZMCommonTextView featureTxt = ViewBindings.findChildViewById(rootView, id);
      if (featureTxt == null) {
        break missingId;
      }

      return new ZmFeatureListItemBinding((ConstraintLayout) rootView, acitonImg, dragImg,
          featureIcon, featureTxt);
    }
    // The message is built from the resource name of the missing id, so the failure points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
