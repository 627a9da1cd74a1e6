/*
 * Shows one of twelve whiteboard tip dialogs, chosen by an integer type in the fragment arguments.
 * showTipDialog stores the type and commits the fragment under its class name. onCreateDialog maps
 * the type to a message and builds either an OK-only dialog or a Continue/Cancel dialog. Continue
 * calls hide on a WbTipViewModel shared through the activity, which onCreateView looks up.
 * dismissTipDialog closes the dialog by the same tag.
 */
package us.zoom.component.features.webwhiteboard.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.component.features.webwhiteboard.WebWhiteboardManager;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmOpenWhiteboardTipDialog extends ZMDialogFragment {

    private static final String TAG = ZmOpenWhiteboardTipDialog.class.getSimpleName();
    private static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";
    /**
     * Type codes stored under KEY_DIALOG_TYPE; only 1 and 3 build a Continue/Cancel dialog, and
     * every other listed type builds an OK dialog.
     */
    public static final int TYPE_SHARE_TO_WB_HOST = 1;
    public static final int TYPE_SHARE_TO_WB_NON_HOST = 2;
    public static final int TYPE_WB_TO_WB_HOST = 3;
    public static final int TYPE_WB_TO_WB_NON_HOST = 4;
    public static final int TYPE_WB_TO_SHARE_NON_HOST = 5;
    public static final int TYPE_WB_SHARE_RECEIVE = 6;
    public static final int TYPE_BAN_SHARE = 7;
    public static final int TYPE_SHARE_BO_TO_WB = 8;
    public static final int TYPE_HOST_DISABLE_WEB_WB = 9;
    public static final int TYPE_PROCTORING_MODE = 10;
    public static final int TYPE_NONHOST_SHARE_WB_WHILE_SHARING = 11;
    public static final int TYPE_HOST_SHARE_WB_TO_STOP_SHARING = 12;

    /**
     * Scoped to the activity, so other parts of the same activity asking for WbTipViewModel get
     * this instance.
     */
    private WbTipViewModel listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity owner = getActivity();
        Bundle bundle = getArguments();
        // A missing activity or missing arguments yields an empty dialog instead of a tip.
        if (owner == null || bundle == null) {
            return createEmptyDialog();
        }
        // A missing key reads as 0, which matches no case and ends in the error path below.
        int type = bundle.getInt(KEY_DIALOG_TYPE);
        Logger2.e(TAG, "open type=%s", type);
        Dialog dialog = null;
        switch (type) {
            case TYPE_SHARE_TO_WB_HOST:
                dialog = buildContinueDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_share_to_wb_host_296308));
                break;
            case TYPE_SHARE_TO_WB_NON_HOST:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_share_to_wb_non_host_296308));
                break;
            case TYPE_WB_TO_WB_HOST:
                dialog = buildContinueDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_wb_to_wb_host_296308));
                break;
            case TYPE_WB_TO_WB_NON_HOST:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_wb_to_wb_non_host_296308));
                break;
            case TYPE_WB_TO_SHARE_NON_HOST:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_wb_to_share_non_host_296308));
                break;
            case TYPE_WB_SHARE_RECEIVE:
                String tips;
                // The receive tip text depends on whether the meeting supports breakout rooms.
                if (WebWhiteboardManager.INSTANCE.getDiContainer().meetingBridge().isBoSupported()) {
                    tips = owner.getString(R.string.zm_dashboard_open_tip_wb_share_receive_share_bo_370523);
                } else {
                    tips = owner.getString(R.string.zm_dashboard_open_tip_wb_share_receive_share_296308);
                }
                dialog = buildOkDialog(owner, tips);
                break;
            case TYPE_BAN_SHARE:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_ban_share_296308));
                break;
            case TYPE_SHARE_BO_TO_WB:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_share_bo_to_wb_370523));
                break;
            case ZmOpenWhiteboardTipDialog.TYPE_HOST_DISABLE_WEB_WB:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_msg_host_disable_web_wb_623182));
                break;
            case ZmOpenWhiteboardTipDialog.TYPE_PROCTORING_MODE:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_dashboard_open_tip_proctoring_mode_700687));
                break;
            case ZmOpenWhiteboardTipDialog.TYPE_NONHOST_SHARE_WB_WHILE_SHARING:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_docs_nonhost_share_wb_while_sharing_806694));
                break;
            case ZmOpenWhiteboardTipDialog.TYPE_HOST_SHARE_WB_TO_STOP_SHARING:
                dialog = buildOkDialog(owner, owner.getString(R.string.zm_docs_host_share_wb_to_stop_sharing_docs_806694));
                break;
            default:
                break;
        }

        if (dialog != null) {
            // Every built tip ignores outside touches.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        } else {
            // An unknown type is passed to ThrowUtils.rethrowRuntime; if that returns, an empty
            // dialog is used so the fragment still has a Dialog.
            ThrowUtils.rethrowRuntime(new RuntimeException("create dialog type error"));
            return createEmptyDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Continue handler reads listener at tap time, so assigning it here is enough as long
        // as it happens before the user taps.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity owner = getActivity();
        if (owner != null) {
            listener = new ViewModelProvider(owner).get(WbTipViewModel.class);
        }
        return view;
    }

    /**
     * Continue calls hide on the view model when one was found; Cancel has no listener.
     */
    private ZmDialog buildContinueDialog(Activity owner, String content) {
        return new ZmDialog.ZmAlertDialogBuilder(owner)
                .setTitle(content)
                .setPositiveButton(R.string.zm_btn_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.hide();
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel,null)
                .create();
    }

    /**
     * OK has no listener of its own.
     */
    private ZmDialog buildOkDialog(Activity owner, String content) {
        return new ZmDialog.ZmAlertDialogBuilder(owner)
                .setTitle(content)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }

    /**
     * Does nothing when shouldShow rejects the class-name tag; otherwise showNow commits at once.
     * For example, showTipDialog(activity, 12) shows the host stop-sharing text with an OK button.
     */
    public static void showTipDialog(FragmentActivity activity, int type) {
        FragmentManager fm = activity.getSupportFragmentManager();
        String fragmentTAG = ZmOpenWhiteboardTipDialog.class.getSimpleName();
        if (!shouldShow(fm, fragmentTAG, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(KEY_DIALOG_TYPE, type);
        ZmOpenWhiteboardTipDialog fragment = new ZmOpenWhiteboardTipDialog();
        fragment.setArguments(args);
        fragment.showNow(fm, fragmentTAG);
    }

    @Override
    public void dismiss() {
        // Closes through finishFragment(false) rather than the base dismiss.
        finishFragment(false);
    }

    public static boolean dismissTipDialog(FragmentActivity activity) {
        // Returns false for a null activity without touching any fragment manager.
        return activity != null ? dismiss(activity.getSupportFragmentManager(), ZmOpenWhiteboardTipDialog.class.getSimpleName()) : false;
    }


}
