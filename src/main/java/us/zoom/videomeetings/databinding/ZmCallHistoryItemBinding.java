/*
 * Binds a layout with a LinearLayout root to eleven typed child views, including AvatarView,
 * IMPresenceStateView and ZMSimpleEmojiTextView widgets. inflate builds the tree from
 * R.layout.zm_call_history_item and delegates to bind; callers that already hold such a view call
 * bind directly. bind looks up every child by id in field order and returns a binding only if all
 * are present. Otherwise it throws, naming the first id missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmCallHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CheckBox checkSelectItem;

  @NonNull
  public final ImageView imgOutCall;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ImageView showDialog;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final TextView txtCallDate;

  @NonNull
  public final TextView txtCallNo;

  @NonNull
  public final TextView txtCallTime;

  @NonNull
  public final TextView txtMissCall;

  /**
   * The constructor is private, and its only caller is bind after every lookup has returned
   * non-null. So each public field is set once and is never null.
   */
  private ZmCallHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull CheckBox checkSelectItem, @NonNull ImageView imgOutCall,
      @NonNull RelativeLayout layoutAvatar, @NonNull IMPresenceStateView presenceStateView,
      @NonNull ImageView showDialog, @NonNull ZMSimpleEmojiTextView txtBuddyName,
      @NonNull TextView txtCallDate, @NonNull TextView txtCallNo, @NonNull TextView txtCallTime,
      @NonNull TextView txtMissCall) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkSelectItem = checkSelectItem;
    this.imgOutCall = imgOutCall;
    this.layoutAvatar = layoutAvatar;
    this.presenceStateView = presenceStateView;
    this.showDialog = showDialog;
    this.txtBuddyName = txtBuddyName;
    this.txtCallDate = txtCallDate;
    this.txtCallNo = txtCallNo;
    this.txtCallTime = txtCallTime;
    this.txtMissCall = txtMissCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the same view that was passed to bind or produced by inflate.
    return rootView;
  }

  @NonNull
  public static ZmCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. The root is attached only by the
    // addView below, so a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.zm_call_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCallHistoryItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null the break leaves id
      // naming exactly that view. For example, a layout lacking both checkSelectItem and
      // txtMissCall reports checkSelectItem, the earlier one.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.checkSelectItem;
      CheckBox checkSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (checkSelectItem == null) {
        break missingId;
      }

      id = R.id.imgOutCall;
      ImageView imgOutCall = ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.presenceStateView;
      // findChildViewById returns the generic type, cast at this assignment. A view with this id
      // but of a different class throws ClassCastException here rather than taking the
      // missing-view path.
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.showDialog;
      ImageView showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = R.id.txtBuddyName;
      ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = R.id.txtCallDate;
      TextView txtCallDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCallDate == null) {
        break missingId;
      }

      id = R.id.txtCallNo;
      TextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = R.id.txtCallTime;
      TextView txtCallTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCallTime == null) {
        break missingId;
      }

      id = R.id.txtMissCall;
      TextView txtMissCall = ViewBindings.findChildViewById(rootView, id);
      if (txtMissCall == null) {
        break missingId;
      }

      return new ZmCallHistoryItemBinding((LinearLayout) rootView, avatarView, checkSelectItem,
          imgOutCall, layoutAvatar, presenceStateView, showDialog, txtBuddyName, txtCallDate,
          txtCallNo, txtCallTime, txtMissCall);
    }
    // Gets the resource name of the failing id, in package:type/entry form, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
