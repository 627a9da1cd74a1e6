/*
 * Binds an image send confirmation layout under a FrameLayout root: back and send buttons, a
 * progress bar, a gif view, a touch image view and a placeholder. `inflate` builds the tree and
 * passes its root to `bind`. `bind` checks six ids in declaration order and builds the binding
 * only if all are present. The first missing id stops the search and is reported by resource name
 * in a NullPointerException, so later ids are not checked in that case.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.R;

public final class ZmMmImageSendConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ZMGifView viewGif;

  @NonNull
  public final TouchImageView viewImage;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  /**
   * Private, so instances come only from `bind`, which passes only views it has already checked
   * for null.
   */
  private ZmMmImageSendConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSend, @NonNull ProgressBar progressBar1, @NonNull ZMGifView viewGif,
      @NonNull TouchImageView viewImage, @NonNull LinearLayout viewPlaceHolder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.progressBar1 = progressBar1;
    this.viewGif = viewGif;
    this.viewImage = viewImage;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmImageSendConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImageSendConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_image_send_confirm, parent, false);
    // When `attachToParent` is true the parent must be non-null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImageSendConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out with `id` still set to the view that was missing.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.viewGif;
      ZMGifView viewGif = ViewBindings.findChildViewById(rootView, id);
      if (viewGif == null) {
        break missingId;
      }

      id = R.id.viewImage;
      TouchImageView viewImage = ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all six children were found.
      return new ZmMmImageSendConfirmBinding((FrameLayout) rootView, btnBack, btnSend, progressBar1,
          viewGif, viewImage, viewPlaceHolder);
    }
    // For example, if `viewGif` is missing, the lookups for `btnBack`, `btnSend` and
    // `progressBar1` succeeded, `id` equals `R.id.viewGif`, and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
