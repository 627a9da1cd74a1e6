/*
 * Wraps an error panel that is inflated directly into a container the caller supplies, and exposes
 * its refresh button, tip image and three text views as final fields. Unlike the other bindings
 * here, inflate always attaches the layout to parent and then binds against parent itself, so
 * getRoot returns that container rather than a newly created view. bind finds each required child
 * by ID in a fixed order and throws as soon as one is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmUniteWebErrorViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button zmUniteBtnRefresh;

  @NonNull
  public final AppCompatImageView zmUniteIvTip;

  @NonNull
  public final TextView zmUniteTvErrorCode;

  @NonNull
  public final TextView zmUniteTvErrorInfo;

  @NonNull
  public final TextView zmUniteTvErrorTitle;

  private ZmUniteWebErrorViewBinding(@NonNull View rootView, @NonNull Button zmUniteBtnRefresh,
      @NonNull AppCompatImageView zmUniteIvTip, @NonNull TextView zmUniteTvErrorCode,
      @NonNull TextView zmUniteTvErrorInfo, @NonNull TextView zmUniteTvErrorTitle) {
    this.rootView = rootView;
    this.zmUniteBtnRefresh = zmUniteBtnRefresh;
    this.zmUniteIvTip = zmUniteIvTip;
    this.zmUniteTvErrorCode = zmUniteTvErrorCode;
    this.zmUniteTvErrorInfo = zmUniteTvErrorInfo;
    this.zmUniteTvErrorTitle = zmUniteTvErrorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmUniteWebErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent at once,
    // which is why bind then searches parent for them.
    inflater.inflate(R.layout.zm_unite_web_error_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmUniteWebErrorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before the lookup, so a break leaves id holding the first view that
    // was not found, and the views after it are never checked.
    missingId: {
      id = R.id.zm_unite_btn_refresh;
      Button zmUniteBtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteBtnRefresh == null) {
        break missingId;
      }

      id = R.id.zm_unite_iv_tip;
      AppCompatImageView zmUniteIvTip = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteIvTip == null) {
        break missingId;
      }

      id = R.id.zm_unite_tv_error_code;
      TextView zmUniteTvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteTvErrorCode == null) {
        break missingId;
      }

      id = R.id.zm_unite_tv_error_info;
      TextView zmUniteTvErrorInfo = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteTvErrorInfo == null) {
        break missingId;
      }

      id = R.id.zm_unite_tv_error_title;
      TextView zmUniteTvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmUniteTvErrorTitle == null) {
        break missingId;
      }

      return new ZmUniteWebErrorViewBinding(rootView, zmUniteBtnRefresh, zmUniteIvTip,
          zmUniteTvErrorCode, zmUniteTvErrorInfo, zmUniteTvErrorTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message; for example, if the refresh button is found but the tip image is not, id
    // still holds R.id.zm_unite_iv_tip and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
