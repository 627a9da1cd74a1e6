/*
 * Opens the data regions option screen over the activity content with the current regions item and
 * a user id as arguments. It passes the chosen regions item back to the host
 * DataRegionsOptionActivity.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmDataRegionsOptionFragment extends ZmBaseDataRegionsOptionFragment {

    private static final String TAG = "ZmDataRegionsOptionFragment";

    /**
     * Uses a class-name tag with state loss allowed, so replacing the content fragment also works
     * after the activity state has been saved.
     */
    public static void show(ZMActivity activity, DataRegionsParcelItem regionsItem, String key) {
        ZmDataRegionsOptionFragment fragment = new ZmDataRegionsOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_DATA_REGIONS_ITEM", regionsItem);
        args.putString("ARG_USER_ID", key);
        fragment.setArguments(args);
        new FragmentOperator(activity.getSupportFragmentManager()).execute((op) -> {
            op.setAllowStateLoss(true);
            op.replaceInContainerWithTag(
                    android.R.id.content,
                    fragment,
                    ZmDataRegionsOptionFragment.class.getName());
        });
    }

    /**
     * Delivered only when the host is a DataRegionsOptionActivity; under any other host the
     * selection is ignored.
     */
    @Override
    protected void onRegionsSelected(DataRegionsParcelItem item) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DataRegionsOptionActivity) {
            ((DataRegionsOptionActivity) activity).onOkDone(item);
        }
    }

}
