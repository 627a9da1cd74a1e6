/*
 * Binds a video-card layout: a LinearLayout root holding a play button, a provider icon, a
 * thumbnail image, a ConstraintLayout container, and author, provider and title text views.
 * inflate builds the tree and passes its root to bind. bind looks up the seven views in a fixed
 * order and returns them as final public fields. Binding is all or nothing: the first id not found
 * stops the search and raises a NullPointerException carrying that id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * View binding for zm_mm_message_template_video_view.xml.
 */
public final class ZmMmMessageTemplateVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnPlay;

  @NonNull
  public final ImageView ivProviderIcon;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ConstraintLayout thumbnailContainer;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private so every instance comes from bind with all seven views already found.
   */
  private ZmMmMessageTemplateVideoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBtnPlay, @NonNull ImageView ivProviderIcon,
      @NonNull ImageView thumbImage, @NonNull ConstraintLayout thumbnailContainer,
      @NonNull TextView tvAuthorName, @NonNull TextView tvProviderName,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivBtnPlay = ivBtnPlay;
    this.ivProviderIcon = ivProviderIcon;
    this.thumbImage = thumbImage;
    this.thumbnailContainer = thumbnailContainer;
    this.tvAuthorName = tvAuthorName;
    this.tvProviderName = tvProviderName;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off lets the root take layout params from parent while
    // keeping the inflated root as the return value. Attachment then happens through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.zm_mm_message_template_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Every id is written to id before its lookup, so a break leaves the id of the failed view.
    // For example, if tv_author_name is missing, the four earlier views were found, the last two
    // are never searched, and the message names tv_author_name.
    missingId: {
      id = R.id.iv_btn_play;
      ImageView ivBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPlay == null) {
        break missingId;
      }

      id = R.id.iv_provider_icon;
      ImageView ivProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProviderIcon == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      // The result is cast to ConstraintLayout on assignment, so a view with this id of another
      // type throws ClassCastException rather than breaking out.
      ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_provider_name;
      TextView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the unchecked cast requires the root to be a
      // LinearLayout.
      return new ZmMmMessageTemplateVideoViewBinding((LinearLayout) rootView, ivBtnPlay,
          ivProviderIcon, thumbImage, thumbnailContainer, tvAuthorName, tvProviderName,
          tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
