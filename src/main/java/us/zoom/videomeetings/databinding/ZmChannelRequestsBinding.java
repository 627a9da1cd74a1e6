/*
 * Wraps a requests-list layout whose root is a LinearLayout, exposing an
 * MMChannelRequestsRecyclerView and a LinearLayout with id panelNoItemMsg as final fields. The
 * inflate overloads load the layout and pass its root to bind. Bind looks up the recycler view
 * before the panel and builds the instance only when both exist.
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

public final class ZmChannelRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMChannelRequestsRecyclerView channelRequestsRecyclerView;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  private ZmChannelRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull MMChannelRequestsRecyclerView channelRequestsRecyclerView,
      @NonNull LinearLayout panelNoItemMsg) {
    this.rootView = rootView;
    this.channelRequestsRecyclerView = channelRequestsRecyclerView;
    this.panelNoItemMsg = panelNoItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmChannelRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmChannelRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind to cast; a parent, if
    // given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.zm_channel_requests, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmChannelRequestsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.channelRequestsRecyclerView;
      MMChannelRequestsRecyclerView channelRequestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelRequestsRecyclerView == null) {
        // If the recycler view is missing, the panel is never looked up, so only the recycler
        // view's id is reported even when both are absent.
        break missingId;
      }

      id = R.id.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ZmChannelRequestsBinding((LinearLayout) rootView, channelRequestsRecyclerView,
          panelNoItemMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
