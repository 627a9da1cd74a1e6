/*
 * Shows the full emoji sheet and, when the panel refreshes, closes the tablet more-action sheet in
 * the host activity.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewFullEmojiSheet extends ZmBaseFullEmojiSheet {
    public static void show(FragmentManager fragmentManager) {
        // The check and showNow use the same ZmBaseFullEmojiSheet tag.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, "ZmBaseFullEmojiSheet", null)) {
            new ZmNewFullEmojiSheet().showNow(fragmentManager, "ZmBaseFullEmojiSheet");
        }
    }

    @Override
    protected void refreshPanel() {
        FragmentActivity activity = getActivity();
        // With no attached activity, nothing is dismissed.
        if (activity != null) {
            ZmTabletMoreActionSheet.dismissSheet(activity.getSupportFragmentManager());
        }
    }
}
