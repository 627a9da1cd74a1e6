/*
 * Holds typed references to the views of the zm_mm_draft_item_view layout, built around a
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass the new root to bind.
 * Bind looks up fourteen children by id in a fixed order and throws on the first one missing; the
 * private constructor only stores the results. One field, layout_2, is not looked up at all but is
 * the root itself, so a bound object holds fifteen view fields over fourteen looked-up children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ZmMmDraftItemViewBinding implements ViewBinding {
  /**
   * Same object as layout_2; getRoot returns it without any lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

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
   * Not found by id: bind assigns the root view to it, so changes made through layout_2 apply to
   * the whole item, and it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final ImageButton menuImageButton;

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

  private ZmMmDraftItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView checkImageView,
      @NonNull CommonEmojiTextView contentTextview, @NonNull TextView datetimeTextview,
      @NonNull TextView editedTextview, @NonNull ImageView fileImageview,
      @NonNull TextView fileTextview, @NonNull ImageView imgE2EFlag,
      @NonNull ConstraintLayout layout_2, @NonNull ImageButton menuImageButton,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull CommonEmojiTextView replytoTextview, @NonNull RelativeLayout rvAvatarLayout,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull ImageView uncheckImageView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkImageView = checkImageView;
    this.contentTextview = contentTextview;
    this.datetimeTextview = datetimeTextview;
    this.editedTextview = editedTextview;
    this.fileImageview = fileImageview;
    this.fileTextview = fileTextview;
    this.imgE2EFlag = imgE2EFlag;
    this.layout_2 = layout_2;
    this.menuImageButton = menuImageButton;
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
  public static ZmMmDraftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmDraftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // while a non-null parent still supplies layout parameters. Attaching happens separately below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_mm_draft_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmDraftItemViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block past the return, so the lines after it run only when
    // a required view is absent. Only the first absent one in this order is reported.
    missingId: {
      id = R.id.avatar_view;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // of another class throws ClassCastException instead of reaching the null check.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      // The root is cast here for layout_2 and again at the constructor call, and both produce the
      // same object. A root that is not a ConstraintLayout throws ClassCastException at this line
      // before the remaining lookups run.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.menu_image_button;
      ImageButton menuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (menuImageButton == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // CircularProgressIndicator comes from the Material Components library, so the layout must
      // use that class or a subclass for this id.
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
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = R.id.uncheck_image_view;
      ImageView uncheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (uncheckImageView == null) {
        break missingId;
      }

      return new ZmMmDraftItemViewBinding((ConstraintLayout) rootView, avatarView, checkImageView,
          contentTextview, datetimeTextview, editedTextview, fileImageview, fileTextview,
          imgE2EFlag, layout2, menuImageButton, progressIndicator, replytoTextview,
          rvAvatarLayout, sessionListItemTitleView, uncheckImageView);
    }
    // getResourceName turns the int id into a name ending in id/ and the entry, for example
    // id/menu_image_button, so the message uses the layout's id spelling rather than the field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
