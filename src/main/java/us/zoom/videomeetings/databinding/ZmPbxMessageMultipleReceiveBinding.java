/*
 * Binds an inflated layout with a LinearLayout root and exposes ten descendants, plus the root
 * itself again as panelMsgLayout. The descendants include separate file and image group layouts, a
 * message text view and a ViewStub. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks each required child in field order and stops at the first one missing,
 * throwing with that view's resource name. panelMsgLayout is not looked up: bind takes it from the
 * root by a cast, so it and rootView are the same object.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageMultiFileLayout;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageMultiImageLayout;

public final class ZmPbxMessageMultipleReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final PBXMessageMultiFileLayout multiFileLayout;

  @NonNull
  public final PBXMessageMultiImageLayout multiImageLayout;

  @NonNull
  public final TextView newMessage;

  /**
   * Same object as rootView, exposed under a second public name.
   */
  @NonNull
  public final LinearLayout panelMsgLayout;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * Holds the ViewStub itself, not anything it inflates. The stub must still be in the tree when
   * bind runs, because it is looked up like any other required child.
   */
  @NonNull
  public final ViewStub smsHideLayout;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  @NonNull
  public final LinearLayout zmMessageListItemTitleLinear;

  private ZmPbxMessageMultipleReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStatus, @NonNull PBXMessageMultiFileLayout multiFileLayout,
      @NonNull PBXMessageMultiImageLayout multiImageLayout, @NonNull TextView newMessage,
      @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelTextMessage,
      @NonNull ProgressBar progressBar1, @NonNull ViewStub smsHideLayout,
      @NonNull CommonEmojiTextView txtMessage, @NonNull ZMSimpleEmojiTextView txtScreenName,
      @NonNull LinearLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.multiFileLayout = multiFileLayout;
    this.multiImageLayout = multiImageLayout;
    this.newMessage = newMessage;
    this.panelMsgLayout = panelMsgLayout;
    this.panelTextMessage = panelTextMessage;
    this.progressBar1 = progressBar1;
    this.smsHideLayout = smsHideLayout;
    this.txtMessage = txtMessage;
    this.txtScreenName = txtScreenName;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxMessageMultipleReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxMessageMultipleReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params, then attached by hand; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_pbx_message_multiple_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxMessageMultipleReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first null view in field
    // order. The root-derived panelMsgLayout step sets no id and cannot end the block.
    missingId: {
      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.multiFileLayout;
      PBXMessageMultiFileLayout multiFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiFileLayout == null) {
        break missingId;
      }

      id = R.id.multiImageLayout;
      PBXMessageMultiImageLayout multiImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiImageLayout == null) {
        break missingId;
      }

      id = R.id.newMessage;
      TextView newMessage = ViewBindings.findChildViewById(rootView, id);
      if (newMessage == null) {
        break missingId;
      }

      // The root itself fills this role, so it is cast instead of searched for.
      // ViewBindings.findChildViewById searches only descendants of rootView and would not return
      // the root. The cast throws ClassCastException if the root is not a LinearLayout, before any
      // later lookups run.
      LinearLayout panelMsgLayout = (LinearLayout) rootView;

      id = R.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.smsHideLayout;
      ViewStub smsHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsHideLayout == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.zm_message_list_item_title_linear;
      LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root goes to the constructor twice, once
      // cast here and once as panelMsgLayout.
      return new ZmPbxMessageMultipleReceiveBinding((LinearLayout) rootView, imgStatus,
          multiFileLayout, multiImageLayout, newMessage, panelMsgLayout, panelTextMessage,
          progressBar1, smsHideLayout, txtMessage, txtScreenName, zmMessageListItemTitleLinear);
    }
    // Turns the stored id into its package:type/entry name for the message; a missing stub, for
    // example, reports the smsHideLayout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
