package com.belrozo.videobox.fragment;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The meeting details page. Its callers only look up the details page that is showing, to hand
 * it an edited meeting.
 */
public class MeetingInfoFragment extends ZMDialogFragment {

    /**
     * The details page shown in this manager (the dialog form under its tag), or null when none
     * is shown.
     */
    @Nullable
    public static ZmBaseMeetingInfoFragment findMeetingInfoFragment(@Nullable FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        Fragment fragment = fm.findFragmentByTag(ZmMeetingInfoDialogFragment.getTagName());
        if (fragment instanceof ZmBaseMeetingInfoFragment) {
            return (ZmBaseMeetingInfoFragment) fragment;
        }
        return null;
    }
}
