/*
 * Binds the zm_message_giphy_receive layout. bind resolves an avatar, a container, a ZMGifView, a
 * name TextView, placeholder and progress panels, a header ViewStub, a meta-info view and a
 * starred icon beneath a LinearLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. The root is held both as rootView and as giphyContentLinear. Lookups run one after
 * another in a fixed order, and the first that returns null ends binding with a
 * NullPointerException naming its id. ZmMessageGiphySendBinding has the same shape, with imgStatus
 * in place of messageHeader.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class ZmMessageGiphyReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView giphyAvatar;

  @NonNull
  public final FrameLayout giphyContainer;

  /**
   * Same object as rootView, filled by casting the root rather than by an id lookup.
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
   * Holds the ViewStub itself. Inflating the stub replaces it in the hierarchy, so this field
   * never points at the inflated header content.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageGiphyReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView giphyAvatar, @NonNull FrameLayout giphyContainer,
      @NonNull LinearLayout giphyContentLinear, @NonNull ZMGifView giphyGifView,
      @NonNull TextView giphyMessageName, @NonNull LinearLayout giphyPanelPlaceHolder,
      @NonNull LinearLayout giphyPanelProgress, @NonNull ViewStub messageHeader,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.giphyAvatar = giphyAvatar;
    this.giphyContainer = giphyContainer;
    this.giphyContentLinear = giphyContentLinear;
    this.giphyGifView = giphyGifView;
    this.giphyMessageName = giphyMessageName;
    this.giphyPanelPlaceHolder = giphyPanelPlaceHolder;
    this.giphyPanelProgress = giphyPanelProgress;
    this.messageHeader = messageHeader;
    this.subMsgMetaView = subMsgMetaView;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which searches below the root and
   * returns null rather than throwing when an id is absent.
   */
  @NonNull
  public static ZmMessageGiphyReceiveBinding bind(@NonNull View rootView) {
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

      // The cast comes before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if later children are missing.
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

      // Binding must happen while the stub is still in place under this id; once it has been
      // inflated, this lookup no longer returns the stub.
      id = R.id.messageHeader;
      ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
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

      return new ZmMessageGiphyReceiveBinding((LinearLayout) rootView, giphyAvatar, giphyContainer,
          giphyContentLinear, giphyGifView, giphyMessageName, giphyPanelPlaceHolder,
          giphyPanelProgress, messageHeader, subMsgMetaView, zmMmStarred);
    }
    // id holds the failing lookup's id; for a missing zm_mm_starred icon the message ends in a
    // name of the form package:id/zm_mm_starred.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageGiphyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageGiphyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root. When a parent is given, it only
    // supplies layout parameters until addView attaches the view.
    View root = inflater.inflate(R.layout.zm_message_giphy_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
