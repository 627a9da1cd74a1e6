/*
 * Starts a call transfer through the SIP API in one of three modes: transferCall passes type 1,
 * transferWithConfirm passes type 2 and transferDirect passes type 0. Every path goes through
 * transferWithCallerIdCheck, which may first show a caller-ID hint dialog, and then doTransfer,
 * which calls CmmSipApi.transferCall. On success it shows a transferring toast for types 0 and 1,
 * passes the type to the TransferCallback and records the transfer; on failure it reports a reason
 * code that depends on the type. The helper holds the Context and callback until release clears
 * them; after that, a new transfer request returns without doing anything.
 */
package us.zoom.zphone.zpbx.ui.util;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;

import com.belrozo.videobox.dialog.ConfirmAlertDialog;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.interfaces.DefaultDialogClickListener;
import us.zoom.uicommon.interfaces.DialogClickListener;
import us.zoom.videomeetings.R;
import us.zoom.zphone.dialog.BlockCallerIdHintDialog;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.server.PhoneStateManager;
import us.zoom.zphone.server.SipLineManager;
import us.zoom.zphone.zpbx.PbxThirdPartyResHelper;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;

public class PbxTransferHelper {
    private static final String TAG = "PBXTransferHelper";
    /**
     * How long, in milliseconds, the transferring toast from showLoading stays on screen.
     */
    private static final int TIMEOUT_MS = 9000;

    private Context context;
    private TransferCallback callback;

    public PbxTransferHelper(Context context, TransferCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Shows the transferring toast with an animated loading icon, sized to a square of
     * zm_padding_normal pixels and tinted with the alert loading color; a null context or a
     * missing drawable shows nothing.
     */
    public static void showLoading(Context activity) {
        if (activity == null) {
            return;
        }
        AnimatedVectorDrawable drawable = (AnimatedVectorDrawable) activity.getDrawable(R.drawable.zm_ic_loading_animated);
        if (drawable != null) {
            int size = activity.getResources().getDimensionPixelSize(R.dimen.zm_padding_normal);
            drawable.setBounds(0, 0, size, size);
            drawable.setTint(activity.getResources().getColor(R.color.zm_v2_alert_view_loading_bg));
            CmmSIPCallManager.getInstance().showToast(activity.getString(R.string.zm_sip_transferring_31432), TIMEOUT_MS, false, drawable);
        }
    }

    public void transferCall(String callId, String targetNumber, String targetName, final int type) {
        transferWithCallerIdCheck(callId, targetNumber, targetName, type, 1);
    }

    /**
     * While a meeting is active and a context exists, the transfer runs only from the dialog's
     * positive button, so dismissing the dialog cancels it. With no active meeting it transfers at
     * once with type 2.
     */
    public void transferWithConfirm(String callId, String targetNumber, String targetName, final int type) {
        if (CmmSIPCallManager.getInstance().hasMeetings() && PhoneStateManager.getInstance().isInMeeting()) {
            if (context != null) {
                ConfirmAlertDialog.show(context, context.getString(R.string.zm_sip_callpeer_inmeeting_title_108086),
                        context.getString(R.string.zm_sip_transfer_inmeeting_msg_108086), new DefaultDialogClickListener() {
                            @Override
                            public void onPositiveClick() {
                                transferWithCallerIdCheck(callId, targetNumber, targetName, type, 2);
                            }
                        });
                return;
            }
        }
        // Also reached when context is null; transferWithCallerIdCheck then returns without
        // transferring.
        transferWithCallerIdCheck(callId, targetNumber, targetName, type, 2);
    }

    /**
     * targetNumber must be non-null, because startsWith is called on it.
     */
    private void transferWithCallerIdCheck(String callId, String targetNumber, String targetName, final int type, final int transferType) {
        if (context == null) {
            return;
        }
        ISIPCallConfigration config = CmmSipApi.getCallConfiguration();
        // A caller-ID blocking prefix while blocking is configured asks the user first
        if ((targetNumber.startsWith("*67") || targetNumber.startsWith("*mp"))
                && !(SipLineManager.getInstance().isSipLineEnabled() ?
                (config == null || !config.shouldShowBlockCallerIdDisclaimer()) :
                (config == null || config.isBlockCallerIdAllowed()))) {
            // Reached only with a non-null config: with a SIP line enabled the disclaimer flag
            // must be set, otherwise blocking must be disallowed. Both buttons still transfer; the
            // positive one also calls setShowBlockCallerIdDisclaimer(false).
            BlockCallerIdHintDialog.show(context, new DialogClickListener() {
                @Override
                public void onPositiveClick() {
                    config.setShowBlockCallerIdDisclaimer(false);
                    doTransfer(callId, targetNumber, targetName, type, transferType);
                }

                @Override
                public void onNegativeClick() {
                    doTransfer(callId, targetNumber, targetName, type, transferType);
                }
            });
        } else {
            doTransfer(callId, targetNumber, targetName, type, transferType);
        }
    }

    public void transferDirect(String callId, String targetNumber, String targetName, final int type) {
        transferWithCallerIdCheck(callId, targetNumber, targetName, type, 0);
    }

    /**
     * If a dialog button fires after release, context and callback are null, so the toast and
     * callback are skipped but the transfer and its recording still run.
     */
    private void doTransfer(String callId, String targetNumber, String targetName, final int type, int transferType) {
        Logger2.e(TAG, "doTransfer, type:%d", transferType);
        if (CmmSipApi.transferCall(callId, targetNumber, targetName, type, transferType)) {
            // Type 2, the confirmed transfer, shows no loading toast.
            if (transferType == 1 || transferType == 0) {
                showLoading(context);
            }
            if (callback != null) {
                callback.onTransferResult(transferType);
            }
            CallStateManager.getInstance().recordTransfer(callId, targetNumber);
        } else {
            showTransferFailure(callId, transferType, targetNumber);
            Logger2.e(TAG, "transfer fail, type:%d", transferType);
        }
    }

    /**
     * Maps the transfer type to a reason code: 0 gives 16, 2 gives 13, 1 gives 17, and any other
     * type gives 0. The reason text is empty when no application instance exists.
     */
    private void showTransferFailure(String callId, int transferType, String targetNumber) {
        String reason = ZmBaseApplication.getInstance() != null ? ZmBaseApplication.getInstance().getString(R.string.zm_third_party_res_transfer_failed_410246) : "";
        int reasonCode = 0;
        if (transferType == 0) {
            reasonCode = 16;
        } else if (transferType == 2) {
            reasonCode = 13;
        } else if (transferType == 1) {
            reasonCode = 17;
        }

        PbxThirdPartyResHelper.INSTANCE.reportActionResultWithPeer(callId, reasonCode, false, reason, targetNumber);
    }

    /**
     * Clears the Context and callback; afterwards every transfer method returns early because
     * context is null.
     */
    public void release() {
        context = null;
        callback = null;
    }

    public interface TransferCallback {
        void onTransferResult(int type);
    }
}
