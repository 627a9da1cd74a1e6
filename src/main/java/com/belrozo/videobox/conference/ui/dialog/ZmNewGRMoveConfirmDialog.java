/*
 * Confirmation dialog for moving to GR. It watches conference command 234 and calls
 * onEnterGRFreelyChanged whenever that command fires. The registry is created lazily in
 * initObservers, which onCreateView calls before the base class builds the view. onDestroyView
 * removes the observers only if the registry was ever created.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewGRMoveConfirmDialog extends ZmBaseGRMoveConfirmDialog {

    /**
     * LiveData
     */
    @Nullable
    protected ConfLiveDataRegistry confLiveData = null;

    public static void show(@NonNull FragmentManager fragmentManager) {

        // The fully qualified class name is the fragment tag for both the shouldShow check and
        // showNow.
        if (
                ZMDialogFragment.shouldShow(
                        fragmentManager,
                        ZmNewGRMoveConfirmDialog.class.getName(),
                        null
                )
        ) {
            new ZmNewGRMoveConfirmDialog().showNow(
                    fragmentManager,
                    ZmNewGRMoveConfirmDialog.class.getName()
            );
        }
    }

    private void initObservers() {
        // The registry is created only once, so a later onCreateView call adds its observer to the
        // same registry.
        if (confLiveData == null) {
            confLiveData = new ConfLiveDataRegistry();
        }

        SparseArray<Observer> liveDataMap = new SparseArray<>();

        // Command 234 carries a Boolean; a null payload is reported and skipped, and the Boolean's
        // value itself is not read.
        liveDataMap.put(234,
                new Observer<Boolean>() {
                    public void onChanged(@Nullable Boolean t) {
                        if (t == null) {
                            ThrowUtils.throwNullPointer("CMD_CONF_PANELIST_ENTER_GR_FREELY_CHANGED");
                            return;
                        }
                        onEnterGRFreelyChanged();

                    }
                });

        // These are registered as conference-command observers, unlike the user-command observers
        // used by the other dialogs, and are tied to the fragment's lifecycle owner.
        confLiveData.addConfCmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                liveDataMap);

    }

    @Override
    protected String getDialogTag() {
        return "ZmNewGRMoveConfirmDialog";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initObservers();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a teardown in which initObservers never ran.
        if (confLiveData != null) {
            confLiveData.removeAllObservers();
        }
    }
}
