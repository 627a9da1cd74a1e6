/*
 * Starts the join-before-host time picker inside SimpleActivity. The selection is returned as an
 * activity result whose extras carry the time and the waiting-room-only flag.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmJbhTimeSelectFragment extends ZmBaseJbhTimeSelectFragment {
    private static final String TAG = "ZmJbhTimeSelectFragment";

    /**
     * The caller's bundle becomes the arguments itself, or a new empty one when null. The fragment
     * tagged with ZmScheduleFragment's class name is passed to SimpleActivity.show together with
     * requestCode.
     */
    public static void show(ZMActivity activity, Bundle bundle, int requestCode) {
        Bundle args = bundle;
        if (args == null) {
            args = new Bundle();
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager == null) return;
        SimpleActivity.show(manager.findFragmentByTag(ZmScheduleFragment.class.getName()), ZmJbhTimeSelectFragment.class.getName(), args, requestCode);

    }

    @Override
    protected void onJbhTimeSelected(int jbhTime, boolean wrOnly) {
        Intent intent = new Intent();
        intent.putExtra("selected_jbh_time", jbhTime);
        intent.putExtra("selected_jbh_status", wrOnly);
        finishFragment(Activity.RESULT_OK, intent);
    }
}
