package com.belrozo.videobox.fragment.schedule;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** Join-before-host time picker; the phone and tablet forms deliver the chosen time their own way. */
public abstract class ZmBaseJbhTimeSelectFragment extends ZMDialogFragment {

    protected abstract void onJbhTimeSelected(int jbhTime, boolean wrOnly);

    /** Back key of the page (the tablet dialog routes its back key here); the picker's content is not present here. */
    protected void onBackPressed() {
    }
}
