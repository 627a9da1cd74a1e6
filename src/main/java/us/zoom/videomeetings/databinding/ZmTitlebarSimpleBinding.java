/*
 * Binds the zm_titlebar_simple layout, whose root is a ZMIOSStyleTitlebarLayout split into left,
 * center and right panels holding a cancel button, an audio-switch image and a title. inflate
 * builds the tree and passes it to bind, which looks up six children in order and reuses the root
 * as the seventh view, the title bar panel. The holder therefore exposes one object through both
 * getRoot and panelTitleBar. When a lookup fails, an exception naming the first absent child is
 * thrown instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmTitlebarSimpleBinding implements ViewBinding {
  @NonNull
  private final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivAudioSwitch;

  /**
   * Same object as rootView, so a change made through it, such as visibility or padding, affects
   * the whole bar.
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

  private ZmTitlebarSimpleBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView ivAudioSwitch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelTitleCenter,
      @NonNull FrameLayout panelTitleLeft, @NonNull LinearLayout panelTitleRight,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivAudioSwitch = ivAudioSwitch;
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
  public static ZmTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTitlebarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated bar itself rather than parent; the bar is attached by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_titlebar_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTitlebarSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Example: if panelTitleLeft is missing, id holds its ID when the break runs, the throw names
    // it, and the lookups after it are never made.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_audio_switch;
      ImageView ivAudioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioSwitch == null) {
        break missingId;
      }

      // The root layout itself is the title bar panel.
      ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;

      // id is not set for the title bar panel because no lookup is made for it; the cast above
      // already threw ClassCastException if the root had another type, before any of the remaining
      // lookups.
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

      // The root is cast again and passed twice, once as rootView and once as panelTitleBar.
      return new ZmTitlebarSimpleBinding((ZMIOSStyleTitlebarLayout) rootView, btnCancel,
          ivAudioSwitch, panelTitleBar, panelTitleCenter, panelTitleLeft, panelTitleRight, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
