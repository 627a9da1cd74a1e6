/*
 * Tracks conference-wide state as plain flags set by callers, and answers derived questions by
 * combining those flags or by querying the default conference instance through ConfInstMgr.
 * Readers such as checkState, isMeetingConnecting and isNewUIActive only read fields, while
 * shouldShowPrompt and shouldPromptCall also consult the default context and status on each call.
 * Per-activity enablement is kept in a weak map keyed by Activity. release returns thirteen of the
 * fields to their declared initial values.
 */
package com.belrozo.videobox.conference.module.status;

import android.app.Activity;
import android.os.Build;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.WeakHashMap;

import us.zoom.common.render.units.RenderUnitManager;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.core.helper.Logger2;

public class ConfStatus implements StatusComponent {

        private static final String TAG = "ZmConfStatus";

        private boolean started = false;

        private boolean inSession = false;

        private boolean webinar = false;

        private boolean audioOn = false;

        private boolean videoOn = false;

        private int confType = -1;

        private long sessionId = 0L;

        private boolean companion = false;

        private transient int userCount = 0;

        private transient boolean pending = false;

        private boolean callMode = false;

        private boolean exitRequested = false;

        /**
         * showNotice starts true, unlike the other flags, and release sets it back to true.
         */
        private boolean showNotice = true;

        /**
         * Written only by updatePracticeSessionState and read only by shouldShowPrompt.
         */
        private boolean showNotice2 = false;

        /**
         * A WeakHashMap lets an entry disappear once its Activity is garbage-collected, so the map
         * does not keep a destroyed activity alive; a collected activity then reads as not
         * enabled.
         */
        private WeakHashMap<Activity, Boolean> activityStates = new WeakHashMap<>();

        /** The last conference status code; -1 while none is recorded. */
        private int statusCode = -1;

        private boolean commonReady = false;

        private boolean leaveComplete = false;

        private boolean launchParamReady = false;

        private boolean showConfPipView = false;

        private boolean callDeclined = false;

        private boolean liveStreamOn = false;

        private boolean newUIGLViewReleased = false;

        private boolean commonFlagA = false;

        private boolean commonFlagB = false;

        private boolean customizedUIEnabled = false;

        /** Set while the meeting switches between scenes; scene callbacks skip that time. */
        private boolean inSceneSwitch = false;

        /**
         * A null, unknown or collected activity gives false, so only an explicit
         * setActivityEnabled(activity, true) makes this true.
         */
        public boolean isActivityEnabled(Activity activity) {
            if (activity == null) return false;
            Boolean b = activityStates.get(activity);
            if (b == null) {
                return false;
            }
            return b.booleanValue();
        }

        public void setAudioOn(boolean on) {
            this.audioOn = on;
        }

        public void setExitRequested(boolean requested) {
            this.exitRequested = requested;
        }

        public void setWebinar(boolean webinar) {
            this.webinar = webinar;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }

        public void setStarted2(boolean started) {
            this.started = started;
        }

        public boolean isAudioOn() {
            return this.audioOn;
        }

        public void setWebinar2(boolean webinar) {
            this.webinar = webinar;
        }

        public boolean isInSession() {
            return inSession;
        }

        public void setCallMode(boolean callMode) {
            this.callMode = callMode;
        }

        public void setCompanion(boolean isCompanion) {
            companion = isCompanion;
        }

        public boolean isStarted() {
            return started;
        }

        public void setVideoOn(boolean isVideoOn) {
            this.videoOn = isVideoOn;
        }

        public boolean isWebinar() {
            return webinar;
        }

        public void setShowNotice(boolean showNotice) {
            this.showNotice = showNotice;
        }

        public boolean isCallMode() {
            return callMode;
        }

        /**
         * Stores the flag that shouldShowPrompt ORs in; showNotice is not touched.
         */
        public void updatePracticeSessionState(boolean showNotice) {
            this.showNotice2 = showNotice;
        }

        public boolean isCompanion() {
            return companion;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }

        public boolean isVideoOn() {
            return videoOn;
        }

        public boolean isShowNotice() {
            return showNotice;
        }

        /**
         * False only when showNotice2 is false and the default conference is a webinar with the
         * practice-session feature on and a practice session running; e.g. a webinar with the
         * feature off gives true, and so does a missing default context.
         */
        public boolean shouldShowPrompt() {
            return showNotice2 || !isCompanionAllowedInternal();
        }

        public boolean isPending() {
            return pending;
        }

        @Override
        public void release() {
            started = false;
            inSession = false;
            webinar = false;
            audioOn = false;
            videoOn = false;
            confType = -1;
            sessionId = 0L;
            companion = false;
            userCount = 0;
            pending = false;
            callMode = false;
            exitRequested = false;
            showNotice = true;
        }

        // true only for a webinar that is currently in its practice session
        private boolean isCompanionAllowedInternal() {
            // Each null lookup falls through to false, so without a default context or status
            // shouldShowPrompt treats the conference as outside a practice session.
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext == null) return false;
            if (!defaultConfContext.isWebinar()) return false;

            IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (defaultConfStatus == null) return false;
            // Both the feature switch and the live practice state are needed; a running practice
            // session with the feature off gives false.
            if (defaultConfContext.isPracticeSessionFeatureOn() && defaultConfStatus.isInPracticeSession()) return true;
            return false;
        }

        public void setConfType(int type) {
            this.confType = type;
        }

        public int getConfType() {
            return confType;
        }

        /**
         * The pending check comes first and skips the instance lookups entirely.
         */
        public boolean shouldPromptCall() {
            if (isPending()) {
                return false;
            }
            IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (defaultConfContext == null) return false;
            // getDefaultConfInst() is dereferenced directly, so this expects a default instance
            // whenever a default context exists.
            boolean confConnected = ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
            boolean isCall = defaultConfContext.isCall();
            int launchReason = defaultConfContext.getLaunchReason();
            int currentUserCount = getUserCount();
            Object[] args = {Boolean.valueOf(isCall), Integer.valueOf(launchReason), Integer.valueOf(currentUserCount)};
            Logger2.info("ZmConfStatus", "isCall=%b, launchReason=%d, userCount=%d", args);
            // Worked cases: a call launched with reason 1 prompts when not connected whatever the
            // count, or when connected with userCount 0 or 1; connected with userCount 2 gives
            // false, as does any non-call or any other launch reason.
            return isCall && launchReason == 1 && (!confConnected || currentUserCount < 2);
        }

        public boolean isExitRequested() {
            return exitRequested;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public long getSessionId() {
            return sessionId;
        }

        /** The start time of the default conference instance, as the meeting reports it. */
        public long getMeetingStartTime() {
            // Looked up through the SDK container on every call; getMeeting() is used without a
            // null check.
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            return meeting.getMeetingActions().getMeetingStartTime(meeting.newDefaultConfInstInfo());
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        public int getUserCount() {
            return userCount;
        }

        /**
         * inSession takes the value of the most recent call for any activity, not a summary of the
         * map: enabling A and then disabling B leaves inSession false while A still reads as
         * enabled.
         */
        public void setActivityEnabled(Activity activity, boolean enabled) {
            inSession = enabled;
            activityStates.put(activity, enabled);
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public boolean isCommonReady() {
            return commonReady;
        }

        public void setCommonReady(boolean commonReady) {
            this.commonReady = commonReady;
        }

        public boolean isLeaveComplete() {
            return leaveComplete;
        }

        public void setLeaveComplete(boolean leaveComplete) {
            this.leaveComplete = leaveComplete;
        }

        public void setLaunchParamReady(boolean launchParamReady) {
            this.launchParamReady = launchParamReady;
        }

        public boolean isLaunchParamReady() {
            return launchParamReady;
        }

        public void setShowConfPipView(boolean showConfPipView) {
            this.showConfPipView = showConfPipView;
        }

        public void setCallDeclined(boolean callDeclined) {
            this.callDeclined = callDeclined;
        }

        public void setLiveStreamOn(boolean liveStreamOn) {
            this.liveStreamOn = liveStreamOn;
        }

        public void setNewUIGLViewReleased(boolean newUIGLViewReleased) {
            this.newUIGLViewReleased = newUIGLViewReleased;
        }

        public void setCommonFlagA(boolean commonFlagA) {
            this.commonFlagA = commonFlagA;
        }

        public void setCommonFlagB(boolean commonFlagB) {
            this.commonFlagB = commonFlagB;
        }

        public void setCustomizedUIEnabled(boolean customizedUIEnabled) {
            this.customizedUIEnabled = customizedUIEnabled;
        }

        /** Whether the given activity shows in picture-in-picture; false without one or below Android 7. */
        public boolean isInPipMode(Activity activity) {
            // The short-circuit keeps isInPictureInPictureMode, which exists only from API 24,
            // from being called on older devices.
            return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
        }

        public boolean isInSceneSwitch() {
            return inSceneSwitch;
        }

        /** Whether I may ask to switch the meeting's clinical note: the meeting supports it and has it enabled. */
        public boolean canRequestClinicalNote() {
            return ConfHelper2.isClinicalNoteSupported() && ConfHelper2.isClinicalNoteEnabled();
        }


        /** The conference is up for audio: its common part is ready and it has not completed leaving. */
        public boolean checkState() {
            // Example: after setCommonReady(true) this is true until setLeaveComplete(true);
            // release resets neither flag.
            return commonReady && !leaveComplete;
        }

        /** The meeting video's render extensions (name tags and the like) are hidden while the app shows its customized meeting UI. */
        public boolean isExtensionHidden() {
            return customizedUIEnabled;
        }

        /**
         * Reads the same field as isExtensionHidden, so both answers change together through
         * setCustomizedUIEnabled.
         */
        public boolean isExtensionDisabled() {
            return customizedUIEnabled;
        }

        /** The new meeting UI is up: its GL view has not been released. */
        public boolean isNewUIActive() {
            return !newUIGLViewReleased;
        }

        /** Still connecting: the conference's common part is not ready yet. */
        public boolean isMeetingConnecting() {
            return !commonReady;
        }

        /** A declined call ends without the leaving message. */
        public boolean isSkipLeavingMessage() {
            return callDeclined;
        }

        /** Releases every render unit still held; true when none is left. */
        public boolean forceReleaseAllUnits() {
            RenderUnitManager.getInstance().releaseAll();
            return RenderUnitManager.getInstance().getUnitCount() == 0;
        }

        /** Whether the conference has started (setStarted). */
        public boolean isInitialized() {
            return started;
        }

        /** Whether the conference's audio is set up (setAudioOn). */
        public boolean isAudioInitialized() {
            return audioOn;
        }

        /** Whether leaving the conference was asked for (setExitRequested). */
        public boolean isConfEnding() {
            return exitRequested;
        }

        /** Whether a switch to another conference is pending (setPending). */
        public boolean checkSwitchConf() {
            return pending;
        }
}
