/*
 * Binds the viewstub_subgroup_invite_list_view layout, whose root is a
 * SubgroupInviteBuddyListView, and holds that root as its only view. Each inflate call ends in
 * bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.SubgroupInviteBuddyListView;

public final class ViewstubSubgroupInviteListViewBinding implements ViewBinding {
  @NonNull
  private final SubgroupInviteBuddyListView rootView;

  /**
   * Private, so instances come only from bind, after its null check and cast.
   */
  private ViewstubSubgroupInviteListViewBinding(@NonNull SubgroupInviteBuddyListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubgroupInviteBuddyListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSubgroupInviteListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSubgroupInviteListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; attaching, if requested, happens in the next step, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.viewstub_subgroup_invite_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSubgroupInviteListViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a SubgroupInviteBuddyListView.
    return new ViewstubSubgroupInviteListViewBinding((SubgroupInviteBuddyListView) rootView);
  }
}
