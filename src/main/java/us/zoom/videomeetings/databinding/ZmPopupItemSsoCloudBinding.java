/*
 * Binds the zm_popup_item_sso_cloud layout, a LinearLayout root holding one ZMCommonTextView.
 * inflate ends in bind, which throws NullPointerException if no view with id zm_popup_item_text
 * sits beneath the root.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmPopupItemSsoCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up in bind by R.id.zm_popup_item_text, not by an id spelled like this field.
   */
  @NonNull
  public final ZMCommonTextView zmPopupItemText;

  private ZmPopupItemSsoCloudBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView zmPopupItemText) {
    this.rootView = rootView;
    this.zmPopupItemText = zmPopupItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPopupItemSsoCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds
    // getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPopupItemSsoCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root the LinearLayout itself for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_popup_item_sso_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPopupItemSsoCloudBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.zm_popup_item_text;
      // A view with this id that is not a ZMCommonTextView throws ClassCastException here instead
      // of being reported missing.
      ZMCommonTextView zmPopupItemText = ViewBindings.findChildViewById(rootView, id);
      if (zmPopupItemText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, or ClassCastException is thrown.
      return new ZmPopupItemSsoCloudBinding((LinearLayout) rootView, zmPopupItemText);
    }
    // Only one id is checked, so the message always names zm_popup_item_text when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
