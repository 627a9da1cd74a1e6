/*
 * Binds the folder-members screen, whose root is a LinearLayout, to a top bar and a recycler list.
 * The top bar is an included layout, so bind wraps it in its own nested binding instead of storing
 * the raw view. The inflate overloads inflate the layout detached, attach it on request, and then
 * call bind. A missing top bar or list throws a NullPointerException that names the id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

/**
 * Built only through bind, after both required children have been found.
 */
public final class ZmMmFolderMembers2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view, so the top bar's own children are reached through this object.
   */
  @NonNull
  public final LayoutZmCommTopbarBinding topBar;

  @NonNull
  public final ZMPrismRecyclerView zmMmFolderMembersListView;

  private ZmMmFolderMembers2Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutZmCommTopbarBinding topBar,
      @NonNull ZMPrismRecyclerView zmMmFolderMembersListView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.zmMmFolderMembersListView = zmMmFolderMembersListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFolderMembers2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFolderMembers2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the optional addView below does the attaching, and the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.zm_mm_folder_members2, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFolderMembers2Binding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Example: if the list is missing, the top bar has already been found and bound, id is then
    // set to R.id.zm_mm_folder_members_listView, and that is the id named in the exception.
    missingId: {
      id = R.id.top_bar;
      // Looked up as a plain View because it is handed on to the nested binding, not stored
      // directly.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built before the list lookup, so any exception it raises comes out
      // of bind before the list is checked.
      LayoutZmCommTopbarBinding binding_topBar = LayoutZmCommTopbarBinding.bind(topBar);

      id = R.id.zm_mm_folder_members_listView;
      ZMPrismRecyclerView zmMmFolderMembersListView = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderMembersListView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ZmMmFolderMembers2Binding((LinearLayout) rootView, binding_topBar,
          zmMmFolderMembersListView);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
