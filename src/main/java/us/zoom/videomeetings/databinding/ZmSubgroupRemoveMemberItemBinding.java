/*
 * Wraps zm_subgroup_remove_member_item, exposing its LinearLayout root, an avatar and three text
 * views for screen name, role and active state. The inflate overloads create the root view and
 * forward it to bind, which looks up each required child in turn. The first one that is missing
 * stops the process with an exception naming it; otherwise all references are stored in the new
 * instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmSubgroupRemoveMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Refers to the same object as getRoot; bind assigns it from rootView rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout btnMemberItem;

  @NonNull
  public final TextView txtIsActive;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtScreenName;

  private ZmSubgroupRemoveMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout btnMemberItem,
      @NonNull TextView txtIsActive, @NonNull TextView txtRole, @NonNull TextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnMemberItem = btnMemberItem;
    this.txtIsActive = txtIsActive;
    this.txtRole = txtRole;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSubgroupRemoveMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubgroupRemoveMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attaching is deferred; parent, if any, still provides
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_subgroup_remove_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSubgroupRemoveMemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // No lookup and no change to id here, so a failure in the following lookups reports their
      // own identifier, never this one.
      LinearLayout btnMemberItem = (LinearLayout) rootView;

      id = R.id.txtIsActive;
      TextView txtIsActive = ViewBindings.findChildViewById(rootView, id);
      if (txtIsActive == null) {
        break missingId;
      }

      id = R.id.txtRole;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      return new ZmSubgroupRemoveMemberItemBinding((LinearLayout) rootView, avatarView,
          btnMemberItem, txtIsActive, txtRole, txtScreenName);
    }
    // With avatarView and txtIsActive found but txtRole absent, id is R.id.txtRole and the
    // exception message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
