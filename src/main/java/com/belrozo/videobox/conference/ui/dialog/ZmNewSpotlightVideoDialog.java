/*
 * Shows, finds and dismisses the spotlight video dialog by its class-name tag, and adds two
 * behaviours to the base dialog. From onCreateView it observes conference view-mode changes.
 * Entering picture-in-picture asks the talk view model to check permission and unmute.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;

import java.util.HashMap;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Spotlight video dialog that dismisses itself when the conf enters silent view mode.
 */
public class ZmNewSpotlightVideoDialog extends ZmBaseSpotlightVideoDialog {
    /**
     * Collects the view-mode observer registered in observeConfViewMode.
     */
    private final ConfLiveDataRegistry liveDataObserver = new ConfLiveDataRegistry();

    public static void showSpotlightVideoDialog(@NonNull ZMActivity activityHostRef) {
        // Each call shows a new instance under the class-name tag that findSpotlightVideoDialog
        // later looks up.
        ZmNewSpotlightVideoDialog dialog = new ZmNewSpotlightVideoDialog();
        dialog.show(activityHostRef.getSupportFragmentManager(), ZmNewSpotlightVideoDialog.class.getName());
    }

    /**
     * Returns null when no dialog is attached under the class-name tag used by
     * showSpotlightVideoDialog.
     */
    public static ZmNewSpotlightVideoDialog findSpotlightVideoDialog(FragmentManager fragmentManager) {
        return (ZmNewSpotlightVideoDialog) fragmentManager
                .findFragmentByTag(ZmNewSpotlightVideoDialog.class.getName());
    }

    private void observeConfViewMode() {
        HashMap<ZmConfLiveDataType, Observer> commands = new HashMap<>();
        commands.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode viewMode) {
                // A null mode is reported through ThrowUtils and the dialog stays as it is.
                if (viewMode == null) {
                    ThrowUtils.throwNullPointer("ON_CONF_VIEW_MODE_CHANGED");
                } else {
                    // Only SILENT_VIEW closes the dialog; every other mode leaves it open.
                    if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                        dismiss();
                    }
                }
            }
        });
        liveDataObserver.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), commands);
    }

    @Override
    protected void enterPipMode() {
        // The view model is looked up under the AllowTalkViewModel key and used as an
        // AudioConfPipModel; when none is registered for this activity, entering
        // picture-in-picture does nothing here.
        AudioConfPipModel allowTalkViewModel =
                (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        getActivity(), AllowTalkViewModel.class.getName());
        if (allowTalkViewModel != null) {
            allowTalkViewModel.checkPermissionAndUnmute();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Observation starts before the base view is built, on each call to onCreateView.
        observeConfViewMode();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static void dismissSpotlightVideoDialog(@NonNull FragmentManager fragmentManager) {
        // Does nothing when no dialog is showing.
        ZmNewSpotlightVideoDialog dialog = findSpotlightVideoDialog(fragmentManager);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
