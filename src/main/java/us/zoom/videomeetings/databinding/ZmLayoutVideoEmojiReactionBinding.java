/*
 * Binds an emoji reaction layout whose LinearLayout root holds ten child views. The children cover
 * several forms of a reaction: a custom emoji image, a Lottie animation, a plain emoji image, an
 * nvf image with its text and panel, a raised-hand image with its rank text and panel, and a text
 * container. Both inflate overloads feed the new root to bind. bind resolves the ten children in a
 * fixed order and constructs the binding only when all are present. The first child that cannot be
 * found stops the search, and its resource id is turned into the name shown in the exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Holds every reaction view at once; nothing here decides which of them is visible.
 */
public final class ZmLayoutVideoEmojiReactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customEmoji;

  @NonNull
  public final LottieAnimationView emojiAnim;

  @NonNull
  public final ImageView emojiNormal;

  @NonNull
  public final ImageView emojiNvf;

  @NonNull
  public final ZMCommonTextView emojiNvfText;

  @NonNull
  public final ImageView emojiRaiseHand;

  @NonNull
  public final TextView emojiRaiseHandRank;

  @NonNull
  public final FrameLayout emojiTextContainer;

  @NonNull
  public final LinearLayout panelEmojiNvf;

  @NonNull
  public final LinearLayout panelEmojiRaiseHand;

  /**
   * Private; bind is the only caller, and it passes all ten views in declaration order after
   * finding each one.
   */
  private ZmLayoutVideoEmojiReactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customEmoji, @NonNull LottieAnimationView emojiAnim,
      @NonNull ImageView emojiNormal, @NonNull ImageView emojiNvf,
      @NonNull ZMCommonTextView emojiNvfText, @NonNull ImageView emojiRaiseHand,
      @NonNull TextView emojiRaiseHandRank, @NonNull FrameLayout emojiTextContainer,
      @NonNull LinearLayout panelEmojiNvf, @NonNull LinearLayout panelEmojiRaiseHand) {
    this.rootView = rootView;
    this.customEmoji = customEmoji;
    this.emojiAnim = emojiAnim;
    this.emojiNormal = emojiNormal;
    this.emojiNvf = emojiNvf;
    this.emojiNvfText = emojiNvfText;
    this.emojiRaiseHand = emojiRaiseHand;
    this.emojiRaiseHandRank = emojiRaiseHandRank;
    this.emojiTextContainer = emojiTextContainer;
    this.panelEmojiNvf = panelEmojiNvf;
    this.panelEmojiRaiseHand = panelEmojiRaiseHand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoEmojiReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root take layout parameters from parent, and the
    // new root is returned rather than parent.
    View root = inflater.inflate(R.layout.zm_layout_video_emoji_reaction, parent, false);
    // addView is called on parent, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoEmojiReactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // The ids use underscores while the fields use camel case; for example, R.id.custom_emoji
    // fills customEmoji. The order runs custom_emoji, emoji_anim, emoji_normal, emoji_nvf,
    // emoji_nvf_text, emoji_raise_hand, emoji_raise_hand_rank, emoji_text_container,
    // panel_emoji_nvf, panel_emoji_raise_hand.
    missingId: {
      id = R.id.custom_emoji;
      ImageView customEmoji = ViewBindings.findChildViewById(rootView, id);
      if (customEmoji == null) {
        break missingId;
      }

      id = R.id.emoji_anim;
      LottieAnimationView emojiAnim = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnim == null) {
        break missingId;
      }

      id = R.id.emoji_normal;
      ImageView emojiNormal = ViewBindings.findChildViewById(rootView, id);
      if (emojiNormal == null) {
        break missingId;
      }

      // Suppose emoji_nvf and panel_emoji_raise_hand are both missing. The search breaks here, at
      // the fourth lookup, so the error names emoji_nvf and the later six ids are never checked.
      id = R.id.emoji_nvf;
      ImageView emojiNvf = ViewBindings.findChildViewById(rootView, id);
      if (emojiNvf == null) {
        break missingId;
      }

      id = R.id.emoji_nvf_text;
      ZMCommonTextView emojiNvfText = ViewBindings.findChildViewById(rootView, id);
      if (emojiNvfText == null) {
        break missingId;
      }

      id = R.id.emoji_raise_hand;
      ImageView emojiRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (emojiRaiseHand == null) {
        break missingId;
      }

      id = R.id.emoji_raise_hand_rank;
      TextView emojiRaiseHandRank = ViewBindings.findChildViewById(rootView, id);
      if (emojiRaiseHandRank == null) {
        break missingId;
      }

      id = R.id.emoji_text_container;
      FrameLayout emojiTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextContainer == null) {
        break missingId;
      }

      id = R.id.panel_emoji_nvf;
      LinearLayout panelEmojiNvf = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiNvf == null) {
        break missingId;
      }

      id = R.id.panel_emoji_raise_hand;
      LinearLayout panelEmojiRaiseHand = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiRaiseHand == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast, and the argument order must match the
      // constructor's parameter list.
      return new ZmLayoutVideoEmojiReactionBinding((LinearLayout) rootView, customEmoji, emojiAnim,
          emojiNormal, emojiNvf, emojiNvfText, emojiRaiseHand, emojiRaiseHandRank, emojiTextContainer,
          panelEmojiNvf, panelEmojiRaiseHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
