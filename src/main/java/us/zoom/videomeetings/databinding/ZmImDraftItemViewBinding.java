/*
 * Binds the draft item row layout and exposes its avatar, check box images, content, reply-target,
 * date and edited text views, file icon and label, progress indicator and title view as typed
 * fields. A caller gets an instance from either inflate overload or by calling bind on an existing
 * view. Every path ends in bind, which looks up fourteen children by id in a fixed order and
 * throws on the first one that is absent. The ConstraintLayout root is exposed twice: through
 * getRoot and as layout2.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmImDraftItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final FrameLayout checkBoxLayout;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final CommonEmojiTextView contentTextview;

  @NonNull
  public final TextView datetimeTextview;

  @NonNull
  public final TextView editedTextview;

  @NonNull
  public final ImageView fileImageview;

  @NonNull
  public final TextView fileTextview;

  @NonNull
  public final ImageView imgE2EFlag;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a child lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final CommonEmojiTextView replytoTextview;

  @NonNull
  public final RelativeLayout rvAvatarLayout;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final ImageView uncheckImageView;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private ZmImDraftItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull FrameLayout checkBoxLayout,
      @NonNull ImageView checkImageView, @NonNull CommonEmojiTextView contentTextview,
      @NonNull TextView datetimeTextview, @NonNull TextView editedTextview,
      @NonNull ImageView fileImageview, @NonNull TextView fileTextview,
      @NonNull ImageView imgE2EFlag, @NonNull ConstraintLayout layout_2,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull CommonEmojiTextView replytoTextview, @NonNull RelativeLayout rvAvatarLayout,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull ImageView uncheckImageView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkBoxLayout = checkBoxLayout;
    this.checkImageView = checkImageView;
    this.contentTextview = contentTextview;
    this.datetimeTextview = datetimeTextview;
    this.editedTextview = editedTextview;
    this.fileImageview = fileImageview;
    this.fileTextview = fileTextview;
    this.imgE2EFlag = imgE2EFlag;
    this.layout2 = layout_2;
    this.progressIndicator = progressIndicator;
    this.replytoTextview = replytoTextview;
    this.rvAvatarLayout = rvAvatarLayout;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.uncheckImageView = uncheckImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImDraftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root takes no layout params from a container. This suits callers
    // that attach the row themselves, such as a list adapter that later supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImDraftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the row root instead of the parent, which
    // bind needs. The parent still supplies layout params, and attaching happens only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_im_draft_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImDraftItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the root cast for layout_2 falls between imgE2EFlag and
    // progress_indicator. The first null jumps to the throw with id still naming that view. For
    // example, a layout lacking progress_indicator gives a message ending in
    // id/progress_indicator, and the last four views are never searched.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.check_box_layout;
      FrameLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxLayout == null) {
        break missingId;
      }

      id = R.id.check_image_view;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.content_textview;
      CommonEmojiTextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.datetime_textview;
      TextView datetimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTextview == null) {
        break missingId;
      }

      id = R.id.edited_textview;
      TextView editedTextview = ViewBindings.findChildViewById(rootView, id);
      if (editedTextview == null) {
        break missingId;
      }

      id = R.id.file_imageview;
      ImageView fileImageview = ViewBindings.findChildViewById(rootView, id);
      if (fileImageview == null) {
        break missingId;
      }

      id = R.id.file_textview;
      TextView fileTextview = ViewBindings.findChildViewById(rootView, id);
      if (fileTextview == null) {
        break missingId;
      }

      id = R.id.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      // The root doubles as layout_2. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups and before any missing-view message.
      ConstraintLayout layout_2 = (ConstraintLayout) rootView;

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.replyto_textview;
      CommonEmojiTextView replytoTextview = ViewBindings.findChildViewById(rootView, id);
      if (replytoTextview == null) {
        break missingId;
      }

      id = R.id.rvAvatarLayout;
      RelativeLayout rvAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarLayout == null) {
        break missingId;
      }

      id = R.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView =
          ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = R.id.uncheck_image_view;
      ImageView uncheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (uncheckImageView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and layout2 end up holding the
      // same reference.
      return new ZmImDraftItemViewBinding((ConstraintLayout) rootView, avatarView, checkBoxLayout,
          checkImageView, contentTextview, datetimeTextview, editedTextview, fileImageview,
          fileTextview, imgE2EFlag, layout_2, progressIndicator, replytoTextview, rvAvatarLayout,
          sessionListItemTitleView, uncheckImageView);
    }
    // Reached only through a break, so id is the first view that could not be found.
    // getResourceName resolves it to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
