/*
 * Opens the end-to-end encryption option screen over the activity content with the current flag
 * and a user id as arguments. It forwards the chosen flag to the host E2EOptionActivity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.E2EOptionActivity;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmE2EOptionFragment extends ZmBaseE2EOptionFragment {
    private static final String TAG = "ZmE2EOptionFragment";

    /**
     * Replaces the content fragment under this class name's tag, allowing state loss.
     */
    public static void show(ZMActivity activity, boolean isE2EType, String key) {
        ZmE2EOptionFragment fragment = new ZmE2EOptionFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_SELECT_E2E_TYPE", isE2EType);
        args.putString("ARG_USER_ID", key);
        fragment.setArguments(args);
        new FragmentOperator(activity.getSupportFragmentManager()).execute((op) -> {
            op.setAllowStateLoss(true);
            op.replaceInContainerWithTag(
                    android.R.id.content,
                    fragment,
                    ZmE2EOptionFragment.class.getName());
        });
    }

    @Override
    protected void onE2EOptionSelected(boolean isE2EType) {
        FragmentActivity activity = getActivity();
        if (activity instanceof E2EOptionActivity) {
            ((E2EOptionActivity) activity).onOkDone(isE2EType);
        }
    }
}
