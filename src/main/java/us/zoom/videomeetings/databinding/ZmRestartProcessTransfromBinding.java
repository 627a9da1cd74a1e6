/*
 * Binds the zm_restart_process_transfrom layout, which has a FrameLayout root. inflate creates the
 * tree and calls bind. bind locates two ImageViews, a LinearLayout and two TextViews under that
 * root. It either returns them together or throws an exception naming the first one it could not
 * find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmRestartProcessTransfromBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowImgView;

  @NonNull
  public final ImageView transformImgView;

  @NonNull
  public final LinearLayout transformLayout;

  @NonNull
  public final TextView transformText;

  @NonNull
  public final TextView transformTextTips;

  private ZmRestartProcessTransfromBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowImgView, @NonNull ImageView transformImgView,
      @NonNull LinearLayout transformLayout, @NonNull TextView transformText,
      @NonNull TextView transformTextTips) {
    this.rootView = rootView;
    this.arrowImgView = arrowImgView;
    this.transformImgView = transformImgView;
    this.transformLayout = transformLayout;
    this.transformText = transformText;
    this.transformTextTips = transformTextTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type narrows the interface's View to FrameLayout, so callers get the frame
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ZmRestartProcessTransfromBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRestartProcessTransfromBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_restart_process_transfrom, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRestartProcessTransfromBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, which lets the code after the labeled block report
    // which view was missing. For instance, a failed search for transformLayout leaves id equal to
    // R.id.transformLayout.
    missingId: {
      id = R.id.arrowImgView;
      ImageView arrowImgView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImgView == null) {
        break missingId;
      }

      id = R.id.transformImgView;
      ImageView transformImgView = ViewBindings.findChildViewById(rootView, id);
      if (transformImgView == null) {
        break missingId;
      }

      id = R.id.transformLayout;
      LinearLayout transformLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformLayout == null) {
        break missingId;
      }

      id = R.id.transformText;
      TextView transformText = ViewBindings.findChildViewById(rootView, id);
      if (transformText == null) {
        break missingId;
      }

      id = R.id.transformTextTips;
      TextView transformTextTips = ViewBindings.findChildViewById(rootView, id);
      if (transformTextTips == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; a layout whose root is another type fails
      // with ClassCastException.
      return new ZmRestartProcessTransfromBinding((FrameLayout) rootView, arrowImgView,
          transformImgView, transformLayout, transformText, transformTextTips);
    }
    // This point is reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
