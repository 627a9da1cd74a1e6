/*
 * Binds the zm_webinar_raise_hand layout, rooted in a ConstraintLayout, to ten typed child fields.
 * These are cancel, done and lower-all-hands controls, an empty-state text, an order hint, a
 * lower-all-hands panel, a title bar, a WebinarRaiseHandListView, a ZMTipLayer and a title text.
 * The inflate overloads build the tree and call bind. bind looks up every child in declaration
 * order and throws a NullPointerException naming the first id it cannot find. A binding is built
 * only once all ten lookups succeed, so no field of a returned binding is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.WebinarRaiseHandListView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

public final class ZmWebinarRaiseHandBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setOnClickListener or setVisibility can be
   * used on it without a cast.
   */
  public final View btnCancel;

  public final Button btnDone;

  public final Button btnLowerAllHands;

  public final ZMCommonTextView emptyView;

  public final ZMTextView orderHint;

  public final LinearLayout panelLowerAllHands;

  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  public final WebinarRaiseHandListView raiseHandListView;

  public final ZMTipLayer tipLayer;

  public final ZMDynTextSizeTextView txtTitle;

  private ZmWebinarRaiseHandBinding(ConstraintLayout rootView, View btnCancel, Button btnDone,
      Button btnLowerAllHands, ZMCommonTextView emptyView, ZMTextView orderHint,
      LinearLayout panelLowerAllHands, ZMIOSStyleTitlebarLayout panelTitleBar,
      WebinarRaiseHandListView raiseHandListView, ZMTipLayer tipLayer, ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnLowerAllHands = btnLowerAllHands;
    this.emptyView = emptyView;
    this.orderHint = orderHint;
    this.panelLowerAllHands = panelLowerAllHands;
    this.panelTitleBar = panelTitleBar;
    this.raiseHandListView = raiseHandListView;
    this.tipLayer = tipLayer;
    this.txtTitle = txtTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZmWebinarRaiseHandBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZmWebinarRaiseHandBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated detached, because with attach set to true LayoutInflater returns
    // the parent instead of the new root. Attachment is done by the addView call below.
    View root = inflater.inflate(R.layout.zm_webinar_raise_hand, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs a non-null parent.
      // inflate(inflater) passes null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZmWebinarRaiseHandBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      View btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnLowerAllHands;
      Button btnLowerAllHands = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerAllHands == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ZMCommonTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.orderHint;
      ZMTextView orderHint = ViewBindings.findChildViewById(rootView, id);
      if (orderHint == null) {
        break missingId;
      }

      id = R.id.panelLowerAllHands;
      LinearLayout panelLowerAllHands = ViewBindings.findChildViewById(rootView, id);
      if (panelLowerAllHands == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.raiseHandListView;
      WebinarRaiseHandListView raiseHandListView = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandListView == null) {
        break missingId;
      }

      id = R.id.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new ZmWebinarRaiseHandBinding((ConstraintLayout) rootView, btnCancel, btnDone,
          btnLowerAllHands, emptyView, orderHint, panelLowerAllHands, panelTitleBar,
          raiseHandListView, tipLayer, txtTitle);
    }
    // Only the first missing id is reported. For example, if btnCancel and btnDone exist but
    // btnLowerAllHands does not, the message ends in id/btnLowerAllHands whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
