/*
 * Wraps a requests-list layout whose root is a LinearLayout, exposing an
 * MMChannelRequestsRecyclerView and an MMListEmptyView as final fields. It differs from
 * ZmChannelRequestsBinding only in that second child and its layout resource. The inflate
 * overloads pass the inflated root to bind, which requires both children, checked in order, before
 * calling the private constructor.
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

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMChannelRequestsRecyclerView;
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmChannelRequestsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMChannelRequestsRecyclerView channelRequestsRecyclerView;

  @NonNull
  public final MMListEmptyView emptyView;

  private ZmChannelRequestsV2Binding(@NonNull LinearLayout rootView,
      @NonNull MMChannelRequestsRecyclerView channelRequestsRecyclerView,
      @NonNull MMListEmptyView emptyView) {
    this.rootView = rootView;
    this.channelRequestsRecyclerView = channelRequestsRecyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelRequestsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root rather than the parent,
    // since bind casts it to LinearLayout.
    View root = inflater.inflate(R.layout.zm_channel_requests_v2, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelRequestsV2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.channelRequestsRecyclerView;
      MMChannelRequestsRecyclerView channelRequestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelRequestsRecyclerView == null) {
        break missingId;
      }

      // This lookup runs only after the recycler view was found; if emptyView is absent, id now
      // holds R.id.emptyView and the exception names it.
      id = R.id.emptyView;
      MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ZmChannelRequestsV2Binding((LinearLayout) rootView, channelRequestsRecyclerView,
          emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
