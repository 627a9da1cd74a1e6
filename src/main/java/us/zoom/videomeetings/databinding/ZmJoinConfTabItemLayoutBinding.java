/*
 * Binds the zm_join_conf_tab_item_layout layout, a FrameLayout root holding one image and one text
 * view. Both inflate overloads inflate the layout and pass its root to bind, which looks up the
 * two children in order. If either child is missing, bind throws a NullPointerException naming it;
 * otherwise it builds the object holding final references to the root and both children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmJoinConfTabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView zmJoinConfTabItemImage;

  @NonNull
  public final AppCompatTextView zmJoinConfTabItemText;

  /**
   * Reached only from bind, with both children already confirmed non-null.
   */
  private ZmJoinConfTabItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView zmJoinConfTabItemImage,
      @NonNull AppCompatTextView zmJoinConfTabItemText) {
    this.rootView = rootView;
    this.zmJoinConfTabItemImage = zmJoinConfTabItemImage;
    this.zmJoinConfTabItemText = zmJoinConfTabItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmJoinConfTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinConfTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false; attachToParent
    // triggers the addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_join_conf_tab_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmJoinConfTabItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported below.
    int id;
    // The image is looked up first, so when both children are missing, the message reports
    // zm_join_conf_tab_item_image, since id still holds that value at the break.
    missingId: {
      id = R.id.zm_join_conf_tab_item_image;
      AppCompatImageView zmJoinConfTabItemImage = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfTabItemImage == null) {
        break missingId;
      }

      id = R.id.zm_join_conf_tab_item_text;
      AppCompatTextView zmJoinConfTabItemText = ViewBindings.findChildViewById(rootView, id);
      if (zmJoinConfTabItemText == null) {
        break missingId;
      }

      // A root other than a FrameLayout fails this cast with a ClassCastException.
      return new ZmJoinConfTabItemLayoutBinding((FrameLayout) rootView, zmJoinConfTabItemImage,
          zmJoinConfTabItemText);
    }
    // The id is translated to its resource name so the error states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
