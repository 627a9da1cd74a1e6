/*
 * Shows the companion privilege list over the activity content and returns the picked item to the
 * host CompanionPrivilegeOptionActivity. The list travels as a parcelable array list argument.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmCompanionPrivilegeFragment extends ZmBaseCompanionPrivilegeFragment {
    /**
     * The list is cast to a raw ArrayList to fit putParcelableArrayList, so callers must pass an
     * ArrayList; any other List type throws ClassCastException here.
     */
    @SuppressWarnings("unchecked")
    public static void show(ZMActivity activity, List<CompanionPrivilegeItem> privileges) {
        ZmCompanionPrivilegeFragment fragment = new ZmCompanionPrivilegeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST", (ArrayList) privileges);
        fragment.setArguments(args);

        new FragmentOperator(activity.getSupportFragmentManager()).execute((op) -> {
            op.setAllowStateLoss(true);
            op.replaceInContainerWithTag(
                    android.R.id.content,
                    fragment,
                    ZmCompanionPrivilegeFragment.class.getName());
        });
    }

    /**
     * The pick reaches the host only when it is a CompanionPrivilegeOptionActivity; otherwise it
     * is dropped.
     */
    @Override
    protected void onPrivilegeSelected(CompanionPrivilegeItem item) {
        FragmentActivity activity = getActivity();
        if (activity instanceof CompanionPrivilegeOptionActivity) {
            ((CompanionPrivilegeOptionActivity) activity).onOkDone(item);
        }
    }
}
