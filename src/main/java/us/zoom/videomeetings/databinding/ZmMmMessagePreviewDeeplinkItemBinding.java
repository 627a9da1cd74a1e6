/*
 * Holds typed references to eleven views of the zm_mm_message_preview_deeplink_item layout, whose
 * root is a PreviewDeepLinkView. bind looks the children up in a fixed order and throws
 * NullPointerException with the resource name of the first absent id. Only when all are present
 * does it cast the root and build the instance. getRoot returns the root with its own type, so
 * callers reach PreviewDeepLinkView methods without a cast. inflate passes its root straight to
 * bind and attaches it to the parent only on request.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.PreviewDeepLinkView;

public final class ZmMmMessagePreviewDeeplinkItemBinding implements ViewBinding {
  /**
   * Typed as PreviewDeepLinkView rather than a plain layout, which is why getRoot can return that
   * type.
   */
  @NonNull
  private final PreviewDeepLinkView rootView;

  @NonNull
  public final ZMImageButton collapseButton;

  @NonNull
  public final ConstraintLayout collapseLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ZMGifView imagePreview;

  @NonNull
  public final CardView imageShape;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final TextView previewSender;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final ImageView previewType;

  @NonNull
  public final TextView previewTypeText;

  /**
   * Private; bind is the only caller, and the arguments are stored as passed without further
   * checks.
   */
  private ZmMmMessagePreviewDeeplinkItemBinding(@NonNull PreviewDeepLinkView rootView,
      @NonNull ZMImageButton collapseButton, @NonNull ConstraintLayout collapseLayout,
      @NonNull TextView description, @NonNull TextView fileName, @NonNull ZMGifView imagePreview,
      @NonNull CardView imageShape, @NonNull ConstraintLayout layout2,
      @NonNull TextView previewSender, @NonNull TextView previewTitle,
      @NonNull ImageView previewType, @NonNull TextView previewTypeText) {
    this.rootView = rootView;
    this.collapseButton = collapseButton;
    this.collapseLayout = collapseLayout;
    this.description = description;
    this.fileName = fileName;
    this.imagePreview = imagePreview;
    this.imageShape = imageShape;
    this.layout2 = layout2;
    this.previewSender = previewSender;
    this.previewTitle = previewTitle;
    this.previewType = previewType;
    this.previewTypeText = previewTypeText;
  }

  @Override
  @NonNull
  public PreviewDeepLinkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessagePreviewDeeplinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessagePreviewDeeplinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, when asked. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.zm_mm_message_preview_deeplink_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessagePreviewDeeplinkItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before looking, so a break leaves id at the first missing view and the
    // later lookups never run. If several are missing, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.collapse_button;
      ZMImageButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      ConstraintLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ZMGifView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.image_shape;
      CardView imageShape = ViewBindings.findChildViewById(rootView, id);
      if (imageShape == null) {
        break missingId;
      }

      // Stored in the field layout2 although the id is layout; a failure here is reported under
      // the resource name for layout.
      id = R.id.layout;
      ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.preview_sender;
      TextView previewSender = ViewBindings.findChildViewById(rootView, id);
      if (previewSender == null) {
        break missingId;
      }

      id = R.id.preview_title;
      TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.preview_type;
      ImageView previewType = ViewBindings.findChildViewById(rootView, id);
      if (previewType == null) {
        break missingId;
      }

      id = R.id.preview_type_text;
      TextView previewTypeText = ViewBindings.findChildViewById(rootView, id);
      if (previewTypeText == null) {
        break missingId;
      }

      // The cast to PreviewDeepLinkView runs only after all eleven lookups succeed; a root of
      // another type then throws ClassCastException instead of the missing-view error.
      return new ZmMmMessagePreviewDeeplinkItemBinding((PreviewDeepLinkView) rootView,
          collapseButton, collapseLayout, description, fileName, imagePreview, imageShape, layout2,
          previewSender, previewTitle, previewType, previewTypeText);
    }
    // getResourceName gives the package:type/entry form of id for the message, and throws
    // Resources.NotFoundException if id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
