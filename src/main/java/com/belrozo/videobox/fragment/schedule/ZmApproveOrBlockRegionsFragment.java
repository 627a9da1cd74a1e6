/*
 * Opens the approve-or-block regions screen and connects it to its host. The static show method
 * puts the region option item and the user id into the fragment's arguments, then puts the
 * fragment in place of the activity's content view. The two base-class hooks hand the confirmed
 * item back to an ApproveOrBlockRegionsOptionActivity host and open the country picker with the
 * base class's request code.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmApproveOrBlockRegionsFragment extends ZmBaseApproveOrBlockRegionsFragment {
    private static final String TAG = "ZmApproveOrBlockRegionsFragment";

    public static void show(ZMActivity activity, ApproveOrBlockRegionsOptionParcelItem regionsItem, String userId) {
        ZmApproveOrBlockRegionsFragment dialog = new ZmApproveOrBlockRegionsFragment();
        Bundle args = new Bundle();
        // These argument keys are the ones the base class reads in onCreateView, so renaming
        // either side loses the item and the user id.
        args.putParcelable("ARG_REGIONS_ITEM", regionsItem);
        args.putString("ARG_USER_ID", userId);
        dialog.setArguments(args);
        new FragmentOperator(activity.getSupportFragmentManager()).execute(transaction -> {
            transaction.setAllowStateLoss(true);
            // This replaces whatever sits in the content root and tags the fragment with its class
            // name so it can be looked up by that tag.
            transaction.replaceInContainerWithTag(android.R.id.content, dialog, dialog.getClass().getName());
        });
    }

    @Override
    protected void onSelectionDone(ApproveOrBlockRegionsOptionParcelItem confirmedItem) {
        FragmentActivity activity = getActivity();
        // Only an ApproveOrBlockRegionsOptionActivity host receives the result. Under any other
        // host, or once detached so that getActivity is null, the confirmed item is dropped.
        if (activity instanceof ApproveOrBlockRegionsOptionActivity) {
            ((ApproveOrBlockRegionsOptionActivity) activity).onOkDone(confirmedItem);
        }
    }

    @Override
    protected void openCountrySelector(ArrayList<ZmBaseSelectDialInCountryFragment.DialInCountryItem> countryItems, List<String> selectRegions) {
        // The base class's onActivityResult acts only on REQUEST_CODE_SELECT_COUNTRIES, so the
        // picker's answer must carry this code to be merged into the selection.
        ZmSelectDialInCountryFragment.show(this, REQUEST_CODE_SELECT_COUNTRIES, countryItems, selectRegions);
    }
}
