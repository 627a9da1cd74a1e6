/*
 * Wraps the zm_fake_session_titlebar layout, whose root is itself the title bar, in an object with
 * typed, final fields for its buttons, panels and title text. The inflate overloads build the view
 * tree and pass its root to bind. bind checks six children in order and reports the first one that
 * is missing. One field is not a child: the root is stored a second time as panelTitleBar.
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

public final class ZmFakeSessionTitlebarBinding implements ViewBinding {
  /**
   * This is the same object as panelTitleBar; getRoot returns it with its specific layout type.
   */
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageButton imageBack;

  /**
   * Points to the root view rather than a child, so changes made through it also affect getRoot().
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final FrameLayout panelTitleLeft;

  @NonNull
  public final LinearLayout panelTitleRight;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmFakeSessionTitlebarBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull Button btnClose, @NonNull ImageButton imageBack,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleCenter,
      @NonNull FrameLayout panelTitleLeft, @NonNull LinearLayout panelTitleRight,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imageBack = imageBack;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelTitleLeft = panelTitleLeft;
    this.panelTitleRight = panelTitleRight;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFakeSessionTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFakeSessionTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root comes back instead of parent; parent, when
    // given, only shapes the LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.zm_fake_session_titlebar, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFakeSessionTitlebarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so after a break it names the child that was not
    // found.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById skips the root itself. id still holds
      // R.id.imageBack, which does no harm because no break follows before id is reassigned.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      id = R.id.panelTitleCenter;
      LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = R.id.panelTitleLeft;
      FrameLayout panelTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleLeft == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      LinearLayout panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Runs after all six lookups pass; the root must be a ZMIOSStyleTitlebarLayout, otherwise
      // the cast throws ClassCastException.
      return new ZmFakeSessionTitlebarBinding((ZMIOSStyleTitlebarLayout) rootView, btnClose,
          imageBack, panelTitleBar, panelTitleCenter, panelTitleLeft, panelTitleRight, txtTitle);
    }
    // For example, if panelTitleCenter is missing, id was last set to R.id.panelTitleCenter, and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
