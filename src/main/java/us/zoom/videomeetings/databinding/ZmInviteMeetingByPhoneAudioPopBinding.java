/*
 * Binds the inflated phone-audio pop layout: a ConstraintLayout root holding two parallel choices,
 * stay and disconnect, each with a row layout, a phone icon, a checked icon and a title. Callers
 * get an instance only through inflate or bind, because the constructor is private. inflate loads
 * the layout resource and then hands its root to bind, which looks up each child by ID and throws
 * as soon as one is absent. Every field is final, so each one is set once and stays non-null for
 * the life of the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmInviteMeetingByPhoneAudioPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView checkedIconDisconnect;

  @NonNull
  public final ImageView checkedIconStay;

  @NonNull
  public final RelativeLayout disconnectLayout;

  @NonNull
  public final ImageView phoneIconDisconnect;

  @NonNull
  public final ImageView phoneIconStay;

  @NonNull
  public final RelativeLayout stayLayout;

  @NonNull
  public final TextView titleDisconnect;

  @NonNull
  public final TextView titleStay;

  private ZmInviteMeetingByPhoneAudioPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView checkedIconDisconnect,
      @NonNull ImageView checkedIconStay, @NonNull RelativeLayout disconnectLayout,
      @NonNull ImageView phoneIconDisconnect, @NonNull ImageView phoneIconStay,
      @NonNull RelativeLayout stayLayout, @NonNull TextView titleDisconnect,
      @NonNull TextView titleStay) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkedIconDisconnect = checkedIconDisconnect;
    this.checkedIconStay = checkedIconStay;
    this.disconnectLayout = disconnectLayout;
    this.phoneIconDisconnect = phoneIconDisconnect;
    this.phoneIconStay = phoneIconStay;
    this.stayLayout = stayLayout;
    this.titleDisconnect = titleDisconnect;
    this.titleStay = titleStay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInviteMeetingByPhoneAudioPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteMeetingByPhoneAudioPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent.
    // Attaching happens in the next step instead, and a given parent only supplies layout params.
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.zm_invite_meeting_by_phone_audio_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInviteMeetingByPhoneAudioPopBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID so the error can name it.
    int id;
    // Lookups run in a fixed order and stop at the first miss. When several views are absent, only
    // the earliest in this sequence is reported: barrier comes first, then
    // checked_icon_disconnect, and so on.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.checked_icon_disconnect;
      ImageView checkedIconDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (checkedIconDisconnect == null) {
        break missingId;
      }

      id = R.id.checked_icon_stay;
      ImageView checkedIconStay = ViewBindings.findChildViewById(rootView, id);
      if (checkedIconStay == null) {
        break missingId;
      }

      id = R.id.disconnect_layout;
      RelativeLayout disconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout == null) {
        break missingId;
      }

      id = R.id.phone_icon_disconnect;
      ImageView phoneIconDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (phoneIconDisconnect == null) {
        break missingId;
      }

      id = R.id.phone_icon_stay;
      ImageView phoneIconStay = ViewBindings.findChildViewById(rootView, id);
      if (phoneIconStay == null) {
        break missingId;
      }

      id = R.id.stay_layout;
      RelativeLayout stayLayout = ViewBindings.findChildViewById(rootView, id);
      if (stayLayout == null) {
        break missingId;
      }

      id = R.id.title_disconnect;
      TextView titleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (titleDisconnect == null) {
        break missingId;
      }

      id = R.id.title_stay;
      TextView titleStay = ViewBindings.findChildViewById(rootView, id);
      if (titleStay == null) {
        break missingId;
      }

      // All nine children were found. The root is cast to ConstraintLayout, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new ZmInviteMeetingByPhoneAudioPopBinding((ConstraintLayout) rootView, barrier,
          checkedIconDisconnect, checkedIconStay, disconnectLayout, phoneIconDisconnect,
          phoneIconStay, stayLayout, titleDisconnect, titleStay);
    }
    // Only a break reaches this line, so id holds the first missing child's ID. getResourceName
    // turns it into its package:type/entry form, so a missing title_stay shows up as a name ending
    // in id/title_stay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
