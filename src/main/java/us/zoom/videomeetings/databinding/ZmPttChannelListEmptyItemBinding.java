/*
 * Binds the zm_ptt_channel_list_empty_item layout, a ZMPrismLinearLayout root with two text views,
 * into typed references. inflate builds the tree and hands the root to bind, which looks up tvMsg
 * and then tvTitle. If either is missing, bind throws NullPointerException naming that id;
 * otherwise it calls the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPttChannelListEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView tvMsg;

  @NonNull
  public final ZMPrismTextView tvTitle;

  /**
   * Stores the two text views and root as given; bind checks both for null first.
   */
  private ZmPttChannelListEmptyItemBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView tvMsg, @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelListEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelListEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params while attachToRoot stays false, so the returned
    // view is the item root itself.
    View root = inflater.inflate(R.layout.zm_ptt_channel_list_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelListEmptyItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvMsg;
      ZMPrismTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      // If tvMsg is missing, the exception names tvMsg and tvTitle is never looked up.
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a ZMPrismLinearLayout.
      return new ZmPttChannelListEmptyItemBinding((ZMPrismLinearLayout) rootView, tvMsg, tvTitle);
    }
    // Reached only through a break, with id set to whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
