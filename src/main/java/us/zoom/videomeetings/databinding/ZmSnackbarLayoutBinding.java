/*
 * Binds the snackbar layout, whose views are inflated straight into a caller-given parent, so the
 * parent is the binding's root. The only inflate overload requires that parent, merges the
 * layout's children into it, and then binds the parent itself. bind looks up eleven views in a
 * fixed order, including four ViewStub placeholders and a ZMGifView, and throws at the first one
 * missing. Because the root is the parent and not the layout's own top view, getRoot() returns
 * whatever container the caller passed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;

public final class ZmSnackbarLayoutBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is the caller's parent, whose concrete type this code
   * does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout panelForCodeSnippet;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final ImageButton snackbarActionBtn;

  @NonNull
  public final ImageView snackbarIcon;

  @NonNull
  public final ZMGifView snackbarMessageImage;

  @NonNull
  public final LinearLayout snackbarRoot;

  /**
   * The four ViewStub fields are placeholders found before their content is inflated. Once a stub
   * is inflated the platform removes it from the hierarchy, so the field then points at a detached
   * stub and not at the content shown.
   */
  @NonNull
  public final ViewStub subCodeSnippetFirstLine;

  @NonNull
  public final ViewStub subCodeSnippetTitle;

  @NonNull
  public final ViewStub subSnackbardescription;

  @NonNull
  public final ViewStub subSnackbarmessage;

  @NonNull
  public final ImageView videoIcon;

  private ZmSnackbarLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout panelForCodeSnippet, @NonNull LinearLayout panelMessage,
      @NonNull ImageButton snackbarActionBtn, @NonNull ImageView snackbarIcon,
      @NonNull ZMGifView snackbarMessageImage, @NonNull LinearLayout snackbarRoot,
      @NonNull ViewStub subCodeSnippetFirstLine, @NonNull ViewStub subCodeSnippetTitle,
      @NonNull ViewStub subSnackbardescription, @NonNull ViewStub subSnackbarmessage,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.panelForCodeSnippet = panelForCodeSnippet;
    this.panelMessage = panelMessage;
    this.snackbarActionBtn = snackbarActionBtn;
    this.snackbarIcon = snackbarIcon;
    this.snackbarMessageImage = snackbarMessageImage;
    this.snackbarRoot = snackbarRoot;
    this.subCodeSnippetFirstLine = subCodeSnippetFirstLine;
    this.subCodeSnippetTitle = subCodeSnippetTitle;
    this.subSnackbardescription = subSnackbardescription;
    this.subSnackbarmessage = subSnackbarmessage;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload without a parent exists, because the layout's views need a container to be
   * inflated into.
   */
  @NonNull
  public static ZmSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with a message naming it, before inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the parent directly. The root it
    // returns is not kept, and the parent is bound instead.
    inflater.inflate(R.layout.zm_snackbar_layout, parent);
    // Binding the parent means the lookups search the parent's children, which now include the
    // just-inflated views along with any views the parent already held.
    return bind(parent);
  }

  @NonNull
  public static ZmSnackbarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eleven lookups run in order from panel_for_code_snippet to videoIcon. Each stores its id
    // before searching, so a failure at, say, subCodeSnippetTitle leaves id there and skips the
    // last four.
    missingId: {
      id = R.id.panel_for_code_snippet;
      LinearLayout panelForCodeSnippet = ViewBindings.findChildViewById(rootView, id);
      if (panelForCodeSnippet == null) {
        break missingId;
      }

      id = R.id.panel_message;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.snackbar_action_btn;
      ImageButton snackbarActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (snackbarActionBtn == null) {
        break missingId;
      }

      id = R.id.snackbar_icon;
      ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackbarIcon == null) {
        break missingId;
      }

      id = R.id.snackbar_message_image;
      ZMGifView snackbarMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (snackbarMessageImage == null) {
        break missingId;
      }

      // snackbar_root is found as a child like the others, so it is a LinearLayout inside the
      // bound root and not the root itself.
      id = R.id.snackbar_root;
      LinearLayout snackbarRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackbarRoot == null) {
        break missingId;
      }

      id = R.id.subCodeSnippetFirstLine;
      ViewStub subCodeSnippetFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (subCodeSnippetFirstLine == null) {
        break missingId;
      }

      id = R.id.subCodeSnippetTitle;
      ViewStub subCodeSnippetTitle = ViewBindings.findChildViewById(rootView, id);
      if (subCodeSnippetTitle == null) {
        break missingId;
      }

      id = R.id.subSnackbardescription;
      ViewStub subSnackbardescription = ViewBindings.findChildViewById(rootView, id);
      if (subSnackbardescription == null) {
        break missingId;
      }

      id = R.id.subSnackbarmessage;
      ViewStub subSnackbarmessage = ViewBindings.findChildViewById(rootView, id);
      if (subSnackbarmessage == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // rootView is stored as it is, with no cast, so any View type is accepted as the root.
      return new ZmSnackbarLayoutBinding(rootView, panelForCodeSnippet, panelMessage,
          snackbarActionBtn, snackbarIcon, snackbarMessageImage, snackbarRoot,
          subCodeSnippetFirstLine, subCodeSnippetTitle, subSnackbardescription, subSnackbarmessage,
          videoIcon);
    }
    // Only reached by a break. The message carries the resource name of the first absent view, so
    // a layout that lacks videoIcon fails only after the other ten lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
