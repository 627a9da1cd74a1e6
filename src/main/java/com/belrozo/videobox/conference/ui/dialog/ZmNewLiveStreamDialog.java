/*
 * Shows the live stream panel and keeps it current. While the view exists, three user-command
 * observers refresh the content whenever a non-null command arrives. Observers are added in
 * onCreateDialog and removed in onDestroyView, so each view lifetime has one set.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import java.util.Collection;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Live stream 信息面板
 */
public class ZmNewLiveStreamDialog extends ZmBaseLiveStreamDialog {
    /**
     * Holds this dialog's command observers; removeAllObservers clears it when the view goes away.
     */
    protected ConfLiveDataRegistry liveData = new ConfLiveDataRegistry();

    public ZmNewLiveStreamDialog() {
        setCancelable(true);
    }

    /**
     * Returns null and shows nothing when the activity is null or inactive, when shouldShow
     * refuses this tag, or when the live stream list is empty. Callers must check for null.
     */
    public static ZmNewLiveStreamDialog showLiveStreamDialog(ZMActivity activity) {
        if (activity == null || !activity.isActive() || !ZMDialogFragment.shouldShow(
                activity.getSupportFragmentManager(), ZmNewLiveStreamDialog.class.getName(), null)) {
            return null;
        }

        ZmNewLiveStreamDialog zmNewLiveStreamDialog = new ZmNewLiveStreamDialog();
        // The list is read from the new dialog before show, while it is not yet attached to any
        // activity.
        if (CollectionUtils.isEmpty((Collection) zmNewLiveStreamDialog.getLiveStreamList())) {
            return null;
        }

        zmNewLiveStreamDialog.show(activity.getSupportFragmentManager(), ZmNewLiveStreamDialog.class.getName());
        return zmNewLiveStreamDialog;
    }

    /**
     * Each observer refreshes the content on non-null data and reports null data through
     * ThrowUtils with its own label. All observers are bound to the fragment's lifecycle owner.
     */
    private void registerCommandObservers() {
        SparseArray<Observer> arr = new SparseArray();
        arr.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ASSIGNCOHOST");
                } else {
                    ZmNewLiveStreamDialog.this.refreshContent();
                }
            }
        });
        arr.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_REVOKECOHOST");
                } else {
                    ZmNewLiveStreamDialog.this.refreshContent();
                }
            }
        });
        arr.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.throwNullPointer("CMD_HOST_CHANGED");
                } else {
                    ZmNewLiveStreamDialog.this.refreshContent();
                }
            }
        });
        this.liveData.addUserCmdObservers(this.getActivity(), UiUtils.getFragmentLifecycleOwner(this), arr);
    }

    @Override
    protected String getDialogTag() {
        return "ZmNewLiveStreamDialog";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Observers are registered before the base dialog is built. Pairing this with the removal
        // in onDestroyView keeps repeated view creation from stacking observers.
        this.registerCommandObservers();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        this.liveData.removeAllObservers();
        super.onDestroyView();
    }
}
