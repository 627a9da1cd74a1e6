/*
 * Wraps zm_subgroup_more_list_item_view, giving typed access to its LinearLayout root, two avatar
 * views, a group name text and an unread-count text. The inflate overloads turn the layout into a
 * root view and hand it to bind. bind resolves each required child in a fixed order and throws on
 * the first one missing, so a successfully built instance always holds non-null references for
 * every field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmSubgroupMoreListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires this view and normalGroupAvatar alike, so a layout lacking either one fails to
   * bind even though both are image-style views.
   */
  @NonNull
  public final AvatarView DMgroupAvatar;

  @NonNull
  public final AppCompatImageView normalGroupAvatar;

  /**
   * Same object as the root returned by getRoot; bind reuses rootView for it instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout subgroupItemView;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView unreadMsgCount;

  private ZmSubgroupMoreListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView DMgroupAvatar, @NonNull AppCompatImageView normalGroupAvatar,
      @NonNull LinearLayout subgroupItemView, @NonNull TextView txtGroupName,
      @NonNull TextView unreadMsgCount) {
    this.rootView = rootView;
    this.DMgroupAvatar = DMgroupAvatar;
    this.normalGroupAvatar = normalGroupAvatar;
    this.subgroupItemView = subgroupItemView;
    this.txtGroupName = txtGroupName;
    this.unreadMsgCount = unreadMsgCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSubgroupMoreListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubgroupMoreListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value while parent lends its layout
    // params; the manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_subgroup_more_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSubgroupMoreListItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.DMgroupAvatar;
      AvatarView DMgroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (DMgroupAvatar == null) {
        break missingId;
      }

      id = R.id.normalGroupAvatar;
      AppCompatImageView normalGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (normalGroupAvatar == null) {
        break missingId;
      }

      // Taken from rootView itself between the avatar and name lookups; it involves no search, so
      // it cannot trigger the missing-view branch and leaves id unchanged.
      LinearLayout subgroupItemView = (LinearLayout) rootView;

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

      return new ZmSubgroupMoreListItemViewBinding((LinearLayout) rootView, DMgroupAvatar,
          normalGroupAvatar, subgroupItemView, txtGroupName, unreadMsgCount);
    }
    // id names the lookup that failed, for example R.id.txtGroupName when both avatars were found,
    // so the message reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
