/*
 * Binds the zm_base_bottom_sheet layout, a LinearLayout root holding one required top image, so
 * callers get both without id lookups. inflate creates the tree, and bind checks for the image,
 * returning the binding or throwing a NullPointerException named after zm_bottom_sheet_top_img.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmBaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zmBottomSheetTopImg;

  private ZmBaseBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zmBottomSheetTopImg) {
    this.rootView = rootView;
    this.zmBottomSheetTopImg = zmBottomSheetTopImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned root is the layout's own LinearLayout. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.zm_base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBaseBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.zm_bottom_sheet_top_img;
      ImageView zmBottomSheetTopImg = ViewBindings.findChildViewById(rootView, id);
      if (zmBottomSheetTopImg == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the image is found; a root of another type throws
      // ClassCastException here.
      return new ZmBaseBottomSheetBinding((LinearLayout) rootView, zmBottomSheetTopImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
