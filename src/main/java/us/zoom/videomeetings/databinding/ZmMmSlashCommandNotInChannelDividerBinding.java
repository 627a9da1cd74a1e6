/*
 * Wraps the inflated zm_mm_slash_command_not_in_channel_divider layout, a LinearLayout root
 * holding an ImageView and a TextView, so callers reach those children through typed fields
 * instead of repeated lookups. Both inflate overloads funnel into bind, which resolves each child
 * once, casts the root and either returns a filled instance or throws a NullPointerException
 * naming the child it could not find.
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

public final class ZmMmSlashCommandNotInChannelDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotInChannelTip;

  @NonNull
  public final TextView tvDivider;

  private ZmMmSlashCommandNotInChannelDividerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotInChannelTip, @NonNull TextView tvDivider) {
    this.rootView = rootView;
    this.ivNotInChannelTip = ivNotInChannelTip;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSlashCommandNotInChannelDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSlashCommandNotInChannelDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach but still gets parent, so the root receives layout
    // params built by that parent while the returned view stays the layout's own root, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.zm_mm_slash_command_not_in_channel_divider, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent with attachToParent true fails
      // here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSlashCommandNotInChannelDividerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_not_in_channel_tip;
      ImageView ivNotInChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNotInChannelTip == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZmMmSlashCommandNotInChannelDividerBinding((LinearLayout) rootView,
          ivNotInChannelTip, tvDivider);
    }
    // Only reached through a break, so id still holds the ID whose lookup returned null; a missing
    // tv_divider, for example, gives a name of the form package:id/tv_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
