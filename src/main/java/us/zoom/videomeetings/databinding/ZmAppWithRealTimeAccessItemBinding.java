/*
 * Inflates or wraps zm_app_with_real_time_access_item and exposes ten required child views beneath
 * a LinearLayout root. The children are a mix of TextView, ImageButton, ProgressBar, LinearLayout
 * and AvatarView. Both inflate overloads funnel into bind, which checks each child in a fixed
 * order before the private constructor stores them. A caller that already holds the inflated tree
 * can call bind directly. The fields are final and set once, so a binding belongs with the view
 * tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmAppWithRealTimeAccessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icAudio;

  @NonNull
  public final TextView icChat;

  @NonNull
  public final TextView icFiles;

  @NonNull
  public final TextView icVideo;

  @NonNull
  public final AvatarView imgAppIcon;

  @NonNull
  public final ImageButton imgOpenUrl;

  @NonNull
  public final LinearLayout panelUsedBy;

  @NonNull
  public final ProgressBar processbar;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtUsedBy;

  private ZmAppWithRealTimeAccessItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView icAudio, @NonNull TextView icChat, @NonNull TextView icFiles,
      @NonNull TextView icVideo, @NonNull AvatarView imgAppIcon, @NonNull ImageButton imgOpenUrl,
      @NonNull LinearLayout panelUsedBy, @NonNull ProgressBar processbar,
      @NonNull TextView txtAppName, @NonNull TextView txtUsedBy) {
    this.rootView = rootView;
    this.icAudio = icAudio;
    this.icChat = icChat;
    this.icFiles = icFiles;
    this.icVideo = icVideo;
    this.imgAppIcon = imgAppIcon;
    this.imgOpenUrl = imgOpenUrl;
    this.panelUsedBy = panelUsedBy;
    this.processbar = processbar;
    this.txtAppName = txtAppName;
    this.txtUsedBy = txtUsedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppWithRealTimeAccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params until it is added
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppWithRealTimeAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so the inflater returns this layout's root; a parent, when
    // given, only shapes its layout params.
    View root = inflater.inflate(R.layout.zm_app_with_real_time_access_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppWithRealTimeAccessItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, and the first null ends the chain, so later views are not
    // searched once one is missing.
    missingId: {
      id = R.id.icAudio;
      TextView icAudio = ViewBindings.findChildViewById(rootView, id);
      if (icAudio == null) {
        break missingId;
      }

      id = R.id.icChat;
      TextView icChat = ViewBindings.findChildViewById(rootView, id);
      if (icChat == null) {
        break missingId;
      }

      id = R.id.icFiles;
      TextView icFiles = ViewBindings.findChildViewById(rootView, id);
      if (icFiles == null) {
        break missingId;
      }

      id = R.id.icVideo;
      TextView icVideo = ViewBindings.findChildViewById(rootView, id);
      if (icVideo == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      // findChildViewById is generic and takes its type from this declaration, so a view with this
      // ID that is not an AvatarView fails with ClassCastException instead of being reported as
      // missing.
      AvatarView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.imgOpenUrl;
      ImageButton imgOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenUrl == null) {
        break missingId;
      }

      id = R.id.panelUsedBy;
      LinearLayout panelUsedBy = ViewBindings.findChildViewById(rootView, id);
      if (panelUsedBy == null) {
        break missingId;
      }

      id = R.id.processbar;
      ProgressBar processbar = ViewBindings.findChildViewById(rootView, id);
      if (processbar == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtUsedBy;
      TextView txtUsedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtUsedBy == null) {
        break missingId;
      }

      // Every reference is non-null here, matching the @NonNull fields; the root cast needs the
      // layout root to be a LinearLayout.
      return new ZmAppWithRealTimeAccessItemBinding((LinearLayout) rootView, icAudio, icChat,
          icFiles, icVideo, imgAppIcon, imgOpenUrl, panelUsedBy, processbar, txtAppName, txtUsedBy);
    }
    // id still holds the ID that failed. For example, a tree lacking only processbar reports
    // processbar's resource name after the seven earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
