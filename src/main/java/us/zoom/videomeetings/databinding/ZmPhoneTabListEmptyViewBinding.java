/*
 * Builds a holder for a layout rooted in a ZMPrismConstraintLayout with three required
 * descendants: one ZMPrismImageView and two ZMPrismTextViews. inflate passes the inflated root to
 * bind, which checks ivEmpty, tvMsg and tvTitle in that order and throws on the first that is
 * absent. The fields are final, so a holder always refers to the same views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPhoneTabListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView ivEmpty;

  @NonNull
  public final ZMPrismTextView tvMsg;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private ZmPhoneTabListEmptyViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView ivEmpty, @NonNull ZMPrismTextView tvMsg,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPhoneTabListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root is created without parent layout params
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneTabListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_phone_tab_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPhoneTabListEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If tvMsg is missing, the block is left with id set to R.id.tvMsg, tvTitle is never searched,
    // and the message names tvMsg.
    missingId: {
      id = R.id.ivEmpty;
      ZMPrismImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      ZMPrismTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ZMPrismConstraintLayout.
      return new ZmPhoneTabListEmptyViewBinding((ZMPrismConstraintLayout) rootView, ivEmpty, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
