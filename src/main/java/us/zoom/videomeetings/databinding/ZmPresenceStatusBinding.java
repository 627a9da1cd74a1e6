/*
 * Gives typed access to the presence-status layout, a LinearLayout root with eleven named
 * children. These are a title bar with its title, back and close buttons, a left button frame, a
 * right view, a time-interval text, and two status panels, each with its own image. Callers
 * inflate the layout, optionally attach it to a parent, and then bind resolves every child by id
 * before constructing anything. As a result, a returned binding has all fields set. A missing
 * child makes bind throw a NullPointerException naming the first id, in lookup order, that was not
 * found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmPresenceStatusBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgPsAvailable;

  @NonNull
  public final ImageView imgPsDnd;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout panelPsAvailable;

  @NonNull
  public final LinearLayout panelPsDnd;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTimeInterval;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Declared as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View viewRight;

  private ZmPresenceStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClose, @NonNull ImageView imgPsAvailable, @NonNull ImageView imgPsDnd,
      @NonNull FrameLayout leftButton, @NonNull LinearLayout panelPsAvailable,
      @NonNull LinearLayout panelPsDnd, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTimeInterval, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imgPsAvailable = imgPsAvailable;
    this.imgPsDnd = imgPsDnd;
    this.leftButton = leftButton;
    this.panelPsAvailable = panelPsAvailable;
    this.panelPsDnd = panelPsDnd;
    this.panelTitleBar = panelTitleBar;
    this.txtTimeInterval = txtTimeInterval;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPresenceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPresenceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it below.
    // The inflater itself never attaches the view, since false is passed here.
    View root = inflater.inflate(R.layout.zm_presence_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPresenceStatusBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Children are checked in field order, and the first miss ends the search. Example: with
      // imgPsDnd and txtTitle both missing, bind breaks at imgPsDnd, and only that name appears in
      // the exception.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgPsAvailable;
      ImageView imgPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (imgPsAvailable == null) {
        break missingId;
      }

      id = R.id.imgPsDnd;
      ImageView imgPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (imgPsDnd == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.panelPsAvailable;
      LinearLayout panelPsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (panelPsAvailable == null) {
        break missingId;
      }

      id = R.id.panelPsDnd;
      LinearLayout panelPsDnd = ViewBindings.findChildViewById(rootView, id);
      if (panelPsDnd == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtTimeInterval;
      ZMCommonTextView txtTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeInterval == null) {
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

      // The root cast expects a LinearLayout. The children are passed in the same order as the
      // constructor parameters, which mirror the field declarations.
      return new ZmPresenceStatusBinding((LinearLayout) rootView, btnBack, btnClose, imgPsAvailable,
          imgPsDnd, leftButton, panelPsAvailable, panelPsDnd, panelTitleBar, txtTimeInterval,
          txtTitle, viewRight);
    }
    // The stored id is turned into its full resource name, which is appended to the fixed message
    // prefix. This works because id was last set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
