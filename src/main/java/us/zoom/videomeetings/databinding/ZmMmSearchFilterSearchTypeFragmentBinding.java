/*
 * Wraps one inflated copy of the zm_mm_search_filter_search_type_fragment layout and exposes
 * eleven views from under its root as typed final fields, with the LinearLayout root itself
 * returned by getRoot. Callers either use inflate, which builds the view tree and passes it to
 * bind, or call bind directly on a tree they already hold. bind looks up each field's id under the
 * root and constructs the object only when all of them are found, so a binding never holds a null
 * view. Otherwise it throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.R;

public final class ZmMmSearchFilterSearchTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView imgAllType;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgSMS;

  @NonNull
  public final LinearLayout panelAllType;

  @NonNull
  public final LinearLayout panelChat;

  @NonNull
  public final LinearLayout panelSMS;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMSettingsLayout panelTurnOnNotification;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ZmMmSearchFilterSearchTypeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView imgAllType, @NonNull ImageView imgChat,
      @NonNull ImageView imgSMS, @NonNull LinearLayout panelAllType,
      @NonNull LinearLayout panelChat, @NonNull LinearLayout panelSMS,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMSettingsLayout panelTurnOnNotification,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgAllType = imgAllType;
    this.imgChat = imgChat;
    this.imgSMS = imgSMS;
    this.panelAllType = panelAllType;
    this.panelChat = panelChat;
    this.panelSMS = panelSMS;
    this.panelTitleBar = panelTitleBar;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSearchFilterSearchTypeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSearchFilterSearchTypeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, while leaving the attach step to the code below; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.zm_mm_search_filter_search_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSearchFilterSearchTypeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in a fixed order and stop at the first null. If both imgChat and imgSMS were
    // absent, id would still hold R.id.imgChat, and only that name would appear in the message.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches only the views below rootView, so an id carried by rootView
      // itself does not match here, and a rootView that is not a ViewGroup fails this first check.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgAllType;
      ImageView imgAllType = ViewBindings.findChildViewById(rootView, id);
      if (imgAllType == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgSMS;
      ImageView imgSMS = ViewBindings.findChildViewById(rootView, id);
      if (imgSMS == null) {
        break missingId;
      }

      id = R.id.panelAllType;
      LinearLayout panelAllType = ViewBindings.findChildViewById(rootView, id);
      if (panelAllType == null) {
        break missingId;
      }

      id = R.id.panelChat;
      LinearLayout panelChat = ViewBindings.findChildViewById(rootView, id);
      if (panelChat == null) {
        break missingId;
      }

      id = R.id.panelSMS;
      LinearLayout panelSMS = ViewBindings.findChildViewById(rootView, id);
      if (panelSMS == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.panelTurnOnNotification;
      ZMSettingsLayout panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // child was found.
      return new ZmMmSearchFilterSearchTypeFragmentBinding((LinearLayout) rootView, btnBack,
          imgAllType, imgChat, imgSMS, panelAllType, panelChat, panelSMS, panelTitleBar,
          panelTurnOnNotification, txtTitle, viewRight);
    }
    // Reached only through a break, when id holds the failing view's id; it is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
