/*
 * Collects a host key, verifies it on the default conference instance and routes the outcome. A
 * failed check opens the error dialog. A passed check raises the verify-host-key dialog flag in
 * the conference view model. The static last key links the two dialogs, so the error dialog can
 * reopen entry pre-filled.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;

import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.StringUtils;

public class ZmNewHostKeyEnterDialog extends ZmBaseHostKeyEnterDialog {
    /**
     * The default key is stored under the base class's HOST_KEY_ARG, and the caller picks the
     * fragment tag.
     */
    public static void showEnterDialog(FragmentManager fragmentManager, String defaultKey, String tag) {
        Bundle args = new Bundle();
        ZmNewHostKeyEnterDialog dlg = new ZmNewHostKeyEnterDialog();
        args.putString(HOST_KEY_ARG, defaultKey);
        dlg.setArguments(args);
        dlg.show(fragmentManager, tag);
    }

    /** The key last handed to verification; the error dialog opens the entry again with it. */
    private static String lastEnteredKey;

    public static String getLastEnteredKey() {
        return lastEnteredKey;
    }

    @Override
    protected void confirmHostKey() {
        String key = this.hostKeyInput.getText().toString();
        // An empty or null key returns with no effect, and the dialog stays open.
        if (!StringUtils.isEmptyOrNull(key)) {
            // The key is saved before verifying, so a failed attempt can be offered again from the
            // error dialog.
            lastEnteredKey = key;
            this.dismissAllowingStateLoss();
            if (!ConfInstMgr.getInstance().getDefaultConfInst().verifyHostKey(key)) {
                ZmNewHostKeyErrorDialog.showErrorDialog(this.getFragmentManager());
            } else {
                ZmBaseConfViewModel confViewModel = ConfViewModelMgr.getInstance().getViewModel(this.getActivity());
                if (confViewModel != null) {
                    MutableState2 showLiveData = confViewModel.getSingleLiveDataStore().getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG);
                    if (showLiveData != null) {
                        showLiveData.setValue(true);
                    }
                }

            }
        }
    }
}
