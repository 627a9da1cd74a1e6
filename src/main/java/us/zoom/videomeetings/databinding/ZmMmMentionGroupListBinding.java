/*
 * Binds the zm_mm_mention_group_list layout: a LinearLayout root holding a ZMTextView, a
 * RecyclerView and a ZMPrismDefaultTopBar, all of them required. inflate builds the tree and
 * passes it to bind. bind looks the three ids up in order and either throws NullPointerException
 * naming the first one absent or returns an instance whose final fields are all non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmMmMentionGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMTextView emptyPlaceholderTextview;

  @NonNull
  public final RecyclerView mentionGroupsRecyclerView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmMmMentionGroupListBinding(@NonNull LinearLayout rootView,
      @NonNull ZMTextView emptyPlaceholderTextview,
      @NonNull RecyclerView mentionGroupsRecyclerView, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.emptyPlaceholderTextview = emptyPlaceholderTextview;
    this.mentionGroupsRecyclerView = mentionGroupsRecyclerView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMentionGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMentionGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view stays the layout root. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.zm_mm_mention_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMentionGroupListBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id for the error message.
    int id;
    missingId: {
      // The ids keep their snake-case spelling, empty_placeholder_textview and
      // mention_groups_recycler_view, while the fields use the camel-case forms.
      id = R.id.empty_placeholder_textview;
      ZMTextView emptyPlaceholderTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholderTextview == null) {
        break missingId;
      }

      id = R.id.mention_groups_recycler_view;
      RecyclerView mentionGroupsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionGroupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new ZmMmMentionGroupListBinding((LinearLayout) rootView, emptyPlaceholderTextview,
          mentionGroupsRecyclerView, topBar);
    }
    // If only the top bar is absent, the first two lookups pass and id is still R.id.topBar at the
    // break, so that id's name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
