/*
 * Gives typed access to the views of one subgroup item layout, whose root is a ConstraintLayout
 * holding an avatar, a selection mark, a group name and an unread count. Both inflate overloads
 * end in bind, and bind can also be given a root view that is already inflated. bind looks up each
 * required child by id, in field order, and builds the instance only when every lookup succeeds.
 * If any lookup fails it throws instead, so a binding that exists never holds a null view
 * reference.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmMeetingSubgroupItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView DMgroupAvatar;

  @NonNull
  public final LinearLayout groupAvatar;

  @NonNull
  public final AppCompatImageView groupSelected;

  @NonNull
  public final AppCompatImageView normalGroupAvatar;

  /**
   * This is the root itself, not a child found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout subgroupItemView;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView unreadMsgCount;

  private ZmMeetingSubgroupItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView DMgroupAvatar, @NonNull LinearLayout groupAvatar,
      @NonNull AppCompatImageView groupSelected, @NonNull AppCompatImageView normalGroupAvatar,
      @NonNull ConstraintLayout subgroupItemView, @NonNull TextView txtGroupName,
      @NonNull TextView unreadMsgCount) {
    this.rootView = rootView;
    this.DMgroupAvatar = DMgroupAvatar;
    this.groupAvatar = groupAvatar;
    this.groupSelected = groupSelected;
    this.normalGroupAvatar = normalGroupAvatar;
    this.subgroupItemView = subgroupItemView;
    this.txtGroupName = txtGroupName;
    this.unreadMsgCount = unreadMsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout parameters from it, but always with attach
   * false so the returned view is the layout root and not parent. Attaching is then done
   * separately, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ZmMeetingSubgroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_meeting_subgroup_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed.
    // For example, if DMgroupAvatar and groupAvatar are found but groupSelected is not, the block
    // exits with id = R.id.groupSelected and the later children are never searched.
    missingId: {
      id = R.id.DMgroupAvatar;
      AvatarView DMgroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (DMgroupAvatar == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      LinearLayout groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.groupSelected;
      AppCompatImageView groupSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupSelected == null) {
        break missingId;
      }

      id = R.id.normalGroupAvatar;
      AppCompatImageView normalGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (normalGroupAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // ConstraintLayout.
      ConstraintLayout subgroupItemView = (ConstraintLayout) rootView;

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.unreadMsgCount;
      TextView unreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgCount == null) {
        break missingId;
      }

      return new ZmMeetingSubgroupItemViewBinding((ConstraintLayout) rootView, DMgroupAvatar,
          groupAvatar, groupSelected, normalGroupAvatar, subgroupItemView, txtGroupName,
          unreadMsgCount);
    }
    // Reached only through a break, and turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
