/*
 * Binds a message-list screen rooted in a ZmTrackRelativeLayout, with a RecyclerView, a
 * SmartRefreshLayout and two ViewStubs for an empty state and a header. bind looks up the four
 * children in the order list, refresh layout, empty stub, header stub. It returns only when all
 * four are found; otherwise it throws with the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import us.zoom.uicommon.widget.ZmTrackRelativeLayout;
import us.zoom.videomeetings.R;

public final class LayoutZmFragmentCommMsgListBinding implements ViewBinding {
  @NonNull
  private final ZmTrackRelativeLayout rootView;

  @NonNull
  public final RecyclerView cmlListView;

  @NonNull
  public final SmartRefreshLayout cmlRefreshLayout;

  /**
   * These fields keep the ViewStub objects themselves. A ViewStub removes itself from the tree
   * when inflated, so after that the field no longer points at on-screen content.
   */
  @NonNull
  public final ViewStub cmlVsEmpty;

  @NonNull
  public final ViewStub cmlVsHeader;

  private LayoutZmFragmentCommMsgListBinding(@NonNull ZmTrackRelativeLayout rootView,
      @NonNull RecyclerView cmlListView, @NonNull SmartRefreshLayout cmlRefreshLayout,
      @NonNull ViewStub cmlVsEmpty, @NonNull ViewStub cmlVsHeader) {
    this.rootView = rootView;
    this.cmlListView = cmlListView;
    this.cmlRefreshLayout = cmlRefreshLayout;
    this.cmlVsEmpty = cmlVsEmpty;
    this.cmlVsHeader = cmlVsHeader;
  }

  @Override
  @NonNull
  public ZmTrackRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zm_fragment_comm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmFragmentCommMsgListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cml_list_view;
      RecyclerView cmlListView = ViewBindings.findChildViewById(rootView, id);
      if (cmlListView == null) {
        break missingId;
      }

      id = R.id.cml_refresh_layout;
      SmartRefreshLayout cmlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.cml_vs_empty;
      // If bind runs on a tree whose empty stub was already inflated, the stub is gone from the
      // tree. This lookup then returns null and bind throws with cml_vs_empty.
      ViewStub cmlVsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsEmpty == null) {
        break missingId;
      }

      id = R.id.cml_vs_header;
      ViewStub cmlVsHeader = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsHeader == null) {
        break missingId;
      }

      // The cast to ZmTrackRelativeLayout succeeds only if the layout's root has that class. The
      // children were already found through the root as a plain View, so a wrong root class fails
      // only at this point.
      return new LayoutZmFragmentCommMsgListBinding((ZmTrackRelativeLayout) rootView, cmlListView,
          cmlRefreshLayout, cmlVsEmpty, cmlVsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
