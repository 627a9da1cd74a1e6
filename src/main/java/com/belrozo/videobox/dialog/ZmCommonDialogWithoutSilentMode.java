/*
 * Abstract base dialog that watches for silent-mode changes through a conference live-data
 * registry. The observer is registered when the dialog is created and removed in onDestroyView.
 * Subclasses override the change hook to keep the dialog open or react differently.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Base dialog that calls {@link #onSilentModeChanged()} (dismiss by default)
 * when the user's silent mode changes.
 */
abstract public class ZmCommonDialogWithoutSilentMode extends ZMDialogFragment {
    private static final String TAG = "ZmCommonDialogWithoutSilentMode";
    /**
     * Owns the silent-mode observer so that onDestroyView can remove it.
     */
    private ConfLiveDataRegistry silentModeObserver = new ConfLiveDataRegistry();

    public ZmCommonDialogWithoutSilentMode() {
        super();
    }

    /**
     * The callback is bound to the fragment's lifecycle owner, not the activity's, and is keyed by
     * the command type below.
     */
    private void registerSilentModeObserver() {
        SparseArray<Observer> callbacks = new SparseArray<>();
        // conf UI command type for silent mode changes
        callbacks.put(123, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData jniMsg) {
                // A null message is reported through ThrowUtils and the hook is not called, so the
                // dialog stays open.
                if (jniMsg == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_SILENT_MODE_CHANGED");
                    return;
                }
                onSilentModeChanged();
            }
        });
        silentModeObserver.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), callbacks);
    }

    protected void onSilentModeChanged() {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Registering before the base dialog is built means a change arriving during setup already
        // reaches the hook.
        registerSilentModeObserver();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        silentModeObserver.removeAllObservers();
        super.onDestroyView();
    }
}
