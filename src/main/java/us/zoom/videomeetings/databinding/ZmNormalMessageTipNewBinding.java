/*
 * Binds the zm_normal_message_tip_new layout: a LinearLayout root with a divider View, an icon
 * ImageView, a CommonEmojiTextView and two ZMCommonTextView fields. Each inflate overload inflates
 * the layout and delegates to bind. bind checks the five children in order and constructs the
 * holder only when all are found. Otherwise it throws, naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmNormalMessageTipNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Bound by R.id.txtEmoji. The lookup's generic result is assigned to CommonEmojiTextView, so a
   * view of another class under that id fails with ClassCastException.
   */
  @NonNull
  public final CommonEmojiTextView txtEmoji;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  private ZmNormalMessageTipNewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgIcon, @NonNull CommonEmojiTextView txtEmoji,
      @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.txtEmoji = txtEmoji;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNormalMessageTipNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalMessageTipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value handed to bind is always the layout's own root,
    // not the parent.
    View root = inflater.inflate(R.layout.zm_normal_message_tip_new, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNormalMessageTipNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // Order matters for the error: with divider and imgIcon found but txtEmoji missing, id holds
    // R.id.txtEmoji at the break.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtEmoji;
      CommonEmojiTextView txtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (txtEmoji == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root type; any other root throws
      // ClassCastException.
      return new ZmNormalMessageTipNewBinding((LinearLayout) rootView, divider, imgIcon, txtEmoji,
          txtMessage, txtTitle);
    }
    // Turns the failing numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
