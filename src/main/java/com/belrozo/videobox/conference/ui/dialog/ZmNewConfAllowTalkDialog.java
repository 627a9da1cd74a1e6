/*
 * Dialog offered when talking is allowed. Static helpers show it and dismiss it under TAG, and the
 * unmute action is passed to a view model.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.sdk.ConfSdkManager;

import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewConfAllowTalkDialog extends ZmBaseConfAllowTalkDialog {

    private static final String TAG = "ZmNewConfAllowTalkDialog";


    public static void dismissDialog(@NonNull FragmentManager fm) {
        // The fragment is looked up by TAG and cast; when no such fragment is present, nothing
        // happens.
        ZmNewConfAllowTalkDialog dialog = (ZmNewConfAllowTalkDialog) fm.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static void show(@NonNull FragmentManager fm) {
        // The SDK-level skip is checked first, so while it is set the dialog is never created.
        if (ConfSdkManager.getInstance().shouldSkipDialogs()) {
            return;
        }
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            new ZmNewConfAllowTalkDialog().showNow(fm, TAG);
        }
    }

    @Override
    protected void onUnmute() {
        // The model stored under the AllowTalkViewModel key is asked to check permission and
        // unmute; when no model is found, the tap has no effect.
        AudioConfPipModel middlewareSinkViewModel = (AudioConfPipModel) ConfViewModelMgr.getInstance()
                .getViewModelByKey(getActivity(), AllowTalkViewModel.class.getName());
        if (middlewareSinkViewModel != null) {
            middlewareSinkViewModel.checkPermissionAndUnmute();
        }
    }
}
