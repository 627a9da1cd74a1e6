/*
 * Binds the zm_ptt_channel_list_item layout into typed references to its nine child views under a
 * ZMPrismConstraintLayout root. inflate creates the tree and passes the root to bind. bind finds
 * each child by id in field order, throws NullPointerException naming the first missing one, and
 * otherwise builds the object through the private constructor. The object keeps no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPttChannelListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView arrow;

  /**
   * Bound from R.id.channel_msg; membersCount likewise comes from R.id.members_count, so search
   * the layout by the underscored names.
   */
  @NonNull
  public final ZMPrismTextView channelMsg;

  @NonNull
  public final ZMPrismTextView channelName;

  @NonNull
  public final ZMPrismTextView connectedState;

  /**
   * Typed as plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View divider;

  /**
   * Guideline and the Barrier below are ConstraintLayout helper views, yet bind still fails if
   * either id is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ZMPrismTextView membersCount;

  @NonNull
  public final Barrier rightActions;

  @NonNull
  public final ZMPrismImageView speakerBtn;

  /**
   * Only assigns fields; bind, its sole caller, passes only non-null views.
   */
  private ZmPttChannelListItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView arrow, @NonNull ZMPrismTextView channelMsg,
      @NonNull ZMPrismTextView channelName, @NonNull ZMPrismTextView connectedState,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull ZMPrismTextView membersCount,
      @NonNull Barrier rightActions, @NonNull ZMPrismImageView speakerBtn) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.channelMsg = channelMsg;
    this.channelName = channelName;
    this.connectedState = connectedState;
    this.divider = divider;
    this.guideline = guideline;
    this.membersCount = membersCount;
    this.rightActions = rightActions;
    this.speakerBtn = speakerBtn;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item correct layout params while
    // returning its own root, not parent.
    View root = inflater.inflate(R.layout.zm_ptt_channel_list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      // A view with this id of another class fails the implicit cast on assignment with
      // ClassCastException, not with the missing-view message.
      ZMPrismImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.channel_msg;
      ZMPrismTextView channelMsg = ViewBindings.findChildViewById(rootView, id);
      if (channelMsg == null) {
        break missingId;
      }

      id = R.id.channelName;
      ZMPrismTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.connectedState;
      ZMPrismTextView connectedState = ViewBindings.findChildViewById(rootView, id);
      if (connectedState == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Example: if members_count is absent, id holds R.id.members_count at the break, and
      // rightActions and speakerBtn are never looked up.
      id = R.id.members_count;
      ZMPrismTextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.rightActions;
      Barrier rightActions = ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      id = R.id.speakerBtn;
      ZMPrismImageView speakerBtn = ViewBindings.findChildViewById(rootView, id);
      if (speakerBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the item's root element is a ZMPrismConstraintLayout.
      return new ZmPttChannelListItemBinding((ZMPrismConstraintLayout) rootView, arrow, channelMsg,
          channelName, connectedState, divider, guideline, membersCount, rightActions, speakerBtn);
    }
    // Only a break reaches this line, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
