/*
 * Gives typed access to the zm_fragment_video_aspect_ratio layout: a LinearLayout root containing
 * thirteen required children, among them a title bar with back and close buttons, a scroll view,
 * two option panels each paired with an image, a settings category and two text views. inflate
 * turns the layout into a view tree and passes the root to bind. bind finds each child by id, in
 * the order the fields are declared, and fails on the first one it cannot find. Fields are final
 * and set only through the private constructor, so a binding never holds a partial set of views.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentVideoAspectRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgOriginal;

  @NonNull
  public final ImageView imgScaleToFit;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMSettingsCategory panelAutoConnectAudio;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final LinearLayout panelOriginal;

  @NonNull
  public final LinearLayout panelScaleToFit;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtAutoSelectDescription;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  private ZmFragmentVideoAspectRatioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ImageView imgOriginal,
      @NonNull ImageView imgScaleToFit, @NonNull FrameLayout leftButton,
      @NonNull ZMSettingsCategory panelAutoConnectAudio, @NonNull ScrollView panelOptions,
      @NonNull LinearLayout panelOriginal, @NonNull LinearLayout panelScaleToFit,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtAutoSelectDescription, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imgOriginal = imgOriginal;
    this.imgScaleToFit = imgScaleToFit;
    this.leftButton = leftButton;
    this.panelAutoConnectAudio = panelAutoConnectAudio;
    this.panelOptions = panelOptions;
    this.panelOriginal = panelOriginal;
    this.panelScaleToFit = panelScaleToFit;
    this.panelTitleBar = panelTitleBar;
    this.txtAutoSelectDescription = txtAutoSelectDescription;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentVideoAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attachment, so the caller must add getRoot to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentVideoAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root. A parent still supplies layout
    // params, and attaching is left to the check below. A caller that sets attachToParent must
    // also pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.zm_fragment_video_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentVideoAspectRatioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in sequence, each writing id first. For example, if panelOptions is
    // missing, btnBack through panelAutoConnectAudio (six views) are found and then dropped, id
    // holds R.id.panelOptions, and the four later ids are never searched.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns a generic type. If the view with this id is not an ImageButton,
      // the implicit cast on assignment throws ClassCastException rather than breaking out of the
      // block.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_original;
      ImageView imgOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgOriginal == null) {
        break missingId;
      }

      id = R.id.img_scale_to_fit;
      ImageView imgScaleToFit = ViewBindings.findChildViewById(rootView, id);
      if (imgScaleToFit == null) {
        break missingId;
      }

      id = R.id.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.panel_auto_connect_audio;
      ZMSettingsCategory panelAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectAudio == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panel_original;
      LinearLayout panelOriginal = ViewBindings.findChildViewById(rootView, id);
      if (panelOriginal == null) {
        break missingId;
      }

      id = R.id.panel_scale_to_fit;
      LinearLayout panelScaleToFit = ViewBindings.findChildViewById(rootView, id);
      if (panelScaleToFit == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txt_auto_select_description;
      ZMCommonTextView txtAutoSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoSelectDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      // A view found under this id is accepted whatever its class, since the variable is typed
      // View.
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // All thirteen children are known to be non-null at this point. Only the root's type is
      // still unchecked, and a root that is not a LinearLayout throws ClassCastException.
      return new ZmFragmentVideoAspectRatioBinding((LinearLayout) rootView, btnBack, btnClose,
          imgOriginal, imgScaleToFit, leftButton, panelAutoConnectAudio, panelOptions,
          panelOriginal, panelScaleToFit, panelTitleBar, txtAutoSelectDescription, txtTitle,
          viewRight);
    }
    // Reached only through a break, so id is always one of the thirteen looked-up ids, never an
    // uninitialised value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
