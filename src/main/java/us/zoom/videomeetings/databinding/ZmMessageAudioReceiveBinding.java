/*
 * Holds typed references to the views of the received-audio message layout and offers two ways to
 * build them. inflate adds the layout's views straight into a parent supplied by the caller, then
 * passes that same parent to bind, so the parent becomes the binding's root. bind can also be
 * called directly on a view that already holds these children. It looks up eleven child views by
 * resource id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding never holds a null field.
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
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageAudioReceiveBinding implements ViewBinding {
  /**
   * Either the view given to bind or, through inflate, the parent the layout was inflated into;
   * getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaxWidthRelativeLayout fileCardContainer;

  @NonNull
  public final ImageView imgAudioRedDot;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgVoice;

  /**
   * Refers to the stub itself; once the stub is inflated it is removed from the hierarchy, so this
   * field keeps pointing at the detached stub rather than at the inflated header.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final LinearLayout panelMessage;

  /**
   * Same stub rule as messageHeader: inflating it does not update this reference.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtVoicelength;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private ZmMessageAudioReceiveBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull MaxWidthRelativeLayout fileCardContainer, @NonNull ImageView imgAudioRedDot,
      @NonNull ImageView imgStatus, @NonNull ImageView imgVoice, @NonNull ViewStub messageHeader,
      @NonNull LinearLayout panelMessage, @NonNull ViewStub stubFileDisplay,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtVoicelength,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.fileCardContainer = fileCardContainer;
    this.imgAudioRedDot = imgAudioRedDot;
    this.imgStatus = imgStatus;
    this.imgVoice = imgVoice;
    this.messageHeader = messageHeader;
    this.panelMessage = panelMessage;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.txtVoicelength = txtVoicelength;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageAudioReceiveBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; each step assigns it before searching, so when a
    // break leaves the block it still names the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path,
    // while finishing every lookup returns from inside the block.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when none of them carries the id.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.fileCardContainer;
      MaxWidthRelativeLayout fileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileCardContainer == null) {
        break missingId;
      }

      id = R.id.imgAudioRedDot;
      ImageView imgAudioRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioRedDot == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgVoice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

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

      id = R.id.stub_file_display;
      ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.txtVoicelength;
      TextView txtVoicelength = ViewBindings.findChildViewById(rootView, id);
      if (txtVoicelength == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageAudioReceiveBinding(rootView, avatarView, fileCardContainer,
          imgAudioRedDot, imgStatus, imgVoice, messageHeader, panelMessage, stubFileDisplay,
          subMsgMetaView, txtVoicelength, zmMmStarred);
    }
    // Example: if imgStatus is absent, the first three lookups succeed and id is left at
    // R.id.imgStatus. The later lookups never run, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the two-argument inflate attaches the views to it and bind then
    // searches it; a null is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is not used, because bind is given the parent directly, so the
    // parent becomes the root rather than some new child view.
    inflater.inflate(R.layout.zm_message_audio_receive, parent);
    return bind(parent);
  }
}
