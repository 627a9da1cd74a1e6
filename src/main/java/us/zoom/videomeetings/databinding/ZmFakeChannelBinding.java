/*
 * Turns the zm_fake_channel layout into an object with one typed, final field per required view,
 * so callers reach the views without looking up ids themselves. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds the ten children in a fixed order and then calls
 * the private constructor. Any missing child stops the process with an exception that names it, so
 * an instance only exists when every field holds a found view. The fields are set once and are not
 * changed afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

public final class ZmFakeChannelBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout; bind fills it by casting the
   * view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ImageView zmFakeChannelBackgroud;

  @NonNull
  public final RelativeLayout zmFakeChannelBtnLayout;

  @NonNull
  public final TextView zmFakeChannelHint;

  @NonNull
  public final TextView zmFakeChannelHintTitle;

  @NonNull
  public final TextView zmFakeChannelNegativeBtn;

  @NonNull
  public final LinearLayout zmFakeChannelNegativeBtnLayout;

  @NonNull
  public final TextView zmFakeChannelPositiveBtn;

  @NonNull
  public final LinearLayout zmFakeChannelPositiveBtnLayout;

  /**
   * Private, so bind is the only way to get an instance; it passes only views it has already
   * found, which is why each field can be marked non-null.
   */
  private ZmFakeChannelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ImageView zmFakeChannelBackgroud,
      @NonNull RelativeLayout zmFakeChannelBtnLayout, @NonNull TextView zmFakeChannelHint,
      @NonNull TextView zmFakeChannelHintTitle, @NonNull TextView zmFakeChannelNegativeBtn,
      @NonNull LinearLayout zmFakeChannelNegativeBtnLayout,
      @NonNull TextView zmFakeChannelPositiveBtn,
      @NonNull LinearLayout zmFakeChannelPositiveBtnLayout) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.topBar = topBar;
    this.zmFakeChannelBackgroud = zmFakeChannelBackgroud;
    this.zmFakeChannelBtnLayout = zmFakeChannelBtnLayout;
    this.zmFakeChannelHint = zmFakeChannelHint;
    this.zmFakeChannelHintTitle = zmFakeChannelHintTitle;
    this.zmFakeChannelNegativeBtn = zmFakeChannelNegativeBtn;
    this.zmFakeChannelNegativeBtnLayout = zmFakeChannelNegativeBtnLayout;
    this.zmFakeChannelPositiveBtn = zmFakeChannelPositiveBtn;
    this.zmFakeChannelPositiveBtnLayout = zmFakeChannelPositiveBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFakeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create LayoutParams from the root's layout_
    // attributes, so the returned root has none until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFakeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and that root is what bind needs; a non-null parent still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.zm_fake_channel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since the view is added to it
      // directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFakeChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id before the lookup, so a break leaves id holding exactly the id that
    // failed, and no later lookups run.
    missingId: {
      id = R.id.body_layout;
      // findChildViewById searches the views below rootView but skips rootView itself, so each of
      // these ids must belong to a descendant.
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_backgroud;
      ImageView zmFakeChannelBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelBackgroud == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_btn_layout;
      RelativeLayout zmFakeChannelBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelBtnLayout == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_hint;
      TextView zmFakeChannelHint = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelHint == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_hint_title;
      TextView zmFakeChannelHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelHintTitle == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_negative_btn;
      TextView zmFakeChannelNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelNegativeBtn == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_negative_btn_layout;
      LinearLayout zmFakeChannelNegativeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelNegativeBtnLayout == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_positive_btn;
      TextView zmFakeChannelPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelPositiveBtn == null) {
        break missingId;
      }

      id = R.id.zm_fake_channel_positive_btn_layout;
      LinearLayout zmFakeChannelPositiveBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmFakeChannelPositiveBtnLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the bound root to be a
      // LinearLayout, and any other root type throws ClassCastException here.
      return new ZmFakeChannelBinding((LinearLayout) rootView, bodyLayout, topBar,
          zmFakeChannelBackgroud, zmFakeChannelBtnLayout, zmFakeChannelHint, zmFakeChannelHintTitle,
          zmFakeChannelNegativeBtn, zmFakeChannelNegativeBtnLayout, zmFakeChannelPositiveBtn,
          zmFakeChannelPositiveBtnLayout);
    }
    // Reached only through a break. For example, if body_layout is found but topBar is not, id was
    // last set to R.id.topBar, so the message ends with the entry name id/topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
