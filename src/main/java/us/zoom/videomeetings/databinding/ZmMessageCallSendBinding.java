/*
 * Binds the sent-call message layout, which adds a progress bar and omits the header stub found in
 * the received-call layout. inflate attaches the layout's views to the caller's parent and binds
 * that parent as root. bind requires eight children, checks them in order and throws a
 * NullPointerException naming the first absent id, so no field of a returned binding is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageCallSendBinding implements ViewBinding {
  /**
   * Through inflate this is the parent that received the views, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgCallType;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Private; bind is the only caller and supplies only views it has found, which is what makes
   * every field non-null.
   */
  private ZmMessageCallSendBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgCallType, @NonNull ImageView imgStatus,
      @NonNull LinearLayout panelMessage, @NonNull ProgressBar progressBar1,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtMessage,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgCallType = imgCallType;
    this.imgStatus = imgStatus;
    this.panelMessage = panelMessage;
    this.progressBar1 = progressBar1;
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
  public static ZmMessageCallSendBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on any break it holds the id of the lookup that failed.
    int id;
    // A break skips the return at the end of this block; completing all eight lookups returns from
    // inside it.
    missingId: {
      id = R.id.avatarView;
      // Searches the views below rootView, excluding rootView itself.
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

      id = R.id.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      // Example: if progressBar1 is absent, the four earlier lookups pass and id holds
      // R.id.progressBar1 when the break occurs. The exception names it, and the last three
      // lookups are skipped.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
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

      return new ZmMessageCallSendBinding(rootView, avatarView, imgCallType, imgStatus, panelMessage,
          progressBar1, subMsgMetaView, txtMessage, zmMmStarred);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageCallSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early with the message "parent" because the views must be attached to it and bind
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the views, and the parent rather than the
    // inflater's result is bound as root.
    inflater.inflate(R.layout.zm_message_call_send, parent);
    return bind(parent);
  }
}
