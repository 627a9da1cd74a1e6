/*
 * Shows the end-to-end verification code sheet under TAG, only when shouldShow allows it.
 * showInfoSheet goes back by showing the info sheet first and then dismissing this one. Nothing
 * happens when the fragment has no activity.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewInMeetingVerifyCodeSheet extends ZmBaseInMeetingVerifyCodeSheet {

    public static final String TAG = "ZmNewInMeetingVerifyCodeSheet";

    public static void show(FragmentManager fm) {

        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            new ZmNewInMeetingVerifyCodeSheet().showNow(fm, TAG);
        }
    }

    @Override
    protected void showInfoSheet() {
        if (getActivity() != null) {
            ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }
}
