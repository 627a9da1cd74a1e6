/*
 * Holds typed references to the views of the zm_checkin_resver_confirm_dlg layout, so callers
 * reach its buttons, status icon, progress bar and text fields without looking each one up by id.
 * Both inflate overloads lead to bind. bind resolves each required child once, in a fixed order,
 * and either returns a fully populated instance or throws naming the first id it could not find.
 * Use inflate to build a new view tree, or bind when the layout has already been inflated
 * elsewhere.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls.
 */
public final class ZmCheckinResverConfirmDlgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline draws nothing, but it is bound like any other child, so removing it from the XML
     * makes bind throw.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Button zmScanQrConfirmBtnCancel;

    @NonNull
    public final Button zmScanQrConfirmBtnCheckIn;

    @NonNull
    public final Button zmScanQrConfirmBtnDone;

    @NonNull
    public final ImageView zmScanQrConfirmIvStatusIcon;

    @NonNull
    public final ProgressBar zmScanQrConfirmPbChecking;

    @NonNull
    public final TextView zmScanQrConfirmTvDescription;

    @NonNull
    public final TextView zmScanQrConfirmTvDlgTitle;

    @NonNull
    public final TextView zmScanQrConfirmTvErrorCode;

    @NonNull
    public final TextView zmScanQrConfirmTvResult;

    /**
     * Takes views that bind has already resolved and does no checking, so bind is the only place
     * that guarantees none of them is null.
     */
    private ZmCheckinResverConfirmDlgBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineCenter, @NonNull Button zmScanQrConfirmBtnCancel,
            @NonNull Button zmScanQrConfirmBtnCheckIn, @NonNull Button zmScanQrConfirmBtnDone,
            @NonNull ImageView zmScanQrConfirmIvStatusIcon,
            @NonNull ProgressBar zmScanQrConfirmPbChecking,
            @NonNull TextView zmScanQrConfirmTvDescription,
            @NonNull TextView zmScanQrConfirmTvDlgTitle,
            @NonNull TextView zmScanQrConfirmTvErrorCode,
            @NonNull TextView zmScanQrConfirmTvResult) {
        this.rootView = rootView;
        this.guidelineCenter = guidelineCenter;
        this.zmScanQrConfirmBtnCancel = zmScanQrConfirmBtnCancel;
        this.zmScanQrConfirmBtnCheckIn = zmScanQrConfirmBtnCheckIn;
        this.zmScanQrConfirmBtnDone = zmScanQrConfirmBtnDone;
        this.zmScanQrConfirmIvStatusIcon = zmScanQrConfirmIvStatusIcon;
        this.zmScanQrConfirmPbChecking = zmScanQrConfirmPbChecking;
        this.zmScanQrConfirmTvDescription = zmScanQrConfirmTvDescription;
        this.zmScanQrConfirmTvDlgTitle = zmScanQrConfirmTvDlgTitle;
        this.zmScanQrConfirmTvErrorCode = zmScanQrConfirmTvErrorCode;
        this.zmScanQrConfirmTvResult = zmScanQrConfirmTvResult;
    }

    /**
     * Returns the view that was given to bind, cast to ConstraintLayout; this is what a caller
     * adds to a window or a parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the tree is created detached and without layout
     * params from a parent, so the caller must add getRoot() somewhere itself.
     */
    @NonNull
    public static ZmCheckinResverConfirmDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so parent only supplies layout params, then adds
     * the root by hand when attachToParent is true; parent must be non-null in that case or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static ZmCheckinResverConfirmDlgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zm_checkin_resver_confirm_dlg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ZmCheckinResverConfirmDlgBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id still held in id.
        int id;
        // Lookups run in field order. If both the cancel and done buttons are absent, only the
        // cancel button's id reaches the message, because the first break ends the block.
        missingId: {
            id = R.id.guidelineCenter;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_btn_cancel;
            Button zmScanQrConfirmBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmBtnCancel == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_btn_check_in;
            Button zmScanQrConfirmBtnCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmBtnCheckIn == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_btn_done;
            Button zmScanQrConfirmBtnDone = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmBtnDone == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_iv_status_icon;
            ImageView zmScanQrConfirmIvStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmIvStatusIcon == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_pb_checking;
            ProgressBar zmScanQrConfirmPbChecking = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmPbChecking == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_tv_description;
            TextView zmScanQrConfirmTvDescription = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmTvDescription == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_tv_dlg_title;
            TextView zmScanQrConfirmTvDlgTitle = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmTvDlgTitle == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_tv_error_code;
            TextView zmScanQrConfirmTvErrorCode = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmTvErrorCode == null) {
                break missingId;
            }

            id = R.id.zm_scan_qr_confirm_tv_result;
            TextView zmScanQrConfirmTvResult = ViewBindings.findChildViewById(rootView, id);
            if (zmScanQrConfirmTvResult == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type fails
            // here with ClassCastException, even after every child was found.
            return new ZmCheckinResverConfirmDlgBinding((ConstraintLayout) rootView, guidelineCenter,
                    zmScanQrConfirmBtnCancel, zmScanQrConfirmBtnCheckIn, zmScanQrConfirmBtnDone,
                    zmScanQrConfirmIvStatusIcon, zmScanQrConfirmPbChecking,
                    zmScanQrConfirmTvDescription, zmScanQrConfirmTvDlgTitle,
                    zmScanQrConfirmTvErrorCode, zmScanQrConfirmTvResult);
        }
        // Reached only through a break; getResourceName turns the int id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
