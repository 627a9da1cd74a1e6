/*
 * Holds the views of the received-call message layout. inflate adds the layout's views directly
 * into the caller's parent, and bind turns that parent into the binding's root. bind requires
 * eight children and searches for them in a fixed order. The first one missing stops the search
 * and is reported by resource name in a NullPointerException, so a binding that comes back has all
 * eight fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageCallReceiveBinding implements ViewBinding {
  /**
   * When created through inflate this is the caller's parent, which now contains the layout's
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgCallType;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Points at the stub, which leaves the hierarchy once it is inflated, so this field does not
   * follow the inflated header.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Only bind constructs this, after checking each view, so the non-null annotations on the fields
   * hold for every instance.
   */
  private ZmMessageCallReceiveBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgCallType, @NonNull ImageView imgStatus,
      @NonNull ViewStub messageHeader, @NonNull LinearLayout panelMessage,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtMessage,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgCallType = imgCallType;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.panelMessage = panelMessage;
    this.subMsgMetaView = subMsgMetaView;
    this.txtMessage = txtMessage;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageCallReceiveBinding bind(@NonNull View rootView) {
    // Updated just before each search so that, after a break, it identifies the view that could
    // not be found.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById looks only among the views below rootView and returns null when no
      // descendant has the id.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgCallType;
      ImageView imgCallType = ViewBindings.findChildViewById(rootView, id);
      if (imgCallType == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      // Example: if messageHeader is missing, the first three lookups pass and the break leaves id
      // at R.id.messageHeader. The error names it, and panelMessage onward are not searched.
      id = R.id.messageHeader;
      ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageCallReceiveBinding(rootView, avatarView, imgCallType, imgStatus,
          messageHeader, panelMessage, subMsgMetaView, txtMessage, zmMmStarred);
    }
    // The numeric id is converted to its full resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageCallReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the views are attached to it and it becomes the root; null is
    // rejected before any inflation with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is unused, since bind is called on the parent that now holds the
    // views.
    inflater.inflate(R.layout.zm_message_call_receive, parent);
    return bind(parent);
  }
}
