/*
 * Gives typed access to the fourteen child views of one message layout, so callers can use fields
 * instead of looking each view up themselves. Instances come only from the static methods. inflate
 * puts the layout's views straight into a given parent and then binds that parent. bind searches a
 * root for every id in a fixed order and builds the binding only when all of them are found. The
 * first id that is absent stops the search and becomes the message of a NullPointerException, so a
 * partly filled binding never exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePicSnedBinding implements ViewBinding {
  /**
   * This is the view that bind searched. After inflate it is the caller's parent, not a separate
   * layout root, because the layout's views are attached directly under that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaxWidthRelativeLayout filePanel;

  @NonNull
  public final TextView fileUnavailableTextView;

  @NonNull
  public final RelativeLayout imgBackground;

  @NonNull
  public final ZMGifView imgPic;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout panelProgress;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBarDownload;

  /**
   * The stub is stored as it was found. The field can only be filled while the view under this id
   * is still a ViewStub in the searched hierarchy.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final TextView txtRatio;

  @NonNull
  public final TextView zmMessageRestriction;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * The constructor is private, so bind is the only caller. Every argument has therefore passed a
   * null check before it is stored.
   */
  private ZmMessagePicSnedBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull MaxWidthRelativeLayout filePanel, @NonNull TextView fileUnavailableTextView,
      @NonNull RelativeLayout imgBackground, @NonNull ZMGifView imgPic,
      @NonNull ImageView imgStatus, @NonNull LinearLayout panelProgress,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBarDownload,
      @NonNull ViewStub stubFileDisplay, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull TextView txtRatio, @NonNull TextView zmMessageRestriction,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.filePanel = filePanel;
    this.fileUnavailableTextView = fileUnavailableTextView;
    this.imgBackground = imgBackground;
    this.imgPic = imgPic;
    this.imgStatus = imgStatus;
    this.panelProgress = panelProgress;
    this.progressBar1 = progressBar1;
    this.progressBarDownload = progressBarDownload;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.txtRatio = txtRatio;
    this.zmMessageRestriction = zmMessageRestriction;
    this.zmMmStarred = zmMmStarred;
  }

  /**
   * This returns the view given to bind. For inflate callers that is the parent that now holds the
   * layout's children.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be given, because the layout has no single root of its own to return here. Its
   * views are always attached into the parent during inflation.
   */
  @NonNull
  public static ZmMessagePicSnedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException named parent, before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_message_pic_sned, parent);
    // Binding the parent works because inflating with a parent and attach enabled places the new
    // children inside it.
    return bind(parent);
  }

  /**
   * Each child is looked up in turn. For example, if avatarView is found but file_panel is not, id
   * still holds R.id.file_panel when the block is left, and the exception names that resource.
   */
  @NonNull
  public static ZmMessagePicSnedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return. Reaching the code after it therefore
    // always means the lookup for the id currently held returned null.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.file_panel;
      MaxWidthRelativeLayout filePanel = ViewBindings.findChildViewById(rootView, id);
      if (filePanel == null) {
        break missingId;
      }

      id = R.id.file_unavailable_text_view;
      TextView fileUnavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileUnavailableTextView == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      RelativeLayout imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ZMGifView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.panelProgress;
      LinearLayout panelProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelProgress == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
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

      id = R.id.txtRatio;
      TextView txtRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtRatio == null) {
        break missingId;
      }

      id = R.id.zm_message_restriction;
      TextView zmMessageRestriction = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageRestriction == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups returned a view.
      return new ZmMessagePicSnedBinding(rootView, avatarView, filePanel, fileUnavailableTextView,
          imgBackground, imgPic, imgStatus, panelProgress, progressBar1, progressBarDownload,
          stubFileDisplay, subMsgMetaView, txtRatio, zmMessageRestriction, zmMmStarred);
    }
    // getResourceName turns the numeric id into a readable name for the message. It relies on the
    // root's Resources knowing that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
