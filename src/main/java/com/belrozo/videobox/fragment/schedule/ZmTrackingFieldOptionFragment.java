/*
 * Shows the tracking-field value editor over an activity and forwards the entered value to
 * TrackFieldOptionActivity. open puts the current option in the arguments and adds the fragment
 * over the content view. The base class calls onValueDone with the final value.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;

import us.zoom.libtools.fragmentmanager.FragmentTransactionRunner;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmTrackingFieldOptionFragment extends ZmBaseTrackingFieldOptionFragment {
    private static final String TAG = "ZmTrackingFieldOptionFragment";

    public static void open(ZMActivity activity, TrackingFieldInfo selectedOption) {
        ZmTrackingFieldOptionFragment fragment = new ZmTrackingFieldOptionFragment();
        Bundle args = new Bundle();
        args.putParcelable("ARG_SELECT_TRACK_FIELD_ITEM",
                selectedOption);
        fragment.setArguments(args);
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).run(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.add(android.R.id.content, fragment,
                    ZmTrackingFieldOptionFragment.class.getName());
        });
    }

    @Override
    protected void onValueDone(String value) {
        FragmentActivity activity = getActivity();
        // The value reaches only a TrackFieldOptionActivity host; any other host, or a detached
        // fragment with no activity, drops it.
        if (activity instanceof TrackFieldOptionActivity) {
            ((TrackFieldOptionActivity) activity).onOkDone(value);
        }
    }
}
