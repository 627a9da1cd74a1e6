/*
 * Shows the in-meeting verification code sheet under TAG when shouldShow allows it. Its back
 * action returns to InMeetingInfoBottomSheet.
 */
package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingVerifyCodeSheet;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class InMeetingVerifyCodeSheet extends ZmBaseInMeetingVerifyCodeSheet {

    public static final String TAG = "InMeetingVerifyCodeSheet";

    public static void show(FragmentManager fm) {
        if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            return;
        }

        InMeetingVerifyCodeSheet inMeetingVerifyCodeSheet = new InMeetingVerifyCodeSheet();
        inMeetingVerifyCodeSheet.showNow(fm, TAG);
    }

    @Override
    protected void onBackClick() {
        // The info sheet is shown before this one is dismissed by TAG; nothing happens when no
        // activity is attached.
        if (getActivity() != null) {
            InMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
        }
    }
}
