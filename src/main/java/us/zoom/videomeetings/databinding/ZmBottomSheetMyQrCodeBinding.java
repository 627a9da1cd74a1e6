/*
 * Binds the views of one layout to typed, final fields. inflate builds the view tree from
 * R.layout.zm_bottom_sheet_my_qr_code and hands its root to bind; callers that already hold the
 * tree call bind directly. bind looks up each required child by id and passes them all to the
 * private constructor. The root must be a CardView, and a missing child makes bind throw rather
 * than return a partly filled object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

public final class ZmBottomSheetMyQrCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CardView cardMyQrCode;

  @NonNull
  public final ImageView ivMyQr;

  @NonNull
  public final ImageView ivZoomLogoOnQr;

  @NonNull
  public final LinearLayout layoutMyQrCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvConnectWith;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvJobTitle;

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has returned non-null.
   */
  private ZmBottomSheetMyQrCodeBinding(@NonNull CardView rootView, @NonNull AvatarView avatarView,
      @NonNull Button btnReset, @NonNull Button btnScan, @NonNull Button btnShare,
      @NonNull CardView cardMyQrCode, @NonNull ImageView ivMyQr, @NonNull ImageView ivZoomLogoOnQr,
      @NonNull LinearLayout layoutMyQrCode, @NonNull ProgressBar progressBar,
      @NonNull TextView tvConnectWith, @NonNull TextView tvFullName, @NonNull TextView tvJobTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnReset = btnReset;
    this.btnScan = btnScan;
    this.btnShare = btnShare;
    this.cardMyQrCode = cardMyQrCode;
    this.ivMyQr = ivMyQr;
    this.ivZoomLogoOnQr = ivZoomLogoOnQr;
    this.layoutMyQrCode = layoutMyQrCode;
    this.progressBar = progressBar;
    this.tvConnectWith = tvConnectWith;
    this.tvFullName = tvFullName;
    this.tvJobTitle = tvJobTitle;
  }

  /**
   * The return type is narrowed from View to CardView, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBottomSheetMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBottomSheetMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attachToParent false even when the caller asked to attach, so here the
    // parent only supplies layout params. The addView below does the attaching, and parent must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.zm_bottom_sheet_my_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBottomSheetMyQrCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    // Lookups run in field order. If both avatarView and btn_reset are absent, only the avatarView
    // id is reported.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches only below rootView, not rootView itself.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The root itself serves as cardMyQrCode, with no lookup. A root that is not a CardView
      // fails here with ClassCastException instead of taking the missing-view path.
      CardView cardMyQrCode = (CardView) rootView;

      id = R.id.iv_my_qr;
      ImageView ivMyQr = ViewBindings.findChildViewById(rootView, id);
      if (ivMyQr == null) {
        break missingId;
      }

      id = R.id.iv_zoom_logo_on_qr;
      ImageView ivZoomLogoOnQr = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomLogoOnQr == null) {
        break missingId;
      }

      id = R.id.layout_my_qr_code;
      LinearLayout layoutMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyQrCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_connect_with;
      TextView tvConnectWith = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWith == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobTitle == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null. rootView and
      // cardMyQrCode are passed the same instance.
      return new ZmBottomSheetMyQrCodeBinding((CardView) rootView, avatarView, btnReset, btnScan,
          btnShare, cardMyQrCode, ivMyQr, ivZoomLogoOnQr, layoutMyQrCode, progressBar,
          tvConnectWith, tvFullName, tvJobTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception path returns nothing. It signals that the layout lacks a view this binding
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
