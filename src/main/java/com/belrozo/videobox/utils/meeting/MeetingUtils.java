package com.belrozo.videobox.utils.meeting;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;
import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectContactsDialogFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletApproveOrBlockRegionsFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletAudioOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletCmcUserTypePickerFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletCompanionPrivilegeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletDataRegionsOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletE2EOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletJbhTimeSelectFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletScheduleChooseUserTypeFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletTemplateOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletTimeZonePickerFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletTrackingFieldOptionFragment;
import com.belrozo.videobox.fragment.tablet.schedule.ZmTabletWRAndJBHSelectFragment;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.TemplateItem;
import com.belrozo.videobox.ptapp.TrackingFieldInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.dataitem.LoginMeetingAuthItem;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.schedule.ScheduleHost;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.uicommon.fragment.FragmentResultHelper;

public class MeetingUtils {

    public static boolean isSummaryStarted() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryStarted();
    }

    public static boolean isLobbyStarted() {
        CmmConfStatus confStatus = ConfInstMgr.getInstance().getConfStatusObj();
        return confStatus != null && confStatus.isLobbyStart();
    }

    /** The scheduled meeting with this number, or null when the meeting list does not have it. */
    public static ScheduledMeetingItem getMeetingItemByNumber(long meetingNumber) {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null) {
            return null;
        }
        MeetingInfoProtos.MeetingInfoProto info = helper.getMeetingItemDataByNumber(meetingNumber, 0, "");
        return info == null ? null : ScheduledMeetingItem.fromMeetingInfo(info);
    }

    /** Whether the scheduled meeting with this number is a face-to-face meeting that cannot start; false when unknown. */
    public static boolean checkF2fCanNotStart(long meetingNumber) {
        ScheduledMeetingItem item = getMeetingItemByNumber(meetingNumber);
        return item != null && item.canNotStartF2fMeeting();
    }

    /**
     * The scheduled meeting with this number at this occurrence time of the calendar event
     * masterEventId, or null when the meeting list does not have it.
     */
    @Nullable
    public static ScheduledMeetingItem findScheduledMeetingItem(long meetingNumber, long occurrenceTime, @Nullable String masterEventId) {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null) {
            return null;
        }
        MeetingInfoProtos.MeetingInfoProto info = helper.getMeetingItemDataByNumber(meetingNumber, occurrenceTime,
                masterEventId == null ? "" : masterEventId);
        return info == null ? null : ScheduledMeetingItem.fromMeetingInfo(info);
    }

    /** Id of the signed-in user, or null without a user profile. */
    public static String getMyUserId() {
        PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
        return profile == null ? null : profile.getUserID();
    }

    /** Whether the schedule names any host besides the organizer: an alternative or a secondary host. */
    public static boolean checkAlterHosts(@Nullable List<ScheduleHost> alterHosts, @Nullable List<ScheduleHost> secondaryHosts) {
        return (alterHosts != null && !alterHosts.isEmpty()) || (secondaryHosts != null && !secondaryHosts.isEmpty());
    }

    /*
     * Tablet option pickers of the schedule and PMI editors. Each opens as a dialog on the given manager (nothing
     * without one) with the arguments its phone form gets, and answers to resultTargetId under the request code
     * the phone form uses for the same picker.
     */

    private static Bundle resultArgs(@Nullable String resultTargetId, int requestCode) {
        Bundle args = new Bundle();
        FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode);
        return args;
    }

    /**
     * Puts the result target into the given picker arguments and returns them. Every caller passes
     * true for flag and no opened picker reads it, so it does not change the arguments.
     */
    @NonNull
    public static Bundle buildResultBundle(@NonNull Bundle args, @Nullable String resultTargetId, int requestCode, boolean flag) {
        FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode);
        return args;
    }

    public static void showTextOption(@Nullable String resultTargetId, @Nullable FragmentManager fm, @Nullable String selectId) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2000);
        args.putString("schedule_select_timezone_if", selectId);
        ZmTabletTimeZonePickerFragment.showDialog(fm, args);
    }

    public static void showChooseUserType(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable String allowUserTypes, @Nullable String deletedMethodAuthId,
            @Nullable ArrayList<LoginMeetingAuthItem> meetingAuthList, @Nullable String defaultUserAuth, boolean usePmi) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2001);
        args.putString("extra_meeting_auth_id", allowUserTypes);
        args.putString("extra_deleted_method_auth_id", deletedMethodAuthId);
        args.putParcelableArrayList("extra_meeting_auth_list", meetingAuthList);
        args.putString("arg_user_id", defaultUserAuth);
        args.putBoolean("arg_use_pmi", usePmi);
        ZmTabletScheduleChooseUserTypeFragment.showFragment(fm, args);
    }

    public static void showSelectContacts(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable SelectContactsParamter paramter) {
        if (fm == null) {
            return;
        }
        MMSelectContactsDialogFragment.showContactsDialog(fm, paramter, null, resultTargetId, 2004);
    }

    public static void showAudioOption(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable AudioOptionParcelItem item, @Nullable String userId) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2005);
        args.putParcelable("ARG_SELECT_AUDIO_OPTION_ITEM", item);
        args.putString("arg_user_id", userId);
        ZmTabletAudioOptionFragment.show(fm, args);
    }

    /** The join-before-host time picker; the bundle is the picker's arguments. */
    public static void showBundleOption(@Nullable String resultTargetId, @Nullable FragmentManager fm, @Nullable Bundle bundle) {
        if (fm == null) {
            return;
        }
        Bundle args = bundle == null ? new Bundle() : bundle;
        FragmentResultHelper.putResultTarget(args, resultTargetId, 2006);
        ZmTabletJbhTimeSelectFragment.showFragment(fm, args);
    }

    public static void showDataRegionsOption(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable DataRegionsParcelItem item, @Nullable String userId) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2008);
        args.putParcelable("ARG_SELECT_DATA_REGIONS_ITEM", item);
        args.putString("ARG_USER_ID", userId);
        ZmTabletDataRegionsOptionFragment.showFragment(fm, args);
    }

    public static void showE2EOption(@Nullable String resultTargetId, @Nullable FragmentManager fm, boolean isE2EType,
            @Nullable String userId) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2009);
        args.putBoolean("ARG_SELECT_E2E_TYPE", isE2EType);
        args.putString("ARG_USER_ID", userId);
        ZmTabletE2EOptionFragment.showFragment(fm, args);
    }

    public static void showTrackingField(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable TrackingFieldInfo item) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2010);
        args.putParcelable("ARG_SELECT_TRACK_FIELD_ITEM", item);
        ZmTabletTrackingFieldOptionFragment.showDialog(fm, args);
    }

    public static void showApproveOrBlockRegionsOption(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable ApproveOrBlockRegionsOptionParcelItem item, @Nullable String userId) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2011);
        args.putParcelable("ARG_REGIONS_ITEM", item);
        args.putString("ARG_USER_ID", userId);
        ZmTabletApproveOrBlockRegionsFragment.show(fm, args);
    }

    public static void showTemplate(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable TemplateItem item, @Nullable String userId) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2012);
        args.putParcelable("ARG_SELECT_TEMPLATE_ITEM", item);
        args.putString("ARG_USER_ID", userId);
        ZmTabletTemplateOptionFragment.showDialog(fm, args);
    }

    /** The waiting-room and join-before-host picker (it reads "support_jbh_time"); the bundle is its arguments. */
    public static void showJbhTimeSelect(@Nullable String resultTargetId, @Nullable FragmentManager fm, @Nullable Bundle bundle) {
        if (fm == null) {
            return;
        }
        Bundle args = bundle == null ? new Bundle() : bundle;
        FragmentResultHelper.putResultTarget(args, resultTargetId, 2013);
        ZmTabletWRAndJBHSelectFragment.showDialog(fm, args);
    }

    public static void showCompanionPrivilegeSelect(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            @Nullable List<CompanionPrivilegeItem> privileges) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2015);
        args.putParcelableArrayList("ARG_COMPANION_PRIVILEGE_LIST",
                privileges == null ? new ArrayList<>() : new ArrayList<>(privileges));
        ZmTabletCompanionPrivilegeFragment.show(fm, args);
    }

    public static void showCmcUserTypePicker(@Nullable String resultTargetId, @Nullable FragmentManager fm,
            boolean isRepeatedMeeting, int type, @Nullable String userId) {
        if (fm == null) {
            return;
        }
        Bundle args = resultArgs(resultTargetId, 2016);
        args.putInt("ARG_SELECT_CMC_USER_TYPE", type);
        args.putBoolean("ARG_IS_REPEATED_MEETING", isRepeatedMeeting);
        args.putString("arg_user_id", userId);
        ZmTabletCmcUserTypePickerFragment.show(fm, args);
    }

    /** Preference flag set once the user closes the calendar bi-sync tips on the meetings page. */
    private static final String PREF_BI_SYNC_TIPS_CLOSED = "meeting_calendar_bi_sync_tips_closed";

    /** Remembers that the user closed the calendar bi-sync tips. */
    public static void setBiSyncTipsClosed() {
        PreferenceUtil.saveBooleanValue(PREF_BI_SYNC_TIPS_CLOSED, true);
    }

    /** Whether the user has closed the calendar bi-sync tips (false until setBiSyncTipsClosed()). */
    public static boolean isBiSyncTipsClosed() {
        return PreferenceUtil.readBooleanValue(PREF_BI_SYNC_TIPS_CLOSED, false);
    }

    /**
     * The schedule's (external) waiting-room type for a waiting-room type: the types 1 to 4 keep their
     * number; any other is the automatic admit, 1.
     */
    public static int convertWRToScheduleType(int wrType) {
        return wrType >= 1 && wrType <= 4 ? wrType : 1;
    }

    private static final String PREF_MEETING_REMINDER_TYPE = "meeting_reminder_type";

    /**
     * The preference key of the reminder time the user picked: an ordinal of
     * ZmSelectMeetingReminderFragment.reminderType (0, five minutes before, when none is saved).
     */
    public static String getReminderTypeKey() {
        return PREF_MEETING_REMINDER_TYPE;
    }

    /** The reminder time's preference key, as the settings pages read it (see getReminderTypeKey). */
    public static String getMeetingReminderKey() {
        return getReminderTypeKey();
    }

    /** The reminder time's preference key, as the notification settings read it (see getReminderTypeKey). */
    public static String getMeetingReminderPreferenceKey() {
        return getReminderTypeKey();
    }

    /** The text of a reminder time (an ordinal of ZmSelectMeetingReminderFragment.reminderType). */
    public static int getMeetingReminderText(int reminderType) {
        if (reminderType == com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment.reminderType.TEN_MINS_BEFORE.ordinal()) {
            return us.zoom.videomeetings.R.string.zm_meeting_reminder_10_mins_before_e;
        } else if (reminderType == com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment.reminderType.FIFTY_MINS_BEFORE.ordinal()) {
            return us.zoom.videomeetings.R.string.zm_meeting_reminder_15_mins_before_e;
        } else if (reminderType == com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment.reminderType.THIRTY_MINS_BEFORE.ordinal()) {
            return us.zoom.videomeetings.R.string.zm_meeting_reminder_30_mins_before_e;
        } else if (reminderType == com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment.reminderType.ONE_HOUR_BEFORE.ordinal()) {
            return us.zoom.videomeetings.R.string.zm_meeting_reminder_1_hour_before_e;
        }
        return us.zoom.videomeetings.R.string.zm_meeting_reminder_5_mins_before_e;
    }

    /**
     * Whether meeting reminders can be given: the reminders' needs are met (see hasReminderPermission),
     * so a reminder queued now can be shown.
     */
    public static boolean isMeetingReminderEnabled() {
        return hasReminderPermission();
    }

    /**
     * Whether the app has what meeting reminders need, as the reminder permission dialog lists it:
     * notifications allowed and battery optimization ignored (its auto-run row is optional and not counted).
     */
    public static boolean hasReminderPermission() {
        Context context = VideoBoxApplication.getNonNullInstance();
        return NotificationMgr.areNotificationsEnabled(context) && NotificationMgr.isIgnoringBatteryOptimizations(context);
    }

    /** Answers the meeting's customized disclaimer disclaimerId (agree, or leave when false). */
    public static void confirmDisclaimer(boolean agree, @Nullable String disclaimerId) {
        ConfInstInfo confInstInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
        if (confInstInfo == null || disclaimerId == null) {
            return;
        }
        MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions()
                .agreeCustomDisclaimer(confInstInfo, agree, disclaimerId);
    }

    /** Whether the engine lets myself send (start) video in the instance; 0 stands for the current instance, as in ConfInstMgr. */
    public static boolean canSendVideo(int confInstType) {
        int type = confInstType == 0 ? ConfInstMgr.getInstance().getCurrentConfInstType() : confInstType;
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getVideo().getVideoControl()
                .canStartVideo(us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt.getConfInstInfo(type));
    }

    /** The signed-in user's profile, or null without one. */
    @Nullable
    private static PTUserProfile getMyProfile() {
        return ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
    }

    /** The data regions (data centers) the user (the signed-in one for null) may pick for a meeting; empty without a profile. */
    @NonNull
    public static List<com.belrozo.videobox.ptapp.CustomDCInfo> n(@Nullable String userId) {
        List<com.belrozo.videobox.ptapp.CustomDCInfo> regions = new ArrayList<>();
        PTUserProfile profile = getMyProfile();
        if (profile == null) {
            return regions;
        }
        String id = userId == null ? profile.getUserID() : userId;
        int count = profile.getDataRegionCount(id);
        for (int i = 0; i < count; i++) {
            String dc = profile.getDataRegionCodeAt(id, i);
            if (dc != null) {
                regions.add(new com.belrozo.videobox.ptapp.CustomDCInfo(dc, profile.getDataRegionNameAt(id, i)));
            }
        }
        return regions;
    }

    /** The meeting templates the user (the signed-in one for null) may schedule with; empty without a profile. */
    @NonNull
    public static List<TemplateItem> getUserTemplates(@Nullable String userId) {
        List<TemplateItem> templates = new ArrayList<>();
        PTUserProfile profile = getMyProfile();
        if (profile == null) {
            return templates;
        }
        String id = userId == null ? profile.getUserID() : userId;
        int count = profile.getMeetingTemplateCount(id);
        for (int i = 0; i < count; i++) {
            MeetingInfoProtos.MeetingTemplate template = profile.getMeetingTemplateAt(id, i);
            if (template != null) {
                templates.add(new TemplateItem(template.getTemplateId(), template.getTemplateType(), template.getTemplateName()));
            }
        }
        return templates;
    }

    /** Whether the user's (the signed-in one for null) personal meeting ID is turned off; false without a profile. */
    public static boolean isPmiDisabled(@Nullable String userId) {
        PTUserProfile profile = getMyProfile();
        return profile != null && profile.isPMIDisabled(userId == null ? profile.getUserID() : userId);
    }

    /** The "internal meeting" option was picked in the schedule screen: says who can join such a meeting. */
    public static void onInternalOptionSelected(@Nullable us.zoom.uicommon.activity.ZMActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new us.zoom.uicommon.dialog.ZmAlertDialogBuilder(activity)
                .setMessage(us.zoom.videomeetings.R.string.zm_schedule_internal_meeting_tip_e)
                .setPositiveButton(us.zoom.videomeetings.R.string.zm_btn_ok, null)
                .create().show();
    }

    /**
     * The saved meeting of a schedule option row: the user's personal meeting when usePmi, else the
     * scheduled one; both are found in the meeting list by their number. Null when the list lacks it.
     */
    @Nullable
    public static MeetingInfoProtos.MeetingInfoProto getMeetingInfoProto(boolean usePmi, long meetingNumber, @Nullable String userId) {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null || meetingNumber == 0) {
            return null;
        }
        return helper.getMeetingItemDataByNumber(meetingNumber, 0, "");
    }

    /** The extended meeting type of the personal meeting (PMI) in the meeting list; it has no time of its own. */
    private static final int EXTEND_MEETING_TYPE_PMI = 1;

    /** Whether the personal meeting (PMI) entry may show: a user is signed in and their PMI is not turned off. */
    public static boolean canShowPMIButton() {
        PTUserProfile profile = getMyProfile();
        return profile != null && !profile.isPMIDisabled(profile.getUserID());
    }

    /**
     * The signed-in user's personal meeting from the meeting list (the item of extended meeting type 1, which the
     * upcoming-meeting list leaves out), or null when the list has none.
     */
    @Nullable
    public static ScheduledMeetingItem getPmiMeetingItem() {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper == null) {
            return null;
        }
        int count = helper.getFilteredMeetingCount();
        for (int i = 0; i < count; i++) {
            MeetingInfoProtos.MeetingInfoProto info = helper.getFilteredMeetingItemByIndex(i);
            if (info != null && info.getExtendMeetingType() == EXTEND_MEETING_TYPE_PMI) {
                return ScheduledMeetingItem.fromMeetingInfo(info);
            }
        }
        return null;
    }

    /** Preference flag set when the user leaves the meeting-reminder permissions unset ("later" in their dialog). */
    private static final String PREF_REMINDER_PERMISSION_DENIED = "meeting_reminder_permission_denied";

    /** The preference key of the flag that the user left the meeting-reminder permissions unset. */
    public static String getPermissionDeniedKey() {
        return PREF_REMINDER_PERMISSION_DENIED;
    }

    // ---- added by helper C (caller: conference MeetingStatusContainer) ----

    /** The kind of meeting the lobby livestream comes from, as the lobby view names it: a webinar or a meeting. */
    public static String getLobbyStreamType() {
        com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        boolean webinar = context != null && context.isWebinar();
        return VideoBoxApplication.getNonNullInstance().getString(webinar
                ? us.zoom.videomeetings.R.string.zm_lobby_webinar_alert_title_335919
                : us.zoom.videomeetings.R.string.zm_lobby_meeting_alert_title_297019);
    }
}
