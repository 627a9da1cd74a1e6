/*
 * Binds the fragment_bottom_sheet_change_host layout, whose ZMPrismLinearLayout root holds cancel
 * and confirm buttons, an options list, a content text and a title. The inflate overloads build
 * the tree and pass it to bind. bind checks the five children by id in order and either builds the
 * binding or throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class FragmentBottomSheetChangeHostBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismButton btnConfirm;

  @NonNull
  public final ZMPrismRecyclerView rvOptions;

  @NonNull
  public final ZMPrismTextView tvContent;

  @NonNull
  public final ZMPrismTextView tvTitle;

  private FragmentBottomSheetChangeHostBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismButton btnConfirm,
      @NonNull ZMPrismRecyclerView rvOptions, @NonNull ZMPrismTextView tvContent,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rvOptions = rvOptions;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed to ZMPrismLinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetChangeHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params do not come from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetChangeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root; the optional attach happens
    // next and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_change_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetChangeHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup; the throw below relies on this to name the view that
      // was not found.
      id = R.id.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      ZMPrismButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rvOptions;
      ZMPrismRecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tvContent;
      ZMPrismTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ZMPrismLinearLayout.
      return new FragmentBottomSheetChangeHostBinding((ZMPrismLinearLayout) rootView, btnCancel,
          btnConfirm, rvOptions, tvContent, tvTitle);
    }
    // For example, if rvOptions is absent, tvContent and tvTitle are never looked up and the
    // message names rvOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
