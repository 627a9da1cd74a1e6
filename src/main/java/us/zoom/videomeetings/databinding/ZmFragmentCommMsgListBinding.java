/*
 * Binds the message list layout: a RecyclerView, a SwipeRefreshLayout and two ViewStubs, for an
 * empty state and a header, under a ZmTrackRelativeLayout root. inflate builds the view tree and
 * hands it to bind, which looks up the four children and builds the binding only when all of them
 * exist. The stubs are kept as stubs; this class never inflates them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.ZmTrackRelativeLayout;
import us.zoom.videomeetings.R;

public final class ZmFragmentCommMsgListBinding implements ViewBinding {
  @NonNull
  private final ZmTrackRelativeLayout rootView;

  @NonNull
  public final RecyclerView cmlListView;

  @NonNull
  public final SwipeRefreshLayout cmlRefreshLayout;

  /**
   * After ViewStub.inflate, the stub removes itself from its parent. This field then still points
   * at the detached stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub cmlVsEmpty;

  /**
   * Like cmlVsEmpty, this keeps the stub itself. The inflated header has to be taken from the
   * return value of the stub's inflate call.
   */
  @NonNull
  public final ViewStub cmlVsHeader;

  private ZmFragmentCommMsgListBinding(@NonNull ZmTrackRelativeLayout rootView,
      @NonNull RecyclerView cmlListView, @NonNull SwipeRefreshLayout cmlRefreshLayout,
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
  public static ZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so bind receives this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.zm_fragment_comm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentCommMsgListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // bind must run before either stub is inflated. An inflated stub is gone from the tree, so its
    // lookup returns null and bind throws.
    missingId: {
      id = R.id.cml_list_view;
      RecyclerView cmlListView = ViewBindings.findChildViewById(rootView, id);
      if (cmlListView == null) {
        break missingId;
      }

      id = R.id.cml_refresh_layout;
      SwipeRefreshLayout cmlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.cml_vs_empty;
      ViewStub cmlVsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsEmpty == null) {
        break missingId;
      }

      id = R.id.cml_vs_header;
      ViewStub cmlVsHeader = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ZmTrackRelativeLayout.
      return new ZmFragmentCommMsgListBinding((ZmTrackRelativeLayout) rootView, cmlListView,
          cmlRefreshLayout, cmlVsEmpty, cmlVsHeader);
    }
    // If cml_list_view is found but cml_refresh_layout is not, id still holds
    // R.id.cml_refresh_layout, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
