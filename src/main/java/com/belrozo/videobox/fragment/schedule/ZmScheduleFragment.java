/*
 * Drives the meeting scheduling screen: the base class builds the form and calls these overrides
 * to open each option picker, and this class maps each picker to a launch with a fixed request
 * code. The codes used here are 2000, 2001, 2004 to 2006 and 2008 to 2016, and all of them are
 * distinct. openNew and openForEdit add the fragment over an activity's content view; the edit
 * variant also puts the meeting item in its arguments. returnMeetingItem ends the flow: when shown
 * as a dialog it updates an open meeting-info fragment, and otherwise it returns the item as an
 * activity result.
 */
package com.belrozo.videobox.fragment.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ApproveOrBlockRegionsOptionActivity;
import com.belrozo.videobox.AudioOptionActivity;
import com.belrozo.videobox.CmcUserTypeActivity;
import com.belrozo.videobox.CompanionPrivilegeOptionActivity;
import com.belrozo.videobox.DataRegionsOptionActivity;
import com.belrozo.videobox.E2EOptionActivity;
import com.belrozo.videobox.TemplateOptionActivity;
import com.belrozo.videobox.TrackFieldOptionActivity;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.fragment.MeetingInfoFragment;
import com.belrozo.videobox.fragment.tablet.home.ZmBaseMeetingInfoFragment;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.fragmentmanager.FragmentTransactionRunner;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;

public class ZmScheduleFragment extends ZmBaseScheduleFragment {
    /**
     * The style is set in the constructor so it is in place before any dialog is created; it
     * matters only when the fragment shows as a dialog.
     */
    public ZmScheduleFragment() {
        setStyle(STYLE_NO_TITLE, R.style.ZMDialog_HideSoftKeyboard);
    }

    @Override
    public void showContactPicker(SelectContactsParamter paramter) {
        // Picked contacts come back under 2004, while invitees use a separate code, 2014, so the
        // two selections cannot be confused.
        MMSelectContactsActivity.show(this, paramter, 2004, null);
    }

    @Override
    protected void showInviteContactPicker(SelectContactsParamter paramter) {
        MMSelectContactsActivity.show(this, paramter, 2014, null);
    }

    @Override
    protected void showTimeZonePicker(String selectID) {
        ZmTimeZonePickerFragment.show(this, null, 2000, selectID);
    }

    @Override
    protected void showCompanionPrivilegeOptions(List<CompanionPrivilegeItem> list) {
        CompanionPrivilegeOptionActivity.show(this, 2015, list);
    }

    public static void openNew(ZMActivity activity) {
        ZmScheduleFragment fragment = new ZmScheduleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // Adding into android.R.id.content lays the fragment over the activity's whole content,
        // and the class-name tag is what it can be found by. These arguments carry no
        // isEditMeeting flag, unlike openForEdit.
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).run(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.add(android.R.id.content, fragment,
                    ZmScheduleFragment.class.getName());
        });
    }

    public static void openForEdit(ZMActivity activity, ScheduledMeetingItem meetingItem) {
        ZmScheduleFragment fragment = new ZmScheduleFragment();
        Bundle args = new Bundle();
        // The isEditMeeting flag and meetingItem are the only differences from openNew;
        // meetingItem is the same key that returnMeetingItem uses for its result.
        args.putBoolean("isEditMeeting", true);
        args.putSerializable("meetingItem", meetingItem);
        fragment.setArguments(args);
        new FragmentTransactionRunner(activity.getSupportFragmentManager()).run(transaction -> {
            transaction.setReorderingAllowed(true);
            transaction.add(android.R.id.content, fragment,
                    ZmScheduleFragment.class.getName());
        });
    }

    @Override
    protected void returnMeetingItem(ScheduledMeetingItem item) {
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }
        // The soft keyboard is hidden before leaving, so it does not stay open over the screen
        // underneath.
        KeyboardUtils.hideSoftInput(activity, getView());
        // In dialog mode, an open meeting-info fragment, if there is one, receives the updated
        // item directly before the dialog closes. Otherwise, the host activity returns the item
        // with RESULT_OK and finishes.
        if (getShowsDialog()) {
            ZmBaseMeetingInfoFragment meetingInfoFragment =
                    MeetingInfoFragment.findMeetingInfoFragment(activity.getSupportFragmentManager());
            if (meetingInfoFragment != null) {
                meetingInfoFragment.updateMeetingItem(item);
            }
            dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra("meetingItem", item);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void showJbhTimeSelect(Bundle args) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The JBH picker is shown through a ZMActivity; any other context is reported through
        // ThrowUtils instead of being cast.
        if (!(context instanceof ZMActivity)) {
            ThrowUtils.wrapAndThrow(new ClassCastException("ZmBaseScheduleFragment-> goSelectJBHTime: " + context));
            return;
        }
        ZmJbhTimeSelectFragment.show(
                (ZMActivity) context, args,
                2006);
    }

    @Override
    public void showTrackingFieldOptions(TrackingFieldInfo selectedOption) {
        TrackFieldOptionActivity.show(this, 2010, selectedOption);
    }

    @Override
    public void showDataRegionsOptions(DataRegionsParcelItem options, String requestType) {
        DataRegionsOptionActivity.show(this, 2008, options, requestType);
    }

    @Override
    public void showApproveOrBlockRegionsOptions(ApproveOrBlockRegionsOptionParcelItem options, String requestType) {
        ApproveOrBlockRegionsOptionActivity.show(this, 2011, options, requestType);
    }

    @Override
    public void showAudioOptions(AudioOptionParcelItem options, String requestType) {
        AudioOptionActivity.show(this, 2005, options, requestType);
    }

    @Override
    public void showCmcUserType(boolean isRecurring, int recurM, String selected) {
        Logger2.info("ZmBaseScheduleFragment", " isRepeatedMeeting ==" + isRecurring);
        CmcUserTypeActivity.show(this, isRecurring, 2016, recurM, selected);
    }

    @Override
    public void showE2EOptions(boolean secureByE2E, String requestType) {
        E2EOptionActivity.show(this, 2009, secureByE2E, requestType);
    }

    @Override
    public void showNewWRAndJbhSelect(Bundle outState) {
        FragmentActivity context = getActivity();
        // A host that is not a ZMActivity skips the picker, and the instanceof test covers a null
        // activity too.
        if (!(context instanceof ZMActivity)) {
            return;
        }
        // The caller's Bundle is written into here, gaining support_jbh_time before it becomes the
        // picker's arguments.
        outState.putBoolean("support_jbh_time", isJbhTimeSupported());
        ZmNewWRAndJBHSelectFragment.show(
                (ZMActivity) context, outState,
                2013, ZmScheduleFragment.class.getName());
    }

    @Override
    public void showChooseUserType(String allowUserTypes, String deletedMethodAuthId,
            ArrayList<LoginMeetingAuthItem> meetingAuthList, String defaultUserAuth,
            boolean isRecurringMeeting) {
        ZmScheduleChooseUserTypeFragment.show(this, 2001,
                allowUserTypes, deletedMethodAuthId, meetingAuthList, defaultUserAuth,
                isRecurringMeeting);
    }

    @Override
    public void showTemplateOptions(TemplateItem templates, String requestType) {
        TemplateOptionActivity.show(this, 2012, templates, requestType);
    }
}
