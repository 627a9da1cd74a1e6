/*
 * Binds the views of the zm_webinar_chat_buddychoose layout, whose root is a LinearLayout, to
 * typed final fields. Either inflate overload builds the view tree and hands it to bind, and bind
 * can also be called on a view that is already inflated. bind finds each required child by id in a
 * fixed order and stops at the first one that is absent, reporting it by resource name in a
 * NullPointerException. A returned binding therefore holds a non-null reference in every field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmWebinarChatBuddychooseBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnBack;

  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  public final ZMDynTextSizeTextView txtTitle;

  public final View viewRight;

  /**
   * This field keeps the ViewStub even after it is inflated, because ViewStub.inflate replaces the
   * stub in the hierarchy. The inflated content must be taken from that call's return value, not
   * from this field.
   */
  public final ViewStub webinarChatBuddyListView;

  private ZmWebinarChatBuddychooseBinding(LinearLayout rootView, Button btnBack,
      ZMIOSStyleTitlebarLayout panelTitleBar, ZMDynTextSizeTextView txtTitle, View viewRight,
      ViewStub webinarChatBuddyListView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.webinarChatBuddyListView = webinarChatBuddyListView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZmWebinarChatBuddychooseBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  public static ZmWebinarChatBuddychooseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. With attach set to true,
    // LayoutInflater would return the parent rather than the layout root, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.zm_webinar_chat_buddychoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmWebinarChatBuddychooseBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name below.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.webinarChatBuddyListView;
      ViewStub webinarChatBuddyListView = ViewBindings.findChildViewById(rootView, id);
      if (webinarChatBuddyListView == null) {
        break missingId;
      }

      return new ZmWebinarChatBuddychooseBinding((LinearLayout) rootView, btnBack, panelTitleBar,
          txtTitle, viewRight, webinarChatBuddyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
