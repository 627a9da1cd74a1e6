/*
 * Shows the mesh badge detail sheet and keeps it refreshed while it is in the foreground. It is
 * opened from the info sheet, and goBack reverses that step by showing the info sheet before
 * dismissing this one. One observer on the mesh badge live data is added on each resume and
 * removed on pause.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewInMeetingMeshBadgeBottomSheet extends ZmBaseInMeetingMeshBadgeBottomSheet {
    public static final String TAG = "ZmNewInMeetingMeshBadgeBottomSheet";

    /**
     * Holds the observer added on resume so onPause can remove it.
     */
    private ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    public static boolean dismiss(FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    public static void show(FragmentManager fm) {

        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            new ZmNewInMeetingMeshBadgeBottomSheet().showNow(fm, TAG);
        }

    }

    @Override
    protected void goBack() {
        // Without an attached activity there is no fragment manager, so the back action does
        // nothing and this sheet stays open.
        if (getActivity() != null) {
            ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike the info sheet, observers are removed here after the base pause has run.
        observerHelper.removeAllObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.ON_MESH_BADGE_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshMeshBadgeState();
            }
        });
        observerHelper.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
