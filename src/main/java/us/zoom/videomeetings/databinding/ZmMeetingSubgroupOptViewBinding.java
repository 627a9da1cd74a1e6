/*
 * Gives typed access to a LinearLayout options layout with four TextView actions for adding
 * members, deleting the group, leaving the chat and renaming the group. inflate hands the new root
 * to bind, which finds all four by id in field order. It returns a binding only when all four
 * exist, and otherwise throws a NullPointerException naming the first missing id.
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

import us.zoom.videomeetings.R;

public final class ZmMeetingSubgroupOptViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAddGroupMember;

  @NonNull
  public final TextView btnDeleteGroup;

  @NonNull
  public final TextView btnLeaveChat;

  @NonNull
  public final TextView btnRenameGroup;

  private ZmMeetingSubgroupOptViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddGroupMember, @NonNull TextView btnDeleteGroup,
      @NonNull TextView btnLeaveChat, @NonNull TextView btnRenameGroup) {
    this.rootView = rootView;
    this.btnAddGroupMember = btnAddGroupMember;
    this.btnDeleteGroup = btnDeleteGroup;
    this.btnLeaveChat = btnLeaveChat;
    this.btnRenameGroup = btnRenameGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupOptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach false gives the root the parent's layout parameters while
   * still returning the root itself. The separate addView means parent must be non-null if
   * attachToParent is true.
   */
  @NonNull
  public static ZmMeetingSubgroupOptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_meeting_subgroup_opt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupOptViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id first, so breaking out keeps the id of the view that was not found. For
    // example, if btnAddGroupMember and btnDeleteGroup exist but btnLeaveChat does not, the error
    // names btnLeaveChat and btnRenameGroup is never looked up.
    missingId: {
      id = R.id.btnAddGroupMember;
      TextView btnAddGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroupMember == null) {
        break missingId;
      }

      id = R.id.btnDeleteGroup;
      TextView btnDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGroup == null) {
        break missingId;
      }

      id = R.id.btnLeaveChat;
      TextView btnLeaveChat = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveChat == null) {
        break missingId;
      }

      id = R.id.btnRenameGroup;
      TextView btnRenameGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnRenameGroup == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and otherwise throws ClassCastException.
      return new ZmMeetingSubgroupOptViewBinding((LinearLayout) rootView, btnAddGroupMember,
          btnDeleteGroup, btnLeaveChat, btnRenameGroup);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
