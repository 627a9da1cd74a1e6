/*
 * Binds the five child views of the zm_ptt_channel_detail_microphone layout, with a
 * ConstraintLayout root, into typed references. inflate builds the tree and passes its root to
 * bind. bind checks the ids in field order, throws NullPointerException naming the first one
 * missing, and otherwise builds the object through the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmPttChannelDetailMicrophoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries this id is accepted; bkg2 is bound the
   * same way.
   */
  @NonNull
  public final View bkg1;

  @NonNull
  public final View bkg2;

  @NonNull
  public final AppCompatImageView micButton;

  @NonNull
  public final FrameLayout micButtonLayout;

  @NonNull
  public final TextView micTxt;

  /**
   * Stores the references only; bind, its sole caller, has already checked each one for null.
   */
  private ZmPttChannelDetailMicrophoneBinding(@NonNull ConstraintLayout rootView, @NonNull View bkg1,
      @NonNull View bkg2, @NonNull AppCompatImageView micButton,
      @NonNull FrameLayout micButtonLayout, @NonNull TextView micTxt) {
    this.rootView = rootView;
    this.bkg1 = bkg1;
    this.bkg2 = bkg2;
    this.micButton = micButton;
    this.micButtonLayout = micButtonLayout;
    this.micTxt = micTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the next step, so bind always
    // receives the layout's root rather than parent.
    View root = inflater.inflate(R.layout.zm_ptt_channel_detail_microphone, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailMicrophoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bkg1;
      View bkg1 = ViewBindings.findChildViewById(rootView, id);
      if (bkg1 == null) {
        break missingId;
      }

      id = R.id.bkg2;
      View bkg2 = ViewBindings.findChildViewById(rootView, id);
      if (bkg2 == null) {
        break missingId;
      }

      id = R.id.micButton;
      // A view with this id but another class throws ClassCastException on assignment instead of
      // reaching the null check.
      AppCompatImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.micButtonLayout;
      FrameLayout micButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (micButtonLayout == null) {
        break missingId;
      }

      id = R.id.micTxt;
      TextView micTxt = ViewBindings.findChildViewById(rootView, id);
      if (micTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ZmPttChannelDetailMicrophoneBinding((ConstraintLayout) rootView, bkg1, bkg2,
          micButton, micButtonLayout, micTxt);
    }
    // id still holds the failed lookup; for example, a missing micTxt reports the micTxt resource
    // name, after bkg1 through micButtonLayout were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
