/*
 * Binds the zm_webinar_chat_title layout, whose root is a ZMIOSStyleTitlebarLayout, to typed
 * fields: a back Button, a mute ImageView, a ConstraintLayout and two text views. inflate creates
 * the tree and defers to bind. bind looks up the required children by id and throws a
 * NullPointerException that names the first absent one. Otherwise it returns a binding in which
 * getRoot and panelTitleBar give the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmWebinarChatTitleBinding implements ViewBinding {
  private final ZMIOSStyleTitlebarLayout rootView;

  public final Button btnBack;

  public final ImageView btnChatMute;

  /**
   * Holds the same reference as rootView. bind assigns it from the cast root, not from an id
   * lookup.
   */
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  public final ConstraintLayout title;

  public final ZMCommonTextView txtModeration;

  public final ZMDynTextSizeTextView txtTitle;

  private ZmWebinarChatTitleBinding(ZMIOSStyleTitlebarLayout rootView, Button btnBack,
      ImageView btnChatMute, ZMIOSStyleTitlebarLayout panelTitleBar, ConstraintLayout title,
      ZMCommonTextView txtModeration, ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChatMute = btnChatMute;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.txtModeration = txtModeration;
    this.txtTitle = txtTitle;
  }

  @Override
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  public static ZmWebinarChatTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmWebinarChatTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view equal to the layout
    // root. A parent of null is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.zm_webinar_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmWebinarChatTitleBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name below.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChatMute;
      ImageView btnChatMute = ViewBindings.findChildViewById(rootView, id);
      if (btnChatMute == null) {
        break missingId;
      }

      // The root itself is the title bar, and findChildViewById searches only below the root. This
      // field is therefore taken by casting rootView, and no id is checked for it. A root of any
      // other type throws ClassCastException here, before the remaining lookups run.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtModeration;
      ZMCommonTextView txtModeration = ViewBindings.findChildViewById(rootView, id);
      if (txtModeration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmWebinarChatTitleBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack, btnChatMute,
          panelTitleBar, title, txtModeration, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
