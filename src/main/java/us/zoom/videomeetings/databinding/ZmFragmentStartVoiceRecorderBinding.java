/*
 * Gives typed access to the zm_fragment_start_voice_recorder layout: a ConstraintLayout root with
 * a ZMPrismButton, a nested ConstraintLayout, two TextViews and a ZMPrismImageView. Both inflate
 * overloads end in bind. bind looks up the five children in a fixed order and builds the binding
 * only when all are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.R;

public final class ZmFragmentStartVoiceRecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton continueBtn;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView vrContent;

  @NonNull
  public final ZMPrismImageView vrImage;

  @NonNull
  public final TextView vrTitle;

  private ZmFragmentStartVoiceRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton continueBtn, @NonNull ConstraintLayout top,
      @NonNull TextView vrContent, @NonNull ZMPrismImageView vrImage, @NonNull TextView vrTitle) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.top = top;
    this.vrContent = vrContent;
    this.vrImage = vrImage;
    this.vrTitle = vrTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentStartVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root keeps only its own
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentStartVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. If true were passed, inflate
    // would return parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.zm_fragment_start_voice_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentStartVoiceRecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of these blocks decides which id is reported when several are absent. If both
    // vrContent and vrTitle are missing, the message names vrContent, because it is checked first.
    missingId: {
      id = R.id.continueBtn;
      ZMPrismButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.vrContent;
      TextView vrContent = ViewBindings.findChildViewById(rootView, id);
      if (vrContent == null) {
        break missingId;
      }

      id = R.id.vrImage;
      ZMPrismImageView vrImage = ViewBindings.findChildViewById(rootView, id);
      if (vrImage == null) {
        break missingId;
      }

      id = R.id.vrTitle;
      TextView vrTitle = ViewBindings.findChildViewById(rootView, id);
      if (vrTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout. A different root type passes every lookup above and
      // then throws ClassCastException here.
      return new ZmFragmentStartVoiceRecorderBinding((ConstraintLayout) rootView, continueBtn, top,
          vrContent, vrImage, vrTitle);
    }
    // getResourceName expands the failed numeric id into its package:type/name form, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
