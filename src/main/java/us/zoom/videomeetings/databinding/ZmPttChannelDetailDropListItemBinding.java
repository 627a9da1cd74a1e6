/*
 * Binds the zm_ptt_channel_detail_drop_list_item layout: a ZMPrismConstraintLayout root with two
 * ZMPrismTextView children and a Guideline. inflate builds the tree from the layout resource and
 * passes its root to bind, which also serves callers that inflated the layout themselves. bind
 * resolves the three children in order and throws on the first absent one, so the private
 * constructor only ever receives views that were found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPttChannelDetailDropListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismTextView channelName;

  @NonNull
  public final ZMPrismTextView count;

  /**
   * The Guideline is required like the text views: if the layout lacks it, bind throws even though
   * both text views were found.
   */
  @NonNull
  public final Guideline guideline;

  private ZmPttChannelDetailDropListItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismTextView channelName, @NonNull ZMPrismTextView count,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.count = count;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailDropListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailDropListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the item's root rather than the parent;
    // attaching, when asked, happens in addView.
    View root = inflater.inflate(R.layout.zm_ptt_channel_detail_drop_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailDropListItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is channelName, count, then guideline; id is set before each search, so after a break
    // it holds the first missing ID. If channelName and count are found but guideline is not, the
    // message names guideline.
    missingId: {
      id = R.id.channelName;
      ZMPrismTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.count;
      ZMPrismTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root must be a ZMPrismConstraintLayout; any other root type throws ClassCastException
      // here.
      return new ZmPttChannelDetailDropListItemBinding((ZMPrismConstraintLayout) rootView,
          channelName, count, guideline);
    }
    // Reached only through a break, with id still holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
