/*
 * Binds the received-file message layout by holding typed references to a LinearLayout root and
 * twelve views: progress bars, image views, text views and nested panels. inflate creates the tree
 * and passes the root to bind. bind looks up eleven of those views by id in a fixed order and
 * throws a NullPointerException naming the first absent id. panelMsgLayout is not looked up at
 * all: it is the root itself, taken by a cast. So rootView and panelMsgLayout refer to the same
 * object in every binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxMessageFileReceiveBinding implements ViewBinding {
  /**
   * Same object as panelMsgLayout, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downloadPercent;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final RelativeLayout panelMessage;

  /**
   * Always the root LinearLayout itself, never a separate child; changing its layout or children
   * changes the whole item.
   */
  @NonNull
  public final LinearLayout panelMsgLayout;

  @NonNull
  public final ProgressBar pbFileStatus;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  /**
   * Bound from the snake_case id zm_message_list_item_title_linear.
   */
  @NonNull
  public final LinearLayout zmMessageListItemTitleLinear;

  /**
   * Private; bind passes the root twice, once as rootView and once as panelMsgLayout.
   */
  private ZmPbxMessageFileReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar downloadPercent, @NonNull ImageView imgFileIcon,
      @NonNull ImageView imgFileStatus, @NonNull TextView newMessage,
      @NonNull RelativeLayout panelContent, @NonNull RelativeLayout panelMessage,
      @NonNull LinearLayout panelMsgLayout, @NonNull ProgressBar pbFileStatus,
      @NonNull ZMSimpleEmojiTextView txtFileName, @NonNull TextView txtFileSize,
      @NonNull ZMSimpleEmojiTextView txtScreenName, @NonNull LinearLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.downloadPercent = downloadPercent;
    this.imgFileIcon = imgFileIcon;
    this.imgFileStatus = imgFileStatus;
    this.newMessage = newMessage;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.panelMsgLayout = panelMsgLayout;
    this.pbFileStatus = pbFileStatus;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtScreenName = txtScreenName;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMessageFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMessageFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the LinearLayout root rather than the
    // parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.zm_pbx_message_file_receive, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMessageFileReceiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow this order, and the first null ends the block, so one missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.downloadPercent;
      ProgressBar downloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (downloadPercent == null) {
        break missingId;
      }

      id = R.id.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.imgFileStatus;
      ImageView imgFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgFileStatus == null) {
        break missingId;
      }

      id = R.id.newMessage;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      id = R.id.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      RelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      // The root is the message layout itself, so no lookup and no null check are needed; a root
      // that is not a LinearLayout throws ClassCastException here, before the later children are
      // checked.
      LinearLayout panelMsgLayout = (LinearLayout) rootView;

      id = R.id.pbFileStatus;
      ProgressBar pbFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (pbFileStatus == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // The id is snake_case while the field is camelCase; a view with this id that is not a
      // LinearLayout throws ClassCastException on assignment.
      id = R.id.zm_message_list_item_title_linear;
      LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        break missingId;
      }

      // The same cast root fills both rootView and panelMsgLayout.
      return new ZmPbxMessageFileReceiveBinding((LinearLayout) rootView, downloadPercent,
          imgFileIcon, imgFileStatus, newMessage, panelContent, panelMessage, panelMsgLayout,
          pbFileStatus, txtFileName, txtFileSize, txtScreenName, zmMessageListItemTitleLinear);
    }
    // Only a break reaches here, with id set to the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
