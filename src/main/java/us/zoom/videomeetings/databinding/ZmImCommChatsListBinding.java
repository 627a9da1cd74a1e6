/*
 * Inflates the chat list layout and keeps typed references to its list view, filter bar and
 * empty-state stub. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and throws a NullPointerException that names the first one it cannot find. bind casts the
 * root to LinearLayout, so a layout with any other root type fails with a ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.MMChatListRecyclerView;
import us.zoom.zmsg.list.MMListFilterBar;

public final class ZmImCommChatsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMChatListRecyclerView chatsListView;

  @NonNull
  public final MMListFilterBar filterBar;

  /**
   * This is a ViewStub, so the view it stands for is not built until a caller inflates the stub.
   */
  @NonNull
  public final ViewStub vsEmpty;

  private ZmImCommChatsListBinding(@NonNull LinearLayout rootView,
      @NonNull MMChatListRecyclerView chatsListView, @NonNull MMListFilterBar filterBar,
      @NonNull ViewStub vsEmpty) {
    this.rootView = rootView;
    this.chatsListView = chatsListView;
    this.filterBar = filterBar;
    this.vsEmpty = vsEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImCommChatsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so callers that add the
    // view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImCommChatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated root, not the parent, and bind
    // works on that root. The parent still supplies layout params. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.zm_im_comm_chats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImCommChatsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below and skips the return.
    // The first missing view ends the search: with filterBar absent, id stays at R.id.filterBar
    // and vsEmpty is never looked up.
    missingId: {
      id = R.id.chatsListView;
      MMChatListRecyclerView chatsListView = ViewBindings.findChildViewById(rootView, id);
      if (chatsListView == null) {
        break missingId;
      }

      id = R.id.filterBar;
      MMListFilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.vsEmpty;
      ViewStub vsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vsEmpty == null) {
        break missingId;
      }

      return new ZmImCommChatsListBinding((LinearLayout) rootView, chatsListView, filterBar,
          vsEmpty);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message shows a
    // readable name such as one ending in id/filterBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
