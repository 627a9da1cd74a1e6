/*
 * Binds the views of the multi_imageview layout to typed final fields under a RelativeLayout root.
 * The inflate overloads create the tree and bind it. bind resolves ten child views by ID in
 * declaration order and builds the binding only when every one is present. If any is absent, no
 * binding is returned: the method throws a NullPointerException naming the first ID it could not
 * find. No field here is the root itself, so getRoot is the only way to reach it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class MultiImageviewBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ImageView imgFileIcon;

  /**
   * Typed as plain View, so any widget class under this ID is accepted.
   */
  @NonNull
  public final View layer;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final RelativeLayout panelMessage;

  /**
   * findChildViewById is generic, so the assignment casts the found view. A view of another class
   * under this ID throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final ZMGifView preview;

  @NonNull
  public final MessageSimpleCircularProgressView progressBar;

  @NonNull
  public final ProgressBar progressBarDownload;

  private MultiImageviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorMsg,
      @NonNull RelativeLayout fileLayout, @NonNull ImageView imgFileIcon, @NonNull View layer,
      @NonNull TextView number, @NonNull RelativeLayout panelContent,
      @NonNull RelativeLayout panelMessage, @NonNull ZMGifView preview,
      @NonNull MessageSimpleCircularProgressView progressBar,
      @NonNull ProgressBar progressBarDownload) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.fileLayout = fileLayout;
    this.imgFileIcon = imgFileIcon;
    this.layer = layer;
    this.number = number;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.preview = preview;
    this.progressBar = progressBar;
    this.progressBarDownload = progressBarDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false, then adds the view by hand only when asked. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.multi_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiImageviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break carries the ID that failed. If
    // errorMsg through number all resolve but panelContent does not, the error names panelContent
    // and the later four are never searched.
    missingId: {
      id = R.id.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      RelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.preview;
      ZMGifView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      MessageSimpleCircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned non-null views, which matches the
      // non-null annotations on every field.
      return new MultiImageviewBinding((RelativeLayout) rootView, errorMsg, fileLayout,
          imgFileIcon, layer, number, panelContent, panelMessage, preview, progressBar,
          progressBarDownload);
    }
    // The ID is turned into its resource name so the message is readable. Only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
