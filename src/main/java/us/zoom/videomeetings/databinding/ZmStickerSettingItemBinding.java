/*
 * Binds the zm_sticker_setting_item layout, a RelativeLayout root holding an ImageView, a
 * ProgressBar and two plain Views. The inflate overloads create the tree and end in bind, which
 * resolves the four children in a fixed order. It builds the holder only when all four are
 * present; otherwise it throws with the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmStickerSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSticker;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * selectBGLineView and selectBGView are typed only as View, so any widget-specific use needs a
   * cast by the caller.
   */
  @NonNull
  public final View selectBGLineView;

  @NonNull
  public final View selectBGView;

  private ZmStickerSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSticker, @NonNull ProgressBar progressBar,
      @NonNull View selectBGLineView, @NonNull View selectBGView) {
    this.rootView = rootView;
    this.imgSticker = imgSticker;
    this.progressBar = progressBar;
    this.selectBGLineView = selectBGLineView;
    this.selectBGView = selectBGView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is detached and has no
   * layout params from a parent.
   */
  @NonNull
  public static ZmStickerSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmStickerSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_sticker_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmStickerSettingItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the labeled block to the error below.
    int id;
    // Order is imgSticker, progressBar, selectBGLineView, selectBGView; if imgSticker and
    // progressBar exist but selectBGLineView does not, the error names selectBGLineView and
    // selectBGView is never looked up.
    missingId: {
      id = R.id.imgSticker;
      ImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectBGLineView;
      View selectBGLineView = ViewBindings.findChildViewById(rootView, id);
      if (selectBGLineView == null) {
        break missingId;
      }

      id = R.id.selectBGView;
      View selectBGView = ViewBindings.findChildViewById(rootView, id);
      if (selectBGView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ZmStickerSettingItemBinding((RelativeLayout) rootView, imgSticker, progressBar,
          selectBGLineView, selectBGView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
