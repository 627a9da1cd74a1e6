/*
 * Opens the user-type chooser in its own hosted screen and hands the chosen auth item back as an
 * activity result. The static show packs the caller's values into a Bundle under fixed keys that
 * the base chooser reads. The base class then calls showDomainList when domains must be picked,
 * and returnUserAuth once a choice is made.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;

import java.util.ArrayList;

public class ZmScheduleChooseUserTypeFragment extends ZmBaseScheduleChooseUserTypeFragment {
    private static final String TAG = "ZmScheduleChooseUserTypeFragment";

    public static void show(
            Fragment fragment, int requestCode, String allowUserTypes,
            String deletedMethodAuthId,
            ArrayList<LoginMeetingAuthItem> meetingAuthList, String defaultUserAuth,
            boolean isRecurringMeeting) {
        // A null host skips the launch entirely, so nothing is started and no result ever arrives
        // for requestCode.
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("extra_meeting_auth_id", allowUserTypes);
        args.putString("extra_deleted_method_auth_id", deletedMethodAuthId);
        args.putParcelableArrayList("extra_meeting_auth_list", meetingAuthList);
        args.putString("arg_user_id", defaultUserAuth);
        args.putBoolean("arg_use_pmi", isRecurringMeeting);
        SimpleActivity.show(
                fragment,
                ZmScheduleChooseUserTypeFragment.class.getName(),
                args,
                requestCode,
                false);
    }

    @Override
    protected void showDomainList(String domain, boolean isDomainEditable, String authName) {
        // 2007 is the request code for the domain list launch, and it is distinct from every
        // request code the schedule screen uses.
        ZmScheduleDomainListFragment.show(
                this, 2007,
                domain, isDomainEditable, authName);
    }

    @Override
    protected void returnUserAuth(LoginMeetingAuthItem userAuthItem) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("extra_meeting_auth_item", userAuthItem);
        // The result is set before finishFragment so that it is already in place when the hosting
        // screen closes.
        activity.setResult(Activity.RESULT_OK, intent);
        finishFragment(true);
    }

}
