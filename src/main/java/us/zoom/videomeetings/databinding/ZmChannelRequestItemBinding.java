/*
 * Wraps a channel-request item layout whose root is a RelativeLayout and exposes eleven of its
 * descendants as final fields: an avatar, two images, a LinearLayout and seven text views. The
 * inflate overloads load the layout and pass its root to bind. Bind searches for each child in a
 * fixed order, stops at the first one that is absent, and otherwise hands all of them to the
 * private constructor. Once an instance is built it holds no other state, so reading a field never
 * repeats a lookup.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmChannelRequestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView btnDecline;

  @NonNull
  public final ImageView icChannel;

  @NonNull
  public final LinearLayout systemNotificationLinear;

  @NonNull
  public final ZMCommonTextView txtAccept;

  @NonNull
  public final ZMCommonTextView txtChannel;

  @NonNull
  public final ZMCommonTextView txtDeclined;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtExternalUser;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public final ZMCommonTextView txtStatus;

  private ZmChannelRequestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView btnDecline, @NonNull ImageView icChannel,
      @NonNull LinearLayout systemNotificationLinear, @NonNull ZMCommonTextView txtAccept,
      @NonNull ZMCommonTextView txtChannel, @NonNull ZMCommonTextView txtDeclined,
      @NonNull ZMCommonTextView txtDescription, @NonNull ZMCommonTextView txtExternalUser,
      @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtStatus) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnDecline = btnDecline;
    this.icChannel = icChannel;
    this.systemNotificationLinear = systemNotificationLinear;
    this.txtAccept = txtAccept;
    this.txtChannel = txtChannel;
    this.txtDeclined = txtDeclined;
    this.txtDescription = txtDescription;
    this.txtExternalUser = txtExternalUser;
    this.txtScreenName = txtScreenName;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and does not attach, so the root's layout_
    // attributes are not turned into layout parameters by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than the parent, and bind
    // needs that root to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.zm_channel_request_item, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelRequestItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Worked case: if avatarView and btnDecline are found but icChannel is not, id still holds
      // R.id.icChannel at the break. The eight later lookups are skipped, and the exception names
      // icChannel.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      ImageView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.icChannel;
      ImageView icChannel = ViewBindings.findChildViewById(rootView, id);
      if (icChannel == null) {
        break missingId;
      }

      id = R.id.systemNotificationLinear;
      LinearLayout systemNotificationLinear = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationLinear == null) {
        break missingId;
      }

      id = R.id.txtAccept;
      ZMCommonTextView txtAccept = ViewBindings.findChildViewById(rootView, id);
      if (txtAccept == null) {
        break missingId;
      }

      id = R.id.txtChannel;
      ZMCommonTextView txtChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }

      id = R.id.txtDeclined;
      ZMCommonTextView txtDeclined = ViewBindings.findChildViewById(rootView, id);
      if (txtDeclined == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      ZMCommonTextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      ZMCommonTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ZmChannelRequestItemBinding((RelativeLayout) rootView, avatarView, btnDecline,
          icChannel, systemNotificationLinear, txtAccept, txtChannel, txtDeclined, txtDescription,
          txtExternalUser, txtScreenName, txtStatus);
    }
    // The message uses the full resource name of the first missing id, so adding or reordering
    // lookups above changes which view is reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
