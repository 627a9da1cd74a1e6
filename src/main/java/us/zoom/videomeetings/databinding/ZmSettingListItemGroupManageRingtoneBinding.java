/*
 * Binds the zm_setting_list_item_group_manage_ringtone layout, whose root is a
 * ZMPrismLinearLayout, to six typed child fields. Both inflate overloads end in the three-argument
 * one. It inflates without attaching, adds the root to the parent on request, and passes it to
 * bind. bind resolves the six ids in field order, then builds the binding or throws a
 * NullPointerException naming the first id it could not resolve.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmSettingListItemGroupManageRingtoneBinding implements ViewBinding {
  /**
   * Typed as ZMPrismLinearLayout to match the cast in bind, so getRoot returns the subclass and
   * callers need no cast of their own.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout linearGroupName;

  @NonNull
  public final ZMPrismLinearLayout linearManage;

  @NonNull
  public final ZMPrismTextView tvGroupName;

  @NonNull
  public final ZMPrismTextView tvNameManage;

  @NonNull
  public final ZMPrismTextView tvRingtone;

  @NonNull
  public final ZMPrismTextView tvTips;

  /**
   * Private and called only from bind, so a live instance always has all six children non-null.
   */
  private ZmSettingListItemGroupManageRingtoneBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismLinearLayout linearGroupName, @NonNull ZMPrismLinearLayout linearManage,
      @NonNull ZMPrismTextView tvGroupName, @NonNull ZMPrismTextView tvNameManage,
      @NonNull ZMPrismTextView tvRingtone, @NonNull ZMPrismTextView tvTips) {
    this.rootView = rootView;
    this.linearGroupName = linearGroupName;
    this.linearManage = linearManage;
    this.tvGroupName = tvGroupName;
    this.tvNameManage = tvNameManage;
    this.tvRingtone = tvRingtone;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSettingListItemGroupManageRingtoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSettingListItemGroupManageRingtoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView so the layout
    // root, not the parent, reaches bind. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.zm_setting_list_item_group_manage_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ZMPrismLinearLayout; a plain LinearLayout root can pass every lookup and
   * then fail at the cast before the constructor.
   */
  @NonNull
  public static ZmSettingListItemGroupManageRingtoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.linearGroupName;
      ZMPrismLinearLayout linearGroupName = ViewBindings.findChildViewById(rootView, id);
      if (linearGroupName == null) {
        break missingId;
      }

      id = R.id.linearManage;
      ZMPrismLinearLayout linearManage = ViewBindings.findChildViewById(rootView, id);
      if (linearManage == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      ZMPrismTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvNameManage;
      ZMPrismTextView tvNameManage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameManage == null) {
        break missingId;
      }

      // The lookups stop at the first null: if linearManage is missing, tvRingtone is never
      // searched and the message ends in id/linearManage.
      id = R.id.tvRingtone;
      ZMPrismTextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tvTips;
      ZMPrismTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ZmSettingListItemGroupManageRingtoneBinding((ZMPrismLinearLayout) rootView,
          linearGroupName, linearManage, tvGroupName, tvNameManage, tvRingtone, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
