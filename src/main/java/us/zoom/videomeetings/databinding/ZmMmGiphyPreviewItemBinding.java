/*
 * Binds a preview item whose root is a RelativeLayout holding a gif view and a download progress
 * bar. `inflate` defers to `bind`, which requires both children by id. The root is exposed twice,
 * once as `rootView` and once as `giphyPreviewItemLayout`.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;

public final class ZmMmGiphyPreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMGifView giphyPreviewItemGifView;

  /**
   * The same object as `rootView`, because `bind` assigns the cast root here instead of searching
   * for a child, so no lookup can fail for this field.
   */
  @NonNull
  public final RelativeLayout giphyPreviewItemLayout;

  @NonNull
  public final ProgressBar progressBarDownload;

  private ZmMmGiphyPreviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMGifView giphyPreviewItemGifView,
      @NonNull RelativeLayout giphyPreviewItemLayout,
      @NonNull ProgressBar progressBarDownload) {
    this.rootView = rootView;
    this.giphyPreviewItemGifView = giphyPreviewItemGifView;
    this.giphyPreviewItemLayout = giphyPreviewItemLayout;
    this.progressBarDownload = progressBarDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmGiphyPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmGiphyPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_giphy_preview_item, parent, false);
    // When `attachToParent` is true the parent must be non-null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmGiphyPreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giphy_preview_item_gifView;
      ZMGifView giphyPreviewItemGifView = ViewBindings.findChildViewById(rootView, id);
      if (giphyPreviewItemGifView == null) {
        break missingId;
      }

      // The cast root is reused for this field, and a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout giphyPreviewItemLayout = (RelativeLayout) rootView;

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      return new ZmMmGiphyPreviewItemBinding((RelativeLayout) rootView, giphyPreviewItemGifView,
          giphyPreviewItemLayout, progressBarDownload);
    }
    // Reached only through a `break`; for example, if the progress bar is absent, `id` equals
    // `R.id.progressBarDownload` and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
