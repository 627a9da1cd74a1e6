/*
 * Holds typed references to the views of the zm_mm_mention_group_list_item layout so callers skip
 * their own findViewById calls. Either inflate overload inflates that layout and passes its root
 * to bind. bind looks up three required descendants by id and builds the binding only when every
 * one is found; otherwise it throws NullPointerException naming the first missing id. All fields
 * are final, so the references fixed at bind time last for the object's life.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmMmMentionGroupListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutMentionGroup;

  @NonNull
  public final ZMCommonTextView txtMentionGroupMemberCount;

  @NonNull
  public final ZMCommonTextView txtMentionGroupName;

  private ZmMmMentionGroupListItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutMentionGroup,
      @NonNull ZMCommonTextView txtMentionGroupMemberCount,
      @NonNull ZMCommonTextView txtMentionGroupName) {
    this.rootView = rootView;
    this.layoutMentionGroup = layoutMentionGroup;
    this.txtMentionGroupMemberCount = txtMentionGroupMemberCount;
    this.txtMentionGroupName = txtMentionGroupName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ZmMmMentionGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMentionGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the parent only supplies layout params, and
    // addView below does the attaching. Passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.zm_mm_mention_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMentionGroupListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id set to the first view not found
    // and skips the later lookups.
    missingId: {
      id = R.id.layout_mention_group;
      LinearLayout layoutMentionGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutMentionGroup == null) {
        break missingId;
      }

      id = R.id.txt_mention_group_member_count;
      ZMCommonTextView txtMentionGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMentionGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.txt_mention_group_name;
      ZMCommonTextView txtMentionGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtMentionGroupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even after all
      // three children were found.
      return new ZmMmMentionGroupListItemBinding((FrameLayout) rootView, layoutMentionGroup,
          txtMentionGroupMemberCount, txtMentionGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
