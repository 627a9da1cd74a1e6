/*
 * Shows the list of unencrypted connections and redraws its text whenever the unencrypted state
 * live data changes. The info sheet opens it, and onBackClick shows the info sheet again before
 * dismissing this one by TAG. The observer is held in observerHelper from each resume until the
 * next pause.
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

public class ZmNewInMeetingUnencryptedConnectionsBottomSheet extends ZmBaseInMeetingUnencryptedConnectionsBottomSheet {

    public static final String TAG = "ZmNewInMeetingUnencryptedConnectionsBottomSheet";

    private ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    public static boolean dismiss(FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    public static void show(FragmentManager fm) {

        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            new ZmNewInMeetingUnencryptedConnectionsBottomSheet().showNow(fm, TAG);
        }
    }

    @Override
    protected void onBackClick() {
        // With no activity attached, the back click is ignored and this sheet stays open.
        if (getActivity() != null) {
            ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        observerHelper.removeAllObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new observer map is built on every resume because onPause removes the previous
        // observers.
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshText();
            }
        });
        observerHelper.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
