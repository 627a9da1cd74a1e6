/*
 * Keeps typed references to the views of R.layout.zm_fragment_emoji_reaction_skin_tone, whose root
 * is a LinearLayout. inflate builds the tree and calls bind, which resolves sixteen child ids in
 * turn and calls the private constructor only after all are found, so every field of a returned
 * binding is filled. The children include six image and panel pairs named default, light, medium
 * light, medium, medium dark and dark, plus a scroll container, a top bar, a settings category and
 * a text view. A missing id makes bind throw a NullPointerException naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.R;

public final class ZmFragmentEmojiReactionSkinToneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; unlike the panel fields it is not looked up
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDark;

  @NonNull
  public final ImageView imgDefault;

  @NonNull
  public final ImageView imgLight;

  @NonNull
  public final ImageView imgMedium;

  @NonNull
  public final ImageView imgMediumDark;

  @NonNull
  public final ImageView imgMediumLight;

  /**
   * Found by the id panel_auto_connect_audio in the same way as the other children, so the layout
   * must contain it even though no other field is tied to it.
   */
  @NonNull
  public final ZMSettingsCategory panelAutoConnectAudio;

  @NonNull
  public final LinearLayout panelDark;

  @NonNull
  public final LinearLayout panelDefault;

  @NonNull
  public final LinearLayout panelLight;

  @NonNull
  public final LinearLayout panelMedium;

  @NonNull
  public final LinearLayout panelMediumDark;

  @NonNull
  public final LinearLayout panelMediumLight;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtCallMe;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null.
   */
  private ZmFragmentEmojiReactionSkinToneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDark, @NonNull ImageView imgDefault, @NonNull ImageView imgLight,
      @NonNull ImageView imgMedium, @NonNull ImageView imgMediumDark,
      @NonNull ImageView imgMediumLight, @NonNull ZMSettingsCategory panelAutoConnectAudio,
      @NonNull LinearLayout panelDark, @NonNull LinearLayout panelDefault,
      @NonNull LinearLayout panelLight, @NonNull LinearLayout panelMedium,
      @NonNull LinearLayout panelMediumDark, @NonNull LinearLayout panelMediumLight,
      @NonNull ScrollView panelOptions, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtCallMe) {
    this.rootView = rootView;
    this.imgDark = imgDark;
    this.imgDefault = imgDefault;
    this.imgLight = imgLight;
    this.imgMedium = imgMedium;
    this.imgMediumDark = imgMediumDark;
    this.imgMediumLight = imgMediumLight;
    this.panelAutoConnectAudio = panelAutoConnectAudio;
    this.panelDark = panelDark;
    this.panelDefault = panelDefault;
    this.panelLight = panelLight;
    this.panelMedium = panelMedium;
    this.panelMediumDark = panelMediumDark;
    this.panelMediumLight = panelMediumLight;
    this.panelOptions = panelOptions;
    this.topBar = topBar;
    this.txtCallMe = txtCallMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and gets no container layout
   * params; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ZmFragmentEmojiReactionSkinToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentEmojiReactionSkinToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated view itself, not parent;
    // attaching then happens by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_fragment_emoji_reaction_skin_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order listed and stops at the first that is absent; for example, a layout
   * lacking both img_dark and txt_call_me reports only img_dark, because img_dark is tried first.
   */
  @NonNull
  public static ZmFragmentEmojiReactionSkinToneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Snake-case ids map to camel-case fields, so R.id.img_dark fills imgDark, while ids already
      // in camel case, such as panelOptions and topBar, keep their spelling.
      id = R.id.img_dark;
      // The view type comes from the variable, so a view with this id that is not an ImageView
      // throws ClassCastException here instead of the missing-view error.
      ImageView imgDark = ViewBindings.findChildViewById(rootView, id);
      if (imgDark == null) {
        break missingId;
      }

      id = R.id.img_default;
      ImageView imgDefault = ViewBindings.findChildViewById(rootView, id);
      if (imgDefault == null) {
        break missingId;
      }

      id = R.id.img_light;
      ImageView imgLight = ViewBindings.findChildViewById(rootView, id);
      if (imgLight == null) {
        break missingId;
      }

      id = R.id.img_medium;
      ImageView imgMedium = ViewBindings.findChildViewById(rootView, id);
      if (imgMedium == null) {
        break missingId;
      }

      id = R.id.img_medium_dark;
      ImageView imgMediumDark = ViewBindings.findChildViewById(rootView, id);
      if (imgMediumDark == null) {
        break missingId;
      }

      id = R.id.img_medium_light;
      ImageView imgMediumLight = ViewBindings.findChildViewById(rootView, id);
      if (imgMediumLight == null) {
        break missingId;
      }

      id = R.id.panel_auto_connect_audio;
      ZMSettingsCategory panelAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectAudio == null) {
        break missingId;
      }

      id = R.id.panel_dark;
      LinearLayout panelDark = ViewBindings.findChildViewById(rootView, id);
      if (panelDark == null) {
        break missingId;
      }

      id = R.id.panel_default;
      LinearLayout panelDefault = ViewBindings.findChildViewById(rootView, id);
      if (panelDefault == null) {
        break missingId;
      }

      id = R.id.panel_light;
      LinearLayout panelLight = ViewBindings.findChildViewById(rootView, id);
      if (panelLight == null) {
        break missingId;
      }

      id = R.id.panel_medium;
      LinearLayout panelMedium = ViewBindings.findChildViewById(rootView, id);
      if (panelMedium == null) {
        break missingId;
      }

      id = R.id.panel_medium_dark;
      LinearLayout panelMediumDark = ViewBindings.findChildViewById(rootView, id);
      if (panelMediumDark == null) {
        break missingId;
      }

      id = R.id.panel_medium_light;
      LinearLayout panelMediumLight = ViewBindings.findChildViewById(rootView, id);
      if (panelMediumLight == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_call_me;
      TextView txtCallMe = ViewBindings.findChildViewById(rootView, id);
      if (txtCallMe == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast requires the layout's top
      // element to be a LinearLayout.
      return new ZmFragmentEmojiReactionSkinToneBinding((LinearLayout) rootView, imgDark,
          imgDefault, imgLight, imgMedium, imgMediumDark, imgMediumLight, panelAutoConnectAudio,
          panelDark, panelDefault, panelLight, panelMedium, panelMediumDark, panelMediumLight,
          panelOptions, topBar, txtCallMe);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName renders it
    // as a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
