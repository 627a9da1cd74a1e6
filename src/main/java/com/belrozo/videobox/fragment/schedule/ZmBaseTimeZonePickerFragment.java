package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** Time zone picker; the phone and tablet forms deliver the chosen zone their own way. */
public abstract class ZmBaseTimeZonePickerFragment extends ZMDialogFragment {

    protected abstract void returnTimeZone(String item);

    /** Finishes with RESULT_OK and the data. */
    protected void finishWithResult(Intent data) {
        finishFragment(Activity.RESULT_OK, data);
    }
}
