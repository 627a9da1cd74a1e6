/*
 * Binds the zm_mm_add_to_channel_popup layout, whose root is a LinearLayout. inflate builds the
 * tree and bind finds four child views by id, treats the root itself as llContainer, and passes
 * all of them to the private constructor. The first view that cannot be found ends bind with a
 * NullPointerException carrying its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmAddToChannelPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddToChannelTip;

  /**
   * Not a child view: bind assigns the root here, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout panelAddToChannel;

  @NonNull
  public final TextView tvAddToChannel;

  @NonNull
  public final TextView tvTitle;

  private ZmMmAddToChannelPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddToChannelTip, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout panelAddToChannel, @NonNull TextView tvAddToChannel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAddToChannelTip = ivAddToChannelTip;
    this.llContainer = llContainer;
    this.panelAddToChannel = panelAddToChannel;
    this.tvAddToChannel = tvAddToChannel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmAddToChannelPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmAddToChannelPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is done below so that bind
    // sees the layout root, not the parent.
    View root = inflater.inflate(R.layout.zm_mm_add_to_channel_popup, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmAddToChannelPopupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // With iv_add_to_channel_tip and tv_title both missing, the error names iv_add_to_channel_tip,
    // the first in lookup order.
    missingId: {
      id = R.id.iv_add_to_channel_tip;
      ImageView ivAddToChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToChannelTip == null) {
        break missingId;
      }

      // The root is cast with no lookup, so a root of another type throws ClassCastException here
      // rather than a missing-view error.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.panelAddToChannel;
      LinearLayout panelAddToChannel = ViewBindings.findChildViewById(rootView, id);
      if (panelAddToChannel == null) {
        break missingId;
      }

      id = R.id.tv_add_to_channel;
      TextView tvAddToChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToChannel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups return views. The root is passed both as rootView and
      // as llContainer.
      return new ZmMmAddToChannelPopupBinding((LinearLayout) rootView, ivAddToChannelTip,
          llContainer, panelAddToChannel, tvAddToChannel, tvTitle);
    }
    // The id here is that of the view that broke the block. getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
