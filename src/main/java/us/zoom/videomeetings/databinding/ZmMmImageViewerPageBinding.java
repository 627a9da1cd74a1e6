/*
 * Holds typed references to the views of the zm_mm_image_viewer_page layout, whose root is a
 * FrameLayout. Both inflate overloads build the view tree and pass it to bind, and callers with an
 * already inflated tree can call bind directly. bind looks up the five child ids in a fixed order.
 * It throws NullPointerException naming the first id it cannot find; otherwise it returns an
 * instance whose final fields are all non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.R;

public final class ZmMmImageViewerPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMGifView gifview;

  @NonNull
  public final TouchImageView imageview;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  /**
   * The constructor is private, so bind is its only caller, and bind calls it only after every
   * lookup has succeeded.
   */
  private ZmMmImageViewerPageBinding(@NonNull FrameLayout rootView, @NonNull ZMGifView gifview,
      @NonNull TouchImageView imageview, @NonNull ProgressBar progressBar1,
      @NonNull TextView txtMessage, @NonNull LinearLayout viewPlaceHolder) {
    this.rootView = rootView;
    this.gifview = gifview;
    this.imageview = imageview;
    this.progressBar1 = progressBar1;
    this.txtMessage = txtMessage;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_* attributes are not turned into layout params.
   */
  @NonNull
  public static ZmMmImageViewerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImageViewerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below. When
    // attachToParent is true, parent is dereferenced, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.zm_mm_image_viewer_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImageViewerPageBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.gifview;
      ZMGifView gifview = ViewBindings.findChildViewById(rootView, id);
      if (gifview == null) {
        break missingId;
      }

      id = R.id.imageview;
      TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root class throws
      // ClassCastException instead.
      return new ZmMmImageViewerPageBinding((FrameLayout) rootView, gifview, imageview,
          progressBar1, txtMessage, viewPlaceHolder);
    }
    // Reached only through a break. For example, if both imageview and txtMessage are absent, id
    // still holds R.id.imageview because that id is checked second, so only its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
