/*
 * Shows the audio-connect alert for one user node and keeps it in step with conference events. The
 * static entry point puts the node id into the fragment arguments. onCreateDialog registers three
 * observer groups on a per-instance ConfLiveDataRegistry before the base class builds the dialog.
 * A silent-mode change leads to dismissIfSilentOrDirectShare, an audio-type change to
 * refreshAudioStatus, and the user command keyed 43 to onUserEvent. onDestroyView removes every
 * observer from the registry before the base teardown runs.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewAlertConnectAudioDialog extends ZmBaseAlertConnectAudioDialog {

    /**
     * One registry per dialog instance holds every observer this dialog adds, so a single
     * removeAllObservers call in onDestroyView detaches all of them together.
     */
    private ConfLiveDataRegistry confLiveData = new ConfLiveDataRegistry();

    public static void showDialog(@Nullable ZMActivity activity, long nodeId) {
        // A null activity makes the call a no-op and no fragment is created.
        if (activity == null) {
            return;
        }

        ZmNewAlertConnectAudioDialog fragment = new ZmNewAlertConnectAudioDialog();
        Bundle args = new Bundle();
        // The node id goes into the arguments bundle under "arg_user_id", so the framework
        // restores it if the fragment is recreated.
        args.putLong("arg_user_id", nodeId);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), ZmNewAlertConnectAudioDialog.class.getName());
    }

    private void subscribeSilentModeChanged() {
        HashMap<ZmConfLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(
                ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED,
                new Observer<Boolean>() {
                    // The Boolean value is ignored; any change of silent mode re-checks whether
                    // the dialog should close.
                    public void onChanged(@Nullable Boolean t) {
                        dismissIfSilentOrDirectShare();
                    }
                });
        confLiveData.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);

    }

    private void subscribeAudioTypeChanged() {
        HashMap<ZmConfUICmdType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(
                ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED,
                new Observer<Long>() {
                    public void onChanged(@Nullable Long t) {
                        // A null payload is reported through ThrowUtils and the refresh is
                        // skipped; the audio type value itself is never read, only the fact that
                        // it changed.
                        if (t == null) {
                            ThrowUtils.throwNullPointer("MY_AUDIO_TYPE_CHANGED");
                            return;
                        }
                        refreshAudioStatus();
                    }
                });
        confLiveData.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);

    }

    private void subscribeRaiseHandChanged() {
        SparseArray<Observer> liveDataMap = new SparseArray<>();
        liveDataMap.put(
                43,
                new Observer<ConfCmdData>() {
                    public void onChanged(@Nullable ConfCmdData t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("CMD_USER_RAISE_HAND");
                            return;
                        }
                        // The non-null command data is handed unchanged to onUserEvent.
                        onUserEvent(t);
                    }
                });
        confLiveData.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), liveDataMap);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All three subscriptions are made before super.onCreateDialog, so the observers are
        // registered by the time the base class builds the dialog.
        subscribeRaiseHandChanged();
        subscribeAudioTypeChanged();
        subscribeSilentModeChanged();

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clearing the registry first means no observer callback reaches the dialog once its view
        // teardown has started.
        confLiveData.removeAllObservers();
        super.onDestroyView();
    }
}
