/*
 * Binds the im_bottom_sheet_invite_link_qr_code layout, a CardView root, to eleven typed view
 * references: an AvatarView, three buttons, a divider, two images, a LinearLayout, a ProgressBar,
 * a TextView and the root card itself. inflate inflates the layout and routes its root to bind.
 * bind resolves ten children by id in a fixed order, takes the card by casting the root, and
 * throws a NullPointerException naming the first missing id. The constructor stores everything in
 * final fields, so a built binding always refers to the same views.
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

public final class ImBottomSheetInviteLinkQrCodeBinding implements ViewBinding {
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

    /**
     * Typed as plain View, so any view class with id button_divider_view satisfies bind.
     */
    @NonNull
    public final View buttonDividerView;

    /**
     * Same object as rootView; bind fills it by casting the root instead of a lookup.
     */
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
    public final TextView tvFullName;

    /**
     * Takes twelve views by position; several share a type, e.g. three Buttons and two ImageViews,
     * so the order of arguments in bind's constructor call must match this parameter list, and a
     * swap would still compile.
     */
    private ImBottomSheetInviteLinkQrCodeBinding(@NonNull CardView rootView, @NonNull AvatarView avatarView, @NonNull Button btnReset, @NonNull Button btnScan, @NonNull Button btnShare, @NonNull View buttonDividerView, @NonNull CardView cardMyQrCode, @NonNull ImageView ivMyQr, @NonNull ImageView ivZoomLogoOnQr, @NonNull LinearLayout layoutMyQrCode, @NonNull ProgressBar progressBar, @NonNull TextView tvFullName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnReset = btnReset;
        this.btnScan = btnScan;
        this.btnShare = btnShare;
        this.buttonDividerView = buttonDividerView;
        this.cardMyQrCode = cardMyQrCode;
        this.ivMyQr = ivMyQr;
        this.ivZoomLogoOnQr = ivZoomLogoOnQr;
        this.layoutMyQrCode = layoutMyQrCode;
        this.progressBar = progressBar;
        this.tvFullName = tvFullName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImBottomSheetInviteLinkQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return ImBottomSheetInviteLinkQrCodeBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ImBottomSheetInviteLinkQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams for root only; no attaching is done by this call.
        View root = inflater.inflate(R.layout.im_bottom_sheet_invite_link_qr_code, parent, false);
        // attachToParent true with a null parent fails on the addView below.
        if (attachToParent) {
            parent.addView(root);
        }
        return ImBottomSheetInviteLinkQrCodeBinding.bind(root);
    }

    @NonNull
    public static ImBottomSheetInviteLinkQrCodeBinding bind(@NonNull View rootView) {
        int viewId;
        // Lookups run avatarView, btn_reset, btn_scan, btn_share, button_divider_view, then the
        // root cast, then the remaining ids; viewId always holds the id just tried, so a break
        // reports that one.
        missingId: {
            viewId = R.id.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, viewId);
            if (avatarView == null) {
                break missingId;
            }

            viewId = R.id.btn_reset;
            Button btnReset = ViewBindings.findChildViewById(rootView, viewId);
            if (btnReset == null) {
                break missingId;
            }

            viewId = R.id.btn_scan;
            Button btnScan = ViewBindings.findChildViewById(rootView, viewId);
            if (btnScan == null) {
                break missingId;
            }

            viewId = R.id.btn_share;
            Button btnShare = ViewBindings.findChildViewById(rootView, viewId);
            if (btnShare == null) {
                break missingId;
            }

            // Any View subclass passes here, since the local is typed as View.
            viewId = R.id.button_divider_view;
            View buttonDividerView = ViewBindings.findChildViewById(rootView, viewId);
            if (buttonDividerView == null) {
                break missingId;
            }

            // No lookup and no null check: findChildViewById does not scan the root itself, so it
            // is cast here, and a non-CardView root throws ClassCastException before iv_my_qr is
            // checked.
            CardView cardMyQrCode = (CardView) rootView;

            viewId = R.id.iv_my_qr;
            ImageView ivMyQr = ViewBindings.findChildViewById(rootView, viewId);
            if (ivMyQr == null) {
                break missingId;
            }

            viewId = R.id.iv_zoom_logo_on_qr;
            ImageView ivZoomLogoOnQr = ViewBindings.findChildViewById(rootView, viewId);
            if (ivZoomLogoOnQr == null) {
                break missingId;
            }

            viewId = R.id.layout_my_qr_code;
            LinearLayout layoutMyQrCode = ViewBindings.findChildViewById(rootView, viewId);
            if (layoutMyQrCode == null) {
                break missingId;
            }

            viewId = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, viewId);
            if (progressBar == null) {
                break missingId;
            }

            viewId = R.id.tv_full_name;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, viewId);
            if (tvFullName == null) {
                break missingId;
            }

            // The root is cast to CardView a second time for rootView; both casts yield the object
            // also passed as cardMyQrCode.
            return new ImBottomSheetInviteLinkQrCodeBinding((CardView) rootView, avatarView, btnReset, btnScan, btnShare, buttonDividerView, cardMyQrCode, ivMyQr, ivZoomLogoOnQr, layoutMyQrCode, progressBar, tvFullName);
        }

        // viewId is the id of the first failed lookup, e.g. tv_full_name if every earlier view was
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
