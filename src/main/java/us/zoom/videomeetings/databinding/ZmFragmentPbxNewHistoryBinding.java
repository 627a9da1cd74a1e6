/*
 * Binds the zm_fragment_pbx_new_history layout, whose root is a ZMPrismLinearLayout, to three
 * fields: a filter ViewStub, a ZMPrismRecyclerView and a SwipeRefreshLayout. inflate inflates
 * without attaching, optionally adds the root to the parent, and passes the root to bind. bind
 * finds the three children by id in that order and throws NullPointerException naming the first
 * absent one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmFragmentPbxNewHistoryBinding implements ViewBinding {
  private final ZMPrismLinearLayout rootView;

  /**
   * Holds the stub object itself. After ViewStub.inflate replaces the stub in the hierarchy, this
   * field still points at the stub, not at the inflated view.
   */
  public final ViewStub historyFilterViewStub;

  public final ZMPrismRecyclerView listView;

  public final SwipeRefreshLayout refreshLayout;

  private ZmFragmentPbxNewHistoryBinding(ZMPrismLinearLayout rootView,
      ViewStub historyFilterViewStub, ZMPrismRecyclerView listView,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.historyFilterViewStub = historyFilterViewStub;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxNewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxNewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_new_history, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each of the three lookups, so a break leaves it naming the child that was not
   * found.
   */
  @NonNull
  public static ZmFragmentPbxNewHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.historyFilterViewStub;
      ViewStub historyFilterViewStub = ViewBindings.findChildViewById(rootView, id);
      if (historyFilterViewStub == null) {
        break missingId;
      }

      id = R.id.listView;
      ZMPrismRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when the stub, the list and the refresh layout were all found. The root is
      // cast last.
      return new ZmFragmentPbxNewHistoryBinding((ZMPrismLinearLayout) rootView,
          historyFilterViewStub, listView, refreshLayout);
    }
    // Builds the message from the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
