/*
 * Shows a docs-share tip as an alert dialog whose message depends on a DocsShareDialogType passed
 * through the fragment arguments. The static show call stores the type in a Bundle and adds the
 * fragment at once, and onCreateDialog reads the type back when the dialog is built. Only
 * NO_HOST_FOR_DOCS_TO_NORMAL produces an alert; any other type goes to ThrowUtils.rethrowRuntime
 * and then to the empty dialog.
 */
package us.zoom.docs.viewmodel.share;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.utils.MeetingResUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.zoomdocs.DocsShareDialogType;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZoomDocsShareTipDialog extends ZMDialogFragment {

    private static final String TAG = "ZoomDocsShareTipDialog";
    private static final String KEY_DIALOG_TYPE = "KEY_DIALOG_TYPE";

    public static void show(@NonNull FragmentActivity activity, DocsShareDialogType type) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Returns without showing anything when ZMDialogFragment.shouldShow rejects this tag on
        // the activity's fragment manager.
        if (!ZMDialogFragment.shouldShow(fm, TAG, null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DIALOG_TYPE, type);
        ZoomDocsShareTipDialog dialog = new ZoomDocsShareTipDialog();
        dialog.setArguments(bundle);
        // showNow runs the transaction synchronously, so the fragment is already added when this
        // method returns.
        dialog.showNow(fm, TAG);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle bundle = getArguments();
        // Without a host activity or the arguments set by show there is nothing to build, so an
        // empty dialog is returned.
        if (activity == null || bundle == null) {
            return createEmptyDialog();
        }
        DocsShareDialogType type = (DocsShareDialogType) bundle.getSerializable(KEY_DIALOG_TYPE);
        Logger2.info(TAG, "open type = %s", type.ordinal());
        Dialog dialog = null;
        switch (type) {
            case NO_HOST_FOR_DOCS_TO_NORMAL:
                dialog = new ZmDialog.ZmAlertDialogBuilder(activity)
                        .setMessage(MeetingResUtils.getString(R.string.zm_docs_open_tip_to_share_non_host_740757))
                        .setCancelable(true)
                        .setPositiveButton(R.string.zm_btn_ok, null)
                        .create();
                break;
            default:
                break;
        }
        if (dialog != null) {
            // Because setCancelable(true) is set above, back still dismisses the alert, but a
            // touch outside it does not.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
        ThrowUtils.rethrowRuntime(new RuntimeException("create dialog type error"));
        return createEmptyDialog();
    }

}
