/*
 * Starts the waiting room and join-before-host settings picker inside SimpleActivity on behalf of
 * a parent fragment found by tag. The chosen settings are returned as an activity result.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewWRAndJBHSelectFragment extends ZmBaseNewWRAndJBHFragment {
    private static final String TAG19 = "ZmNewWRAndJBHSelectFragment";

    /**
     * parent is the tag of the fragment passed to SimpleActivity.show with requestCode; a null
     * bundle is replaced by an empty one.
     */
    public static void show(ZMActivity zMActivity, Bundle bundle, int requestCode, String parent) {
        Bundle args = bundle;
        if (args == null) {
            args = new Bundle();
        }
        FragmentManager manager = zMActivity.getSupportFragmentManager();
        if (manager == null) return;
        Fragment scheduleFragment = manager.findFragmentByTag(parent);
        SimpleActivity.show(scheduleFragment, ZmNewWRAndJBHSelectFragment.class.getName(), args, requestCode);
    }

    @Override
    protected void saveWaitingRoomSettings(int jbhTime, boolean enableWR, int wrType, int extWRType) {
        Intent intent = new Intent();
        intent.putExtra("njf_selected_jbh_time", jbhTime);
        intent.putExtra("njf_selected_wr_state", enableWR);
        intent.putExtra("njf_selected_wr_type", wrType);
        intent.putExtra("njf_ext_wr_type", extWRType);
        finishFragment(Activity.RESULT_OK, intent);
    }
}
