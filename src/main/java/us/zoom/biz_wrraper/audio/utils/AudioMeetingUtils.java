/*
 * Static audio helpers that read the current conference through ConfInstMgr. They start an
 * automatic phone call-out, decide whether the client should dial the user's phone, build the
 * saved call-me number, and query PSTN and self-audio status. The queries answer false or null
 * when a context, user or meeting record they check is missing. The call-out path sets a flag in
 * shared storage and notifies an optional AudioDependentApi.
 */
package us.zoom.biz_wrraper.audio.utils;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.biz_wrraper.audio.dependentapi.AudioDependentApi;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.StringUtils;

public class AudioMeetingUtils {
    private static final String TAG = "ZmMeetingUtils";

    /**
     * Does nothing when no default conference status exists. The auto-called flag is raised before
     * startCallOut and lowered again if startCallOut returns false, so it stays true only when a
     * call-out began. The listener is optional and is notified only on success.
     */
    public static void startAutoCallOut(String phoneNumber, AudioDependentApi audioDependentApi) {
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus != null) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAutoCalledOrCanceledCall(true);
            if (defaultConfStatus.startCallOut(phoneNumber)) {
                if (audioDependentApi != null) {
                    audioDependentApi.onCallOutStarted(phoneNumber);
                }
            } else {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setAutoCalledOrCanceledCall(false);
            }
        }
    }

    /**
     * Runs a chain of gates and returns false at the first one that fails: joined without audio, a
     * missing context, not logged in, a call launch (reason 1) outside a share-only meeting, the
     * no_dial_out_to_phone app parameter, a missing meeting item, telephony off, no call-out
     * support, or zero call-out country codes. Only when every gate passes does the answer depend
     * on view-only and silent mode, and it is true when neither holds.
     */
    public static boolean needAutoCallMyPhone() {
        IDefaultConfInst defaultConfInst = ConfInstMgr.getInstance().getDefaultConfInst();
        if (defaultConfInst.isJoinWithOutAudio()) {
            Logger2.e(TAG, "checkIfNeedAutoCallMyPhone isJoinWithOutAudio=%b", Boolean.valueOf(defaultConfInst.isJoinWithOutAudio()));
            return false;
        }
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return false;
        }
        // Only the presence of this second context is checked; its contents are not used here.
        if (ConfInstMgr.getInstance().getConfContext2() == null) {
            return false;
        }
        if (!defaultConfContext.isPTLogin()) {
            Logger2.e(TAG, "checkIfNeedAutoCallMyPhone no login");
            return false;
        } else if (defaultConfContext.getLaunchReason() == 1 && defaultConfContext.isCall() && !defaultConfContext.isShareOnlyMeeting()) {
            Logger2.e(TAG, "checkIfNeedAutoCallMyPhone launchReason=%d isCall=%b isShareOnlyMeeting=%b", Integer.valueOf(defaultConfContext.getLaunchReason()), Boolean.valueOf(defaultConfContext.isCall()), Boolean.valueOf(defaultConfContext.isShareOnlyMeeting()));
            return false;
        } else if (defaultConfContext.getAppContextParams().getBoolean("no_dial_out_to_phone", false)) {
            Logger2.e(TAG, "checkIfNeedAutoCallMyPhone CONF_PARAM_NO_DIAL_OUT is true");
            return false;
        } else {
            MeetingInfoProtos.MeetingInfoProto meetingItem = ZmAudioMultiInstHelper.getInstance().getDefault().getMeetingItem();
            if (meetingItem == null) {
                Logger2.e(TAG, "checkIfNeedAutoCallMyPhone meetingItem is null");
                return false;
            } else if (meetingItem.getTelephonyOff()) {
                Logger2.e(TAG, "checkIfNeedAutoCallMyPhone meetingItem Telephony is Off");
                return false;
            } else if (meetingItem.getSupportCallOutType() == 0) {
                Logger2.e(TAG, "checkIfNeedAutoCallMyPhone not support call out");
                return false;
            } else if (meetingItem.getCalloutCountryCodesCount() == 0) {
                Logger2.e(TAG, "checkIfNeedAutoCallMyPhone call out country number is 0");
                return false;
            } else {
                Logger2.e(TAG, "checkIfNeedAutoCallMyPhone isViewOnlyMeeting=%b inSilentMode=%b", Boolean.valueOf(ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()), Boolean.valueOf(defaultConfContext.inSilentMode()));
                return (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting() || defaultConfContext.inSilentMode()) ? false : true;
            }
        }
    }

    /**
     * Combines the saved call-me number with the saved country selection. Returns null if the
     * number or the country code is empty; otherwise returns the number formatted by
     * PhoneNumberUtils2 for that country code.
     */
    public static String getCallMePhoneNumber() {
        String readStringValue = PreferenceUtil.readStringValue("callme.phone_number", null);
        if (StringUtils.isEmptyOrNull(readStringValue)) {
            return null;
        }
        CountryCodeItem readFromPreference = CountryCodeItem.readFromPreference("callme.select_country");
        return (readFromPreference == null || StringUtils.isEmptyOrNull(readFromPreference.countryCode)) ? null : PhoneNumberUtils2.formatPhoneNumber(readStringValue, readFromPreference.countryCode);
    }

    /**
     * Reads the flag from the default context's meeting item and logs it; returns false when the
     * context or the meeting item is missing.
     */
    public static boolean isPstnJoinWithZoomClientOnly() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = defaultConfContext.getMeetingItem();
            if (meetingItem != null) {
                Logger2.log("ZmMeetingUtilsAudio", "isPSTNJoinWithZoomClientOnly()==" + meetingItem.getPSTNJoinWithZoomClientOnly());
                return meetingItem.getPSTNJoinWithZoomClientOnly();
            }
        }
        return false;
    }

    /**
     * Unlike the other helpers this is an instance method, so the caller needs an
     * AudioMeetingUtils object; it delegates to the conference status's checkState.
     */
    public boolean checkConfState() {
        return ConfInstMgr.getInstance().getConfStatusC().checkState();
    }

    /**
     * Connection is checked on the default instance, but the self user comes from the current
     * instance. Returns true only when connected and the self user has an audio status object.
     */
    public static boolean hasAudioStatus() {
        Logger2.e(TAG, "onClickBtnAudio");
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return false;
        }
        CmmUser myself = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        return myself == null ? false : myself.getAudioStatusObj() != null;
    }

    /**
     * Instance i is looked up first, yet connection is still tested on the default instance.
     * Returns null when not connected, when there is no self user, or when that user has no audio
     * status.
     */
    public static ConfAppProtos.CmmAudioStatus getAudioStatus(int i) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(i);
        if (!ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            return null;
        }
        CmmUser myself = confInst.getMyself();
        return myself == null ? null : myself.getAudioStatusObj();
    }
}
