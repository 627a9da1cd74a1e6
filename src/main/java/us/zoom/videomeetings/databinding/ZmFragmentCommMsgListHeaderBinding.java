/*
 * Binds the message list title bar under a ZMIOSStyleTitlebarLayout root. It holds a back
 * ImageButton, a close Button, a left FrameLayout and a right LinearLayout container, and a title
 * text. Unlike its sibling bindings, one field, cmlTitlebar, is the root itself rather than a
 * child, so it is taken by a cast instead of by a lookup. inflate produces the tree and bind
 * checks it, throwing on the first missing child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentCommMsgListHeaderBinding implements ViewBinding {
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final ImageButton cmlBtnBack;

  @NonNull
  public final Button cmlBtnClose;

  @NonNull
  public final FrameLayout cmlTitleFlLeft;

  @NonNull
  public final LinearLayout cmlTitleLlRight;

  /**
   * Same object as rootView, exposed under its layout ID so callers can use either name.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout cmlTitlebar;

  @NonNull
  public final ZMDynTextSizeTextView cmlTvTitle;

  /**
   * The root is passed twice, once as rootView and once as cmlTitlebar; both arguments must be
   * that same view.
   */
  private ZmFragmentCommMsgListHeaderBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull ImageButton cmlBtnBack, @NonNull Button cmlBtnClose,
      @NonNull FrameLayout cmlTitleFlLeft, @NonNull LinearLayout cmlTitleLlRight,
      @NonNull ZMIOSStyleTitlebarLayout cmlTitlebar, @NonNull ZMDynTextSizeTextView cmlTvTitle) {
    this.rootView = rootView;
    this.cmlBtnBack = cmlBtnBack;
    this.cmlBtnClose = cmlBtnClose;
    this.cmlTitleFlLeft = cmlTitleFlLeft;
    this.cmlTitleLlRight = cmlTitleLlRight;
    this.cmlTitlebar = cmlTitlebar;
    this.cmlTvTitle = cmlTvTitle;
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentCommMsgListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCommMsgListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind gets this layout's root rather than the parent.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.zm_fragment_comm_msg_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentCommMsgListHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cml_btn_back;
      ImageButton cmlBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (cmlBtnBack == null) {
        break missingId;
      }

      id = R.id.cml_btn_close;
      Button cmlBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (cmlBtnClose == null) {
        break missingId;
      }

      id = R.id.cml_title_fl_left;
      FrameLayout cmlTitleFlLeft = ViewBindings.findChildViewById(rootView, id);
      if (cmlTitleFlLeft == null) {
        break missingId;
      }

      id = R.id.cml_title_ll_right;
      LinearLayout cmlTitleLlRight = ViewBindings.findChildViewById(rootView, id);
      if (cmlTitleLlRight == null) {
        break missingId;
      }

      // The title bar ID belongs to the root view, and findChildViewById searches only beneath the
      // root, so a lookup would never find it. This cast fails with ClassCastException, before
      // cml_tv_title is checked, if the root is another type.
      ZMIOSStyleTitlebarLayout cmlTitlebar = (ZMIOSStyleTitlebarLayout) rootView;

      id = R.id.cml_tv_title;
      ZMDynTextSizeTextView cmlTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cmlTvTitle == null) {
        break missingId;
      }

      // This second cast repeats the one above on the same object, so it cannot fail once
      // execution gets here.
      return new ZmFragmentCommMsgListHeaderBinding((ZMIOSStyleTitlebarLayout) rootView,
          cmlBtnBack, cmlBtnClose, cmlTitleFlLeft, cmlTitleLlRight, cmlTitlebar, cmlTvTitle);
    }
    // Example: if cml_btn_back and cml_btn_close are found but cml_title_fl_left is not, id holds
    // R.id.cml_title_fl_left and the message names it. Resource names here are snake_case, while
    // the fields are camelCase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
