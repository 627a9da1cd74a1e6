/*
 * Binds the sent-audio message layout, which differs from the received one by having a progress
 * bar and no header stub or red-dot image. inflate places the layout's views inside the caller's
 * parent and binds that parent as the root. bind checks ten child views in declaration order, and
 * the first missing one ends the call with a NullPointerException that carries its resource name.
 * A binding that is returned therefore has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageAudioSendBinding implements ViewBinding {
  /**
   * For inflate this is the parent that received the layout's views, not a view created by the
   * inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaxWidthRelativeLayout fileCardContainer;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Keeps referring to the stub even after it is inflated, because an inflated stub removes itself
   * from the hierarchy.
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
   * Only bind calls this, with views it has verified are present, which is why every field can be
   * marked non-null.
   */
  private ZmMessageAudioSendBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull MaxWidthRelativeLayout fileCardContainer, @NonNull ImageView imgStatus,
      @NonNull ImageView imgVoice, @NonNull LinearLayout panelMessage,
      @NonNull ProgressBar progressBar1, @NonNull ViewStub stubFileDisplay,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView txtVoicelength,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.fileCardContainer = fileCardContainer;
    this.imgStatus = imgStatus;
    this.imgVoice = imgVoice;
    this.panelMessage = panelMessage;
    this.progressBar1 = progressBar1;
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
  public static ZmMessageAudioSendBinding bind(@NonNull View rootView) {
    // Assigned before each search, so at the error path it always holds the id whose lookup came
    // back null.
    int id;
    // Leaving this block by break means a required view was missing, and running off its end is
    // impossible because the last statement returns.
    missingId: {
      id = R.id.avatarView;
      // Searches below rootView only; a view whose own id matches is not returned.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.fileCardContainer;
      MaxWidthRelativeLayout fileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileCardContainer == null) {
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

      id = R.id.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      // Example: if progressBar1 is missing, the five earlier lookups succeed and id holds
      // R.id.progressBar1 at the break. The error then reports that name, and stub_file_display is
      // never searched.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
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

      return new ZmMessageAudioSendBinding(rootView, avatarView, fileCardContainer, imgStatus,
          imgVoice, panelMessage, progressBar1, stubFileDisplay, subMsgMetaView, txtVoicelength,
          zmMmStarred);
    }
    // getResourceName turns the numeric id into its full package, type and entry name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check gives a clear failure before inflating, since a null parent would leave the
    // views with nothing to attach to and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the views to it, and bind then
    // treats the parent as the root.
    inflater.inflate(R.layout.zm_message_audio_send, parent);
    return bind(parent);
  }
}
