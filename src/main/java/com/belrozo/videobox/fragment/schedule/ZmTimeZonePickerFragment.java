/*
 * Launches the time zone list in a hosted screen with the current selection, and returns the
 * chosen zone name as a result.
 */
package com.belrozo.videobox.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

public class ZmTimeZonePickerFragment extends ZmBaseTimeZonePickerFragment {
    private static final String TAG = "ZmTimeZonePickerFragment";

    public static void show(Fragment fragment, Bundle inBundle, int requestCode, String selectId) {
        if (fragment == null) {
            return;
        }
        // A caller's Bundle is reused and gains the selection key, while a null argument gets a
        // fresh Bundle.
        Bundle args = inBundle;
        if (args == null) {
            args = new Bundle();
        }
        args.putString("schedule_select_timezone_if", selectId);
        SimpleActivity.show(
                fragment,
                ZmTimeZonePickerFragment.class.getName(),
                args,
                requestCode);
    }

    @Override
    protected void returnTimeZone(String item) {
        Intent intent = new Intent();
        intent.putExtra("time_zone_selected_name", item);
        finishWithResult(intent);
    }
}
