/*
 * Binds the label row of a video unit: a LinearLayout root whose ten child views (an audio-connect
 * animation, five status and pin icons, a count panel and three text views) are found by id and
 * exposed as final public fields. inflate builds the tree from R.layout.zm_layout_video_unit_label
 * and always ends in bind. ZmLayoutVideoUnitBottomBinding also calls bind directly, on its
 * layoutLabel child. Lookups run in a fixed order and stop at the first missing id, so every field
 * is non-null once an instance exists.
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

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animAudioConnectStatus;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgAudioConnectStatus;

  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ImageView imgSpotlight;

  /**
   * Held only as a container; its text child is reached separately through sntCountText.
   */
  @NonNull
  public final LinearLayout smartNameTagCountStatus;

  /**
   * Comes from id snt_count_text, the same id that ZmLayoutVideoUnitSmartNameCountBinding binds;
   * here it is matched anywhere under this row's root, not only inside smartNameTagCountStatus.
   */
  @NonNull
  public final ZMCommonTextView sntCountText;

  @NonNull
  public final ZMCommonTextView txtAudioConnectStatus;

  /**
   * The name id is also used in the name-tag and Rtms layouts; because bind searches only below
   * this row's root, each binding resolves to its own view.
   */
  @NonNull
  public final ZMCommonTextView txtName;

  private ZmLayoutVideoUnitLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animAudioConnectStatus, @NonNull ImageView imgAudio,
      @NonNull ImageView imgAudioConnectStatus, @NonNull ImageView imgNetwork,
      @NonNull ImageView imgPin, @NonNull ImageView imgSpotlight,
      @NonNull LinearLayout smartNameTagCountStatus, @NonNull ZMCommonTextView sntCountText,
      @NonNull ZMCommonTextView txtAudioConnectStatus, @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.animAudioConnectStatus = animAudioConnectStatus;
    this.imgAudio = imgAudio;
    this.imgAudioConnectStatus = imgAudioConnectStatus;
    this.imgNetwork = imgNetwork;
    this.imgPin = imgPin;
    this.imgSpotlight = imgSpotlight;
    this.smartNameTagCountStatus = smartNameTagCountStatus;
    this.sntCountText = sntCountText;
    this.txtAudioConnectStatus = txtAudioConnectStatus;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params while keeping root
    // as the value returned.
    View root = inflater.inflate(R.layout.zm_layout_video_unit_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten lookups run top to bottom, and id is reassigned before each one. After a break it names
    // the view that was absent; e.g. a row lacking imgPin, with everything before it present,
    // reports imgPin even if later views are also missing.
    missingId: {
      id = R.id.animAudioConnectStatus;
      // findChildViewById takes its return type from the variable, so a view with this id but of
      // another class fails with ClassCastException here rather than coming back null.
      LottieAnimationView animAudioConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (animAudioConnectStatus == null) {
        break missingId;
      }

      id = R.id.imgAudio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.imgAudioConnectStatus;
      ImageView imgAudioConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioConnectStatus == null) {
        break missingId;
      }

      id = R.id.imgNetwork;
      ImageView imgNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNetwork == null) {
        break missingId;
      }

      id = R.id.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = R.id.imgSpotlight;
      ImageView imgSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (imgSpotlight == null) {
        break missingId;
      }

      id = R.id.smartNameTagCountStatus;
      LinearLayout smartNameTagCountStatus = ViewBindings.findChildViewById(rootView, id);
      if (smartNameTagCountStatus == null) {
        break missingId;
      }

      id = R.id.snt_count_text;
      ZMCommonTextView sntCountText = ViewBindings.findChildViewById(rootView, id);
      if (sntCountText == null) {
        break missingId;
      }

      id = R.id.txtAudioConnectStatus;
      ZMCommonTextView txtAudioConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioConnectStatus == null) {
        break missingId;
      }

      id = R.id.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, including when the view is the
      // layoutLabel child passed in from the bottom binding.
      return new ZmLayoutVideoUnitLabelBinding((LinearLayout) rootView, animAudioConnectStatus,
          imgAudio, imgAudioConnectStatus, imgNetwork, imgPin, imgSpotlight,
          smartNameTagCountStatus, sntCountText, txtAudioConnectStatus, txtName);
    }
    // Reached only through a break; getResourceName turns the stored id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
