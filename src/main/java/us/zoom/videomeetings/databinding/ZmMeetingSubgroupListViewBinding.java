/*
 * Gives typed access to the subgroup list layout: a ConstraintLayout root holding create-group and
 * show-all controls, a new-chat label and a MeetingSubgroupRecyclerView. Both inflate overloads
 * end in bind, and bind can also wrap a root view that is already inflated. bind resolves the
 * children by id in field order and returns a binding only when all of them exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupRecyclerView;

public final class ZmMeetingSubgroupListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCreateGroup;

  @NonNull
  public final AppCompatImageView btnShowAllGroups;

  @NonNull
  public final ConstraintLayout createGroup;

  /**
   * Despite its name, this holds the ConstraintLayout root, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView newChat;

  @NonNull
  public final ConstraintLayout showAllGroups;

  /**
   * Typed as the project's own recycler view subclass, so the layout must declare that class for
   * this id, not a plain RecyclerView.
   */
  @NonNull
  public final MeetingSubgroupRecyclerView subgroupRecyclerView;

  @NonNull
  public final TextView txtShowAllGroups;

  private ZmMeetingSubgroupListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCreateGroup, @NonNull AppCompatImageView btnShowAllGroups,
      @NonNull ConstraintLayout createGroup, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView newChat, @NonNull ConstraintLayout showAllGroups,
      @NonNull MeetingSubgroupRecyclerView subgroupRecyclerView,
      @NonNull TextView txtShowAllGroups) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.btnShowAllGroups = btnShowAllGroups;
    this.createGroup = createGroup;
    this.linearLayout = linearLayout;
    this.newChat = newChat;
    this.showAllGroups = showAllGroups;
    this.subgroupRecyclerView = subgroupRecyclerView;
    this.txtShowAllGroups = txtShowAllGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while attaching manually keeps the layout root as the returned
   * view and still applies the parent's layout parameters. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static ZmMeetingSubgroupListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_meeting_subgroup_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Because id is assigned before every lookup, a break carries the id of the first missing
    // child. For example, if both buttons are found but createGroup is absent, the block exits
    // with id = R.id.createGroup and newChat and the later views are not searched.
    missingId: {
      id = R.id.btnCreateGroup;
      AppCompatImageView btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.btnShowAllGroups;
      AppCompatImageView btnShowAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllGroups == null) {
        break missingId;
      }

      id = R.id.createGroup;
      ConstraintLayout createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.newChat;
      TextView newChat = ViewBindings.findChildViewById(rootView, id);
      if (newChat == null) {
        break missingId;
      }

      id = R.id.showAllGroups;
      ConstraintLayout showAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (showAllGroups == null) {
        break missingId;
      }

      id = R.id.subgroupRecyclerView;
      MeetingSubgroupRecyclerView subgroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subgroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtShowAllGroups;
      TextView txtShowAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtShowAllGroups == null) {
        break missingId;
      }

      return new ZmMeetingSubgroupListViewBinding((ConstraintLayout) rootView, btnCreateGroup,
          btnShowAllGroups, createGroup, linearLayout, newChat, showAllGroups, subgroupRecyclerView,
          txtShowAllGroups);
    }
    // Converts the numeric id that caused the break into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
