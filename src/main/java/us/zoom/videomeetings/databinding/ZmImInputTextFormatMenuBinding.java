/*
 * Binds the text format menu layout: a LinearLayout root holding a cancel image, left and right
 * shadow images, a FrameLayout container and a ShadowRichTextToolbar. inflate builds the view tree
 * and hands it to bind. bind looks up the five children in declaration order, then either builds
 * the binding or throws a NullPointerException that names the first absent id. The public final
 * fields do not change once bind returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.fragment.textmenu.ShadowRichTextToolbar;

public final class ZmImInputTextFormatMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelFormatImage;

  @NonNull
  public final ImageView leftShadowIamge;

  @NonNull
  public final ImageView rightShadowIamge;

  @NonNull
  public final FrameLayout toolParentLayout;

  @NonNull
  public final ShadowRichTextToolbar toolbarLayout;

  private ZmImInputTextFormatMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelFormatImage, @NonNull ImageView leftShadowIamge,
      @NonNull ImageView rightShadowIamge, @NonNull FrameLayout toolParentLayout,
      @NonNull ShadowRichTextToolbar toolbarLayout) {
    this.rootView = rootView;
    this.cancelFormatImage = cancelFormatImage;
    this.leftShadowIamge = leftShadowIamge;
    this.rightShadowIamge = rightShadowIamge;
    this.toolParentLayout = toolParentLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImInputTextFormatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImInputTextFormatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the menu root rather than the parent.
    // Attaching happens separately and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_im_input_text_format_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImInputTextFormatMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null at any step jumps to the throw with id left at that view. For example, if
    // toolParentLayout is missing, the cancel and both shadow images have already been found,
    // toolbarLayout is never searched, and the message names toolParentLayout.
    missingId: {
      id = R.id.cancelFormatImage;
      ImageView cancelFormatImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelFormatImage == null) {
        break missingId;
      }

      id = R.id.leftShadowIamge;
      ImageView leftShadowIamge = ViewBindings.findChildViewById(rootView, id);
      if (leftShadowIamge == null) {
        break missingId;
      }

      id = R.id.rightShadowIamge;
      ImageView rightShadowIamge = ViewBindings.findChildViewById(rootView, id);
      if (rightShadowIamge == null) {
        break missingId;
      }

      id = R.id.toolParentLayout;
      FrameLayout toolParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolParentLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ShadowRichTextToolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ZmImInputTextFormatMenuBinding((LinearLayout) rootView, cancelFormatImage,
          leftShadowIamge, rightShadowIamge, toolParentLayout, toolbarLayout);
    }
    // Turns the int id left by the failed step into its package:type/entry resource name, so the
    // error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
