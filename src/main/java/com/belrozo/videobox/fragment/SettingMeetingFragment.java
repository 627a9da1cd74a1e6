package com.belrozo.videobox.fragment;

import com.belrozo.videobox.fragment.tablet.ZmBaseSettingMeetingFragment;

/** Phone form of the meeting settings screen, opened by ZmBaseSettingMeetingFragment.show. */
public class SettingMeetingFragment extends ZmBaseSettingMeetingFragment {

    /** Phones keep every platform row as laid out; only the tablet form hides drive mode. */
    @Override
    protected void updatePlatformOptions() {
    }
}
