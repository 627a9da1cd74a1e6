/*
 * Binds the zm_message_giphy_send layout. bind resolves an avatar, a container, a ZMGifView, a
 * name TextView, placeholder and progress panels, a status image, a meta-info view and a starred
 * icon beneath a LinearLayout root. The inflate overloads create the view tree and pass its root
 * to bind. The root object is kept twice, as rootView and as giphyContentLinear. Lookups go in a
 * fixed order and stop at the first null with a NullPointerException naming that id. Compared with
 * ZmMessageGiphyReceiveBinding, imgStatus takes the place of the messageHeader stub.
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

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageGiphySendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView giphyAvatar;

  @NonNull
  public final FrameLayout giphyContainer;

  /**
   * Refers to the root itself. bind assigns it by cast, not lookup, so it has no id of its own
   * that could appear in the missing-view error.
   */
  @NonNull
  public final LinearLayout giphyContentLinear;

  @NonNull
  public final ZMGifView giphyGifView;

  @NonNull
  public final TextView giphyMessageName;

  @NonNull
  public final LinearLayout giphyPanelPlaceHolder;

  @NonNull
  public final LinearLayout giphyPanelProgress;

  /**
   * Looked up after giphy_panel_progress and before subMsgMetaView, so its absence is reported
   * only when every earlier child was found.
   */
  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageGiphySendBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView giphyAvatar, @NonNull FrameLayout giphyContainer,
      @NonNull LinearLayout giphyContentLinear, @NonNull ZMGifView giphyGifView,
      @NonNull TextView giphyMessageName, @NonNull LinearLayout giphyPanelPlaceHolder,
      @NonNull LinearLayout giphyPanelProgress, @NonNull ImageView imgStatus,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.giphyAvatar = giphyAvatar;
    this.giphyContainer = giphyContainer;
    this.giphyContentLinear = giphyContentLinear;
    this.giphyGifView = giphyGifView;
    this.giphyMessageName = giphyMessageName;
    this.giphyPanelPlaceHolder = giphyPanelPlaceHolder;
    this.giphyPanelProgress = giphyPanelProgress;
    this.imgStatus = imgStatus;
    this.subMsgMetaView = subMsgMetaView;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a new binding object on each call, so binding the same root twice yields two bindings
   * that share the same child views.
   */
  @NonNull
  public static ZmMessageGiphySendBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.giphy_avatar;
      AvatarView giphyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giphyAvatar == null) {
        break missingId;
      }

      id = R.id.giphy_container;
      FrameLayout giphyContainer = ViewBindings.findChildViewById(rootView, id);
      if (giphyContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before giphy_gifView is
      // checked.
      LinearLayout giphyContentLinear = (LinearLayout) rootView;

      id = R.id.giphy_gifView;
      ZMGifView giphyGifView = ViewBindings.findChildViewById(rootView, id);
      if (giphyGifView == null) {
        break missingId;
      }

      id = R.id.giphy_message_name;
      TextView giphyMessageName = ViewBindings.findChildViewById(rootView, id);
      if (giphyMessageName == null) {
        break missingId;
      }

      id = R.id.giphy_panel_place_holder;
      LinearLayout giphyPanelPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (giphyPanelPlaceHolder == null) {
        break missingId;
      }

      id = R.id.giphy_panel_progress;
      LinearLayout giphyPanelProgress = ViewBindings.findChildViewById(rootView, id);
      if (giphyPanelProgress == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the root is cast again for the
      // rootView field.
      return new ZmMessageGiphySendBinding((LinearLayout) rootView, giphyAvatar, giphyContainer,
          giphyContentLinear, giphyGifView, giphyMessageName, giphyPanelPlaceHolder,
          giphyPanelProgress, imgStatus, subMsgMetaView, zmMmStarred);
    }
    // Example: a missing imgStatus yields the fixed prefix followed by a name of the form
    // package:id/imgStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageGiphySendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageGiphySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_message_giphy_send, parent, false);
    // The view is attached before bind runs, so a missing child throws after the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
