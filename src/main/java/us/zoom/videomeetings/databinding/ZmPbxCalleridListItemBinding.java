/*
 * Binds the zm_pbx_callerid_list_item layout to typed fields: two image views and two text labels
 * inside a RelativeLayout root. inflate produces the root and passes it to bind. bind checks four
 * children by id and throws a NullPointerException naming the first missing one. The root is
 * exposed twice, through getRoot and as callerItemLayout, so both refer to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPbxCalleridListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; no child lookup is made for it, so it can never cause a missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout callerItemLayout;

  @NonNull
  public final ZMPrismImageView ivInfo;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ZMPrismTextView txtLabel;

  @NonNull
  public final ZMPrismTextView txtSubLabel;

  private ZmPbxCalleridListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callerItemLayout, @NonNull ZMPrismImageView ivInfo,
      @NonNull ImageView ivSelect, @NonNull ZMPrismTextView txtLabel,
      @NonNull ZMPrismTextView txtSubLabel) {
    this.rootView = rootView;
    this.callerItemLayout = callerItemLayout;
    this.ivInfo = ivInfo;
    this.ivSelect = ivSelect;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxCalleridListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCalleridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and attached below only on request;
    // attachToParent true with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.zm_pbx_callerid_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxCalleridListItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // The root view itself serves as callerItemLayout; a root that is not a RelativeLayout
      // throws ClassCastException here, before any lookup runs.
      RelativeLayout callerItemLayout = (RelativeLayout) rootView;

      // Lookups run ivInfo, ivSelect, txtLabel, txtSubLabel; if ivSelect and txtLabel are both
      // absent, only ivSelect is reported, because the first null ends the block.
      id = R.id.ivInfo;
      ZMPrismImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtSubLabel;
      ZMPrismTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      return new ZmPbxCalleridListItemBinding((RelativeLayout) rootView, callerItemLayout, ivInfo,
          ivSelect, txtLabel, txtSubLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
