/*
 * Binds the zm_ptt_channel_detail_channel_list_pop layout: a ZMPrismFrameLayout root holding one
 * ZMPrismRecyclerView looked up by the ID dropDownList. The inflate overloads create the tree and
 * pass its root to bind; bind either returns a binding with both fields set or throws, naming the
 * missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmPttChannelDetailChannelListPopBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismRecyclerView dropDownList;

  private ZmPttChannelDetailChannelListPopBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismRecyclerView dropDownList) {
    this.rootView = rootView;
    this.dropDownList = dropDownList;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailChannelListPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailChannelListPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own root; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.zm_ptt_channel_detail_channel_list_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailChannelListPopBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean dropDownList was not found, and id then holds
    // that ID for the message.
    missingId: {
      id = R.id.dropDownList;
      ZMPrismRecyclerView dropDownList = ViewBindings.findChildViewById(rootView, id);
      if (dropDownList == null) {
        break missingId;
      }

      // The root must be a ZMPrismFrameLayout; any other type throws ClassCastException here.
      return new ZmPttChannelDetailChannelListPopBinding((ZMPrismFrameLayout) rootView,
          dropDownList);
    }
    // getResourceName turns the numeric ID into a readable resource name, so the message reads as
    // the missing ID's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
