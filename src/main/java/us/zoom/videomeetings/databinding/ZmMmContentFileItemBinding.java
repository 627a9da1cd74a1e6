/*
 * Binds the views of the zm_mm_content_file_item layout into one object with a public final field
 * per child view, so callers reach them without their own lookups. Both inflate methods end in
 * bind, which looks up every required child by id and hands them to the private constructor
 * together with the root. An instance exists only when all eight children are found and the root
 * is a LinearLayout; otherwise bind throws and nothing partial is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmContentFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView externalFileLinkIndicatorImageView;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final CommonEmojiTextView imgEmoji;

  @NonNull
  public final ZMGifView imgFileLogo;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TextView txtFileGroups;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileName;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileOwner;

  private ZmMmContentFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView externalFileLinkIndicatorImageView, @NonNull ImageView iconVideo,
      @NonNull CommonEmojiTextView imgEmoji, @NonNull ZMGifView imgFileLogo,
      @NonNull ImageView imgShare, @NonNull TextView txtFileGroups,
      @NonNull ZMSimpleEmojiTextView txtFileName, @NonNull ZMSimpleEmojiTextView txtFileOwner) {
    this.rootView = rootView;
    this.externalFileLinkIndicatorImageView = externalFileLinkIndicatorImageView;
    this.iconVideo = iconVideo;
    this.imgEmoji = imgEmoji;
    this.imgFileLogo = imgFileLogo;
    this.imgShare = imgShare;
    this.txtFileGroups = txtFileGroups;
    this.txtFileName = txtFileName;
    this.txtFileOwner = txtFileOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmContentFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmContentFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params; attaching is done
    // below by hand, so the object passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.zm_mm_content_file_item, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmContentFileItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block to the
    // throw below, so the first missing child in this order is the one reported. For example, with
    // imgEmoji absent, id still holds R.id.imgEmoji at the break and the message names it.
    missingId: {
      id = R.id.externalFileLinkIndicatorImageView;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException here rather than being reported as missing.
      ImageView externalFileLinkIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (externalFileLinkIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.imgEmoji;
      CommonEmojiTextView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.imgFileLogo;
      ZMGifView imgFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFileLogo == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.txtFileGroups;
      TextView txtFileGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtFileGroups == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileOwner;
      ZMSimpleEmojiTextView txtFileOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtFileOwner == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ZmMmContentFileItemBinding((LinearLayout) rootView,
          externalFileLinkIndicatorImageView, iconVideo, imgEmoji, imgFileLogo, imgShare,
          txtFileGroups, txtFileName, txtFileOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
