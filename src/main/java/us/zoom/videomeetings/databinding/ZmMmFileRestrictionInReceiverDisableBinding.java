/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * itself becomes the root of the binding. inflate adds the layout's views to that parent and then
 * passes the same parent to bind. bind looks up nine required child views by id and stores them in
 * public final fields. The first child that cannot be found stops construction with a
 * NullPointerException that names its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Only bind can create an instance, because the constructor is private, so every public field
 * holds a view that bind has already found to be non-null.
 */
public final class ZmMmFileRestrictionInReceiverDisableBinding implements ViewBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView errorTxt;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ImageView imgFileIcon;

  /**
   * The field holds the stub itself, and bind never inflates it, so whatever the stub stands for
   * does not exist until a caller inflates the stub.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final AdaptWidthLinearLayout panelMessage;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMmFileRestrictionInReceiverDisableBinding(@NonNull View rootView,
      @NonNull AvatarView avatarView, @NonNull TextView errorTxt,
      @NonNull RelativeLayout fileLayout, @NonNull ImageView imgFileIcon,
      @NonNull ViewStub messageHeader, @NonNull RelativeLayout panelContent,
      @NonNull AdaptWidthLinearLayout panelMessage, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.errorTxt = errorTxt;
    this.fileLayout = fileLayout;
    this.imgFileIcon = imgFileIcon;
    this.messageHeader = messageHeader;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.subMsgMetaView = subMsgMetaView;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Holds the view passed to bind; when reached through inflate, this is the caller's parent
   * ViewGroup, not a view created for this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public static ZmMmFileRestrictionInReceiverDisableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // A null parent is rejected even though the parameter is annotated nullable, because the
    // binding's root is the parent itself and there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to the parent, which
    // is why the next step binds the parent rather than the returned view.
    inflater.inflate(R.layout.zm_mm_file_restriction_in_receiver_disable, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMmFileRestrictionInReceiverDisableBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Example: if avatarView and errorTxt are found but fileLayout is not, id still holds
    // R.id.fileLayout at the break, none of the later six lookups run, and the exception names
    // fileLayout.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.errorTxt;
      TextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      AdaptWidthLinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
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

      // Reached only after all nine lookups have returned non-null views.
      return new ZmMmFileRestrictionInReceiverDisableBinding(rootView, avatarView, errorTxt,
          fileLayout, imgFileIcon, messageHeader, panelContent, panelMessage, subMsgMetaView,
          zmMmStarred);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
