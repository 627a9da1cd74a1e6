/*
 * Extends the base report-participants success dialog so that it closes itself when a user command
 * event arrives. A handler registered under command key 123 calls closeDialog for each non-null
 * ConfCmdData. Registration happens when the dialog is built, and onDestroyView removes it.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;

public class NewReportParticipantsSuccessDialog extends BaseReportParticipantsSuccessDialog {

    private static final String TAG = "NewReportParticipantsSuccessDialog";

    /**
     * Owns the live-data observers that this dialog adds, so they can all be removed together in
     * onDestroyView.
     */
    @NonNull
    private ConfLiveDataRegistry silentModeObserver = new ConfLiveDataRegistry();

    public static void show(FragmentManager fragmentManager) {
        if (shouldShow(fragmentManager, TAG, null)) {
            NewReportParticipantsSuccessDialog dialog = new NewReportParticipantsSuccessDialog();
            dialog.showNow(fragmentManager, TAG);
        }
    }

    private void observeSilentModeChanges() {
        SparseArray<Observer> resultHandlers = new SparseArray<>();
        resultHandlers.put(123, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                // A null payload is reported through ThrowUtils under the command name, and the
                // dialog then stays open.
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SILENT_MODE_CHANGED");
                    return;
                }
                closeDialog();
            }
        });

        // Uses the fragment's lifecycle owner, so events are only delivered while the fragment is
        // in an active state.
        silentModeObserver.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), resultHandlers);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Observers are added on every dialog creation; the removeAllObservers call in
        // onDestroyView keeps them from piling up when the dialog is rebuilt.
        observeSilentModeChanges();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        silentModeObserver.removeAllObservers();
        super.onDestroyView();
    }
}
