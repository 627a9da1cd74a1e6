/*
 * Binds a folder-members screen, whose root is a LinearLayout, to a more button, a top bar and a
 * ListView of members. Unlike the members2 binding, the top bar is stored as a view rather than as
 * a nested binding. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and then call bind. bind resolves the three required children in order and fails on the
 * first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.R;

/**
 * Only bind constructs it, so the three public views are never null.
 */
public final class ZmMmFolderMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton moreBtn;

  /**
   * Held directly as the top-bar widget, so its methods are called on this field without any
   * nested binding.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ListView zmMmFolderMembersListView;

  private ZmMmFolderMembersBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton moreBtn, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ListView zmMmFolderMembersListView) {
    this.rootView = rootView;
    this.moreBtn = moreBtn;
    this.topBar = topBar;
    this.zmMmFolderMembersListView = zmMmFolderMembersListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmFolderMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFolderMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params, because attachToRoot is false.
    View root = inflater.inflate(R.layout.zm_mm_folder_members, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmFolderMembersBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // Example: if moreBtn is found but topBar is not, id is R.id.topBar at the break, the list is
    // never looked up, and the exception names topBar.
    missingId: {
      id = R.id.moreBtn;
      ZMPrismButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.zm_mm_folder_members_listView;
      ListView zmMmFolderMembersListView = ViewBindings.findChildViewById(rootView, id);
      if (zmMmFolderMembersListView == null) {
        break missingId;
      }

      // All three lookups have succeeded, and the root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ZmMmFolderMembersBinding((LinearLayout) rootView, moreBtn, topBar,
          zmMmFolderMembersListView);
    }
    // The exception text carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
