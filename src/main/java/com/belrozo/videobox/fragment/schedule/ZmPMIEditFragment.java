/*
 * Edits a personal meeting ID's settings and fills in the navigation hooks of
 * ZmBasePMIEditFragment. Each option editor, the contact picker and the user-type chooser is
 * launched for a result with its own request code. Closing and scheduling both finish the host
 * activity, with scheduling also setting an OK result. The fragment sits in android.R.id.content
 * under its class name as tag, which is how findFragment locates it and how the waiting room
 * picker is tied back to it.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.fragmentmanager.FragmentOperator;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;

public class ZmPMIEditFragment extends ZmBasePMIEditFragment {
    private static final String TAG = "ZmPMIEditFragment";

    /**
     * A null activity is ignored; the fragment always gets an empty arguments bundle.
     */
    public static void show(@Nullable ZMActivity activity) {
        if (activity == null) {
            return;
        }

        ZmPMIEditFragment fragment = new ZmPMIEditFragment();
        fragment.setArguments(new Bundle());
        new FragmentOperator(activity.getSupportFragmentManager()).execute((op) -> {
            op.setAllowStateLoss(true);
            op.replaceInContainerWithTag(
                    android.R.id.content,
                    fragment,
                    ZmPMIEditFragment.class.getName());
        });
    }

    @Override
    protected void onCloseFragment(boolean isBackward) {
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            if (!isBackward) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    protected void onContentViewCreated(View contentView) {
    }

    @Override
    protected void showCompanionPrivilege(List<CompanionPrivilegeItem> privileges) {
        // Request codes here and below (2001, 2004, 2005, 2008 to 2011, 2013, 2015) must stay
        // distinct so each result can be told apart.
        CompanionPrivilegeOptionActivity.show(this, 2015, privileges);
    }

    @Override
    public void showSelectContacts(SelectContactsParamter spParamter) {
        MMSelectContactsActivity.show(this, spParamter, 2004, null);
    }

    /**
     * Returns null when the activity is null or when the tag belongs to a fragment of another
     * type.
     */
    public static ZmPMIEditFragment findFragment(ZMActivity activity) {
        if (activity == null) {
            return null;
        }

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(
                ZmPMIEditFragment.class.getName());
        if (fragment instanceof ZmPMIEditFragment) {
            return (ZmPMIEditFragment) fragment;
        }

        return null;
    }

    @Override
    protected void onMeetingScheduled(ScheduledMeetingItem meetingItem) {
        KeyboardUtils.hideSoftInput(getActivity(), getView());
        Activity activity = getActivity();
        if ( activity != null) {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", meetingItem);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void showTrackField(TrackingFieldInfo trackingFieldInfo) {
        TrackFieldOptionActivity.show(this, 2010, trackingFieldInfo);

    }

    @Override
    public void showDataRegions(DataRegionsParcelItem option, String key) {
        DataRegionsOptionActivity.show(this, 2008, option, key);
    }

    @Override
    public void showApproveOrBlockRegions(ApproveOrBlockRegionsOptionParcelItem option, String key) {
        ApproveOrBlockRegionsOptionActivity.show(this, 2011, option, key);
    }

    @Override
    public void showAudioOption(AudioOptionParcelItem option, String key) {
        AudioOptionActivity.show(this, 2005, option, key);
    }

    @Override
    public void showE2EOption(boolean isE2EType, String key) {
        E2EOptionActivity.show(this, 2009, isE2EType, key);
    }

    @Override
    public void showWrAndJbhSelect(@NonNull Bundle bundle) {
        FragmentActivity fragmentActivity = getActivity();
        if (!(fragmentActivity instanceof ZMActivity)) return;

        bundle.putBoolean("support_jbh_time", false);
        ZmNewWRAndJBHSelectFragment.show((ZMActivity) fragmentActivity, bundle, 2013, ZmPMIEditFragment.class.getName());

    }

    @Override
    public void showChooseUserType(String title, String content, ArrayList<LoginMeetingAuthItem> authItem, String mutexMsg, boolean isOnlySupportPaidUser) {
        ZmScheduleChooseUserTypeFragment.show(this,2001,title,content, authItem,mutexMsg,true);
    }
}
