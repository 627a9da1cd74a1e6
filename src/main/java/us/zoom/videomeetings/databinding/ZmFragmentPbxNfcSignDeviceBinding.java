/*
 * Binds the zm_fragment_pbx_nfc_sign_device layout, whose root is a FrameLayout, to a cancel
 * button, a status image and two text views. inflate inflates without attaching, optionally adds
 * the root to the parent, and then calls bind. bind looks up the four children by id and throws
 * NullPointerException naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmFragmentPbxNfcSignDeviceBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to FrameLayout after every child was found.
   */
  private final FrameLayout rootView;

  public final Button btnCancel;

  /**
   * Found under the id iv_nfc_sign_status. The field uses camel case while the resource id uses
   * underscores.
   */
  public final ImageView ivNfcSignStatus;

  public final TextView txtNfcSignContent;

  public final TextView txtNfcSignTitle;

  private ZmFragmentPbxNfcSignDeviceBinding(FrameLayout rootView, Button btnCancel,
      ImageView ivNfcSignStatus, TextView txtNfcSignContent, TextView txtNfcSignTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivNfcSignStatus = ivNfcSignStatus;
    this.txtNfcSignContent = txtNfcSignContent;
    this.txtNfcSignTitle = txtNfcSignTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxNfcSignDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxNfcSignDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.zm_fragment_pbx_nfc_sign_device, parent, false);
    // The parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in the order btnCancel, status image, content text, title text. id holds the
   * current one, so a break reports its underscore resource name, not the field name.
   */
  @NonNull
  public static ZmFragmentPbxNfcSignDeviceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // A view under this id that is not a Button throws ClassCastException here instead of
      // breaking out.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_nfc_sign_status;
      ImageView ivNfcSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcSignStatus == null) {
        break missingId;
      }

      id = R.id.txt_nfc_sign_content;
      TextView txtNfcSignContent = ViewBindings.findChildViewById(rootView, id);
      if (txtNfcSignContent == null) {
        break missingId;
      }

      id = R.id.txt_nfc_sign_title;
      TextView txtNfcSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNfcSignTitle == null) {
        break missingId;
      }

      // Built only after all four children were found.
      return new ZmFragmentPbxNfcSignDeviceBinding((FrameLayout) rootView, btnCancel, ivNfcSignStatus,
          txtNfcSignContent, txtNfcSignTitle);
    }
    // getResourceName yields the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
