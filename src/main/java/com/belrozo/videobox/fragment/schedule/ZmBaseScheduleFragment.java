/*
 * Declares the schedule screen's picker hooks as empty methods, so each show call and each result
 * callback does nothing unless a subclass overrides it. The only method with a body,
 * isJbhTimeSupported, reads the signed-in user's profile and the activity-scoped schedule view
 * model to decide whether a join-before-host time may be offered. It must run while the fragment
 * is attached for the schedule-for choice to count; otherwise it checks the signed-in user.
 */
package com.belrozo.videobox.fragment.schedule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Schedule screen base. The phone form (own activity, request codes) and the tablet form (dialog with child
 * pickers answering to its result target) open the pickers and hand back the meeting their own way; each hook
 * below is overridden by the form that uses it.
 */
public abstract class ZmBaseScheduleFragment extends ZMDialogFragment {

    /**
     * Empty by default: a form that does not override a save, edit or return hook drops the
     * meeting item it is handed.
     */
    protected void onMeetingItemSaved(ScheduledMeetingItem scheduledMeetingItem) {
    }

    protected void onMeetingItemEdited(ScheduledMeetingItem scheduledMeetingItem) {
    }

    protected void returnMeetingItem(ScheduledMeetingItem item) {
    }

    protected void onCancelSchedule() {
    }

    /**
     * The contact picker hooks come in opening and result forms; the base versions neither open a
     * picker nor read the parameter, which may be null for onSelectContacts.
     */
    public void showContactPicker(SelectContactsParamter paramter) {
    }

    public void onSelectContacts(@Nullable SelectContactsParamter selectContactsParamter) {
    }

    protected void showInviteContactPicker(SelectContactsParamter paramter) {
    }

    protected void showSelectContactsDialog(@NonNull SelectContactsParamter selectContactsParamter) {
    }

    protected void showTimeZonePicker(String selectID) {
    }

    protected void onTextResult(@Nullable String str) {
    }

    protected void showCompanionPrivilegeOptions(List<CompanionPrivilegeItem> list) {
    }

    protected void onCompanionPrivilegesResult(List<CompanionPrivilegeItem> list) {
    }

    public void showJbhTimeSelect(Bundle args) {
    }

    /**
     * Whether the join-before-host picker may offer a time: the user the meeting is scheduled for (the
     * schedule screen's "schedule for" choice, else the signed-in user) has join before host on.
     */
    protected boolean isJbhTimeSupported() {
        // Without a signed-in profile there is no user to check, so the answer is false rather
        // than a guess.
        com.belrozo.videobox.common.user.PTUserProfile profile =
                com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        if (profile == null) {
            return false;
        }
        // Stays null when the fragment is detached or the view model holds no chosen user; both
        // cases fall back to the signed-in user below.
        String userId = null;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            // The view model is scoped to the activity, so this is the same ZmScheduleViewModel
            // instance that any fragment of that activity gets the same way.
            userId = new androidx.lifecycle.ViewModelProvider(activity)
                    .get(com.belrozo.videobox.view.schedule.ZmScheduleViewModel.class).getUserId();
        }
        // Example: scheduling for user "u2" checks join before host for u2; with no choice the
        // profile's own user id is checked instead.
        return profile.isJoinBeforeHostEnabled(userId == null ? profile.getUserID() : userId);
    }

    public void onJbhTimeResult(Bundle bundle) {
    }

    public void showNewWRAndJbhSelect(Bundle outState) {
    }

    public void onBundleResult(@Nullable Bundle bundle) {
    }

    public void showTrackingFieldOptions(TrackingFieldInfo selectedOption) {
    }

    public void onTrackingFieldResult(TrackingFieldInfo trackingFieldInfo) {
    }

    /**
     * The region, audio, template and E2E pickers take a requestType string, and their result
     * hooks carry a nullable string as well; the base ignores both.
     */
    public void showDataRegionsOptions(DataRegionsParcelItem options, String requestType) {
    }

    public void onDataRegionsResult(@Nullable DataRegionsParcelItem dataRegionsParcelItem, @Nullable String str) {
    }

    public void showApproveOrBlockRegionsOptions(ApproveOrBlockRegionsOptionParcelItem options, String requestType) {
    }

    public void onApproveOrBlockRegionsResult(@Nullable ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOptionParcelItem,
            @Nullable String str) {
    }

    public void showAudioOptions(AudioOptionParcelItem options, String requestType) {
    }

    public void onAudioOptionResult(@Nullable AudioOptionParcelItem audioOptionParcelItem, @Nullable String str) {
    }

    public void showCmcUserType(boolean isRecurring, int recurM, String selected) {
    }

    public void onCmcUserTypeResult(boolean z, int i, @Nullable String str) {
    }

    public void showE2EOptions(boolean secureByE2E, String requestType) {
    }

    public void onBooleanTextResult(boolean z, @Nullable String str) {
    }

    /**
     * The meeting-auth list is passed as a mutable ArrayList; the base neither reads nor changes
     * it.
     */
    public void showChooseUserType(String allowUserTypes, String deletedMethodAuthId,
            ArrayList<LoginMeetingAuthItem> meetingAuthList, String defaultUserAuth, boolean isRecurringMeeting) {
    }

    public void onMeetingAuthResult(String str, String str2, ArrayList<LoginMeetingAuthItem> arrayList, String str3,
            boolean z) {
    }

    public void showTemplateOptions(TemplateItem templates, String requestType) {
    }

    public void onTemplateResult(TemplateItem templateItem, @Nullable String str) {
    }
}
