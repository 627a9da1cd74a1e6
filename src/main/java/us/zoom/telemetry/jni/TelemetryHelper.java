/*
 * Forwards app telemetry to a native library through JNI: interaction events, scenario and step
 * tracking, and log-trace steps. Each public sender first reads a stored preference flag and
 * probes the native library, and returns without sending if either check fails. Scenario tracking
 * shares one session id: startScenario stores the id the native side returns, and later steps and
 * endScenario are sent under whatever id is current, so startScenario has to come first. Scenario
 * and step messages are built as PTAppProtos metric messages and passed as bytes. Log-trace steps
 * can be queued with addPendingEvent and replayed later by flushPendingEvents.
 */
package us.zoom.telemetry.jni;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.telemetry.jni.entities.MediaStats;
import us.zoom.telemetry.jni.entities.MediaStreamInfo;
import us.zoom.telemetry.jni.entities.VideoState;

public class TelemetryHelper {
    private final static String TAG = "TelemetryHelper";
    /**
     * Created on the first getInstance call and reused by later calls.
     */
    private static TelemetryHelper instance;
    /**
     * Static and copy-on-write, so it is shared by all callers and can be appended to while
     * flushPendingEvents iterates. addPendingEvent fills it regardless of the telemetry flag.
     */
    private static CopyOnWriteArrayList<PendingTelemetryEvent>  pendingEvents = new CopyOnWriteArrayList<>();

    private final static String EVENT_START_TYPE = "type_scenario_event_start";
    private final static String STEP_START_TYPE = "type_scenario_step_start";
    private final static String END_TYPE = "type_scenario_end";
    /**
     * Current scenario session id: written by startScenario through setSessionId and read by every
     * step and scenario-end send. It is null until the first startScenario, and since it is public
     * it can also be assigned directly, which skips the debug log in setSessionId.
     */
    public String sessionId = null;

    private TelemetryHelper() {
    }

    public static TelemetryHelper getInstance() {
        if (instance == null) {
            instance = new TelemetryHelper();
        }
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }


    /**
     * The public parameter order (name, feature, source, location, type) differs from the native
     * order (name, location, type, source, feature), so the call below reorders them. Unlike the
     * client senders, only the result is logged, not the inputs.
     */
    public void sendMeetingInteract(int eventName, int featureName, int eventSource, int eventLocationType, int eventType) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        // Only these three values are checked for zero; eventName and eventLocationType are not
        // checked. For example, eventType=2, eventSource=1, featureName=0 is rejected, while
        // eventName=0 with all three non-zero is still sent.
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            boolean result = meetingInteractImpl(
                    eventName,
                    eventLocationType,
                    eventType,
                    eventSource,
                    featureName
            );
            // The native boolean is only logged; the caller never sees it.
            Logger2.info(TAG, "send a meeting interact event result:" + result);
        } else {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
        }
    }

    /**
     * Reads the CONFIG_ANDROID_TELEMETRY preference on every call and defaults to false, so
     * telemetry stays off until that key is stored as true. Each read is also logged at info
     * level.
     */
    public boolean isTelemetryEnabled() {
        boolean isTelemetryEnabled = PreferenceUtil.readBooleanValue("CONFIG_ANDROID_TELEMETRY",false);
        Logger2.info(TAG,"isTelemetryAndroidEnabled: "+isTelemetryEnabled);
        return isTelemetryEnabled;
    }

    /**
     * If either check fails, nothing is replayed or removed, and the queue waits for a later call.
     */
    public void flushPendingEvents() {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        // Each replayed step goes through trackLogTraceAloneStep, so it is sent as an alone step.
        // Its result is ignored, and the entry is removed after the send either way.
        for (PendingTelemetryEvent event : pendingEvents) {
            if (event != null) {
                trackLogTraceAloneStep(event.getName(), event.isFinalStep(),event.getCostTime());
            }
            // remove(Object) deletes the first equal element; PendingTelemetryEvent does not
            // override equals, so the match is by identity.
            pendingEvents.remove(event);
        }
        // Removed per replayed entry, in insertion order, so steps queued during the replay
        // stay queued for the next flush.
    }

    /**
     * Same checks and zero test as sendMeetingInteract, but all five inputs are logged before the
     * native call.
     */
    public void sendClientInteractV2(int eventName, int featureName, int eventSource, int eventLocationType, int eventType) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            Logger2.info(TAG, "send a client interact V2 event:" +
                    "eventName=" + eventName +
                    ", eventLocation=" + eventLocationType +
                    ",eventType=" + eventType +
                    ",eventSource=" + eventSource +
                    ",featureName=" + featureName);
            boolean result = clientInteractV2Impl(
                    eventName,
                    eventLocationType,
                    eventType,
                    eventSource,
                    featureName
            );
            Logger2.info(TAG, "send a client interact V2 event result:" + result);
        } else {
            Logger2.info(TAG, "send a client interact V2 event failed:invalid eventName");
        }
    }

    /**
     * Meeting counterpart of the V2 client path; like sendMeetingInteract, it logs only the
     * result.
     */
    public void sendMeetingInteractV2(int eventName, int featureName, int eventSource, int eventLocationType, int eventType) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            boolean result = meetingInteractV2Impl(
                    eventName,
                    eventLocationType,
                    eventType,
                    eventSource,
                    featureName
            );
            Logger2.info(TAG, "send a meeting interact V2 event result:" + result);
        } else {
            Logger2.info(TAG, "send a meeting interact V2 event failed:invalid eventName");
        }
    }

    /**
     * Overwrites the shared id without checking it, so a null or empty id returned by the native
     * start call is stored as is.
     */
    public void setSessionId(String sessionId) {
        Logger2.debug(TAG, "setSessionId: sessionId == " + sessionId);
        this.sessionId = sessionId;
    }

    /**
     * Each MediaStats value becomes its own positional native argument, so adding or reordering a
     * stat means changing this call and the native declaration together.
     */
    public void sendMeetingInteractWithShareData(int eventName, int featureName, int eventSource, int eventLocationType, int eventType, MediaStats stats) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        // A null stats returns before the zero check and writes no log line.
        if (stats == null) {
            return;
        }
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            Logger2.info(TAG, "send a meeting interact event:" +
                    "eventName=" + eventName +
                    ", eventLocation=" + eventLocationType +
                    ",eventType=" + eventType +
                    ",eventSource=" + eventSource +
                    ",featureName=" + featureName);
            boolean result = meetingInteractWithShareDataImpl(
                    eventName,
                    eventLocationType,
                    eventType,
                    eventSource,
                    featureName,
                    stats.isEnabled(),
                    stats.getLatency(),
                    stats.isMuted(),
                    stats.getBitrate(),
                    stats.getFps(),
                    stats.getHeight(),
                    stats.getPacketLoss(),
                    stats.isKeyframe(),
                    stats.isDropped(),
                    stats.isEncrypted()
            );
            Logger2.info(TAG, "send a meeting interact event result:" + result);
        } else {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
        }
    }

    /**
     * Calls a no-argument native method. If the library that provides it is not loaded, the JVM
     * throws UnsatisfiedLinkError, which is mapped to false; any other throwable propagates. This
     * runs on every send, so each event costs one extra JNI call.
     */
    private boolean isLibLoaded() {
        try {
            testLibLoadedImpl();
        } catch (UnsatisfiedLinkError e) {
            Logger2.info(TAG, "lib unloaded");
            return false;
        }
        Logger2.debug(TAG, "lib loaded");
        return true;
    }

    public void startScenario(int scenario, int eventLocationType, int stepName) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        // Scenario values other than 3 and 4 match no case, so service, module, log category and
        // in-meeting keep the builder defaults.
        PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
        builder.setScenarioName(scenario);
        builder.setScenarioLocation(eventLocationType);
        // scenario 3 is tracked in meeting, scenario 4 outside of it
        switch (scenario) {
            case 3: {
                builder.setServiceName(14);
                builder.setModuleName(8);
                builder.setLogCategoryType(4);
                builder.setMInMeeting(true);
                break;
            }
            case 4: {
                builder.setServiceName(9);
                builder.setModuleName(3);
                builder.setLogCategoryType(3);
                builder.setMInMeeting(false);
                break;
            }
        }
        // Step type 1 with sub-step 2 is the same pair that startStep uses; endStepWithCost keeps
        // type 1 but uses sub-step 3.
        builder.setStepType(1);
        builder.setStepName(stepName);
        builder.setSubStep(2);
        // The returned id replaces any earlier one even when it is null or empty, and every step
        // sent afterwards carries it.
        String id = triggerScenaroTrackingEventStartImpl(builder.build().toByteArray());
        setSessionId(id);
        // Only scenario 3 publishes the id to IMainService, and only when that service is
        // registered and the id is non-empty.
        if (scenario == 3) {
            Logger2.info(TAG, "send a start-event data success: sessionID:" + getSessionId());
            IMainService mainService = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService == null) {
                Logger2.debug(TAG, "setJoinMeetingSessionId: IMainService == null");
            } else {
                // This return ends the method, so an empty id is never passed as the join-meeting
                // id; the session id itself was already stored above.
                if (StringUtils.isEmptyOrNull(getSessionId())) {
                    return;
                }
                mainService.setJoinMeetingSessionId(id);
            }
        }
    }

    /**
     * Passes twenty-one VideoState values positionally after the five event ints. Swapping two
     * getters of the same type still compiles but sends the values to the wrong native parameters.
     */
    public void sendMeetingInteractWithShareCmd(int eventName, int featureName, int eventSource, int eventLocationType, int eventType, VideoState state) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        // A null state returns before the zero check and writes no log line.
        if (state == null) {
            return;
        }
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            Logger2.info(TAG, "send a meeting interact event:" +
                    "eventName=" + eventName +
                    ", eventLocation=" + eventLocationType +
                    ",eventType=" + eventType +
                    ",eventSource=" + eventSource +
                    ",featureName=" + featureName);
            boolean result = meetingInteractWithShareCmdImpl(
                    eventName,
                    eventLocationType,
                    eventType,
                    eventSource,
                    featureName,
                    state.isActive(),
                    state.getWidth(),
                    state.isRecording(),
                    state.isAudioOn(),
                    state.getDepth(),
                    state.isMirrored(),
                    state.getHeight(),
                    state.isSharing(),
                    state.isStreaming(),
                    state.isHighlighted(),
                    state.isFocused(),
                    state.isHidden(),
                    state.isScaled(),
                    state.getCount(),
                    state.isLocked(),
                    state.isSelected(),
                    state.isLive(),
                    state.isPaused(),
                    state.getRank(),
                    state.isEnabled(),
                    state.getDuration()
            );
            Logger2.info(TAG, "send a meeting interact event result:" + result);
        } else {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
        }
    }

    /**
     * Does not change sessionId; the step goes out under the id from the last startScenario, or
     * null if none has run. With no location parameter, only scenario 4 gets a location, a fixed
     * constant set in the switch; scenario 3 and other values send none.
     */
    public void startStep(int scenario, int step) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
        builder.setScenarioName(scenario);
        switch (scenario) {
            case 3: {
                builder.setServiceName(14);
                builder.setModuleName(8);
                builder.setLogCategoryType(4);
                builder.setMInMeeting(true);
                break;
            }
            case 4: {
                builder.setServiceName(9);
                builder.setModuleName(3);
                builder.setScenarioLocation(57);
                builder.setLogCategoryType(3);
                builder.setMInMeeting(false);
                break;
            }
        }
        builder.setStepType(1);
        builder.setStepName(step);
        builder.setSubStep(2);
        // Built once so the same message is both logged through its toString and serialized.
        PTAppProtos.MetricsScenaroEventProto data = builder.build();
        Logger2.info(TAG, "start send  a start-step data: " + data + "<<<sessionID:" + getSessionId());
        sendIntermediateEvent(data.toByteArray());
    }

    /**
     * Delegates with preferenceType 0.
     */
    public void sendMeetingInteractWithPreference(int eventName, int featureName, int eventSource, int eventLocationType, int eventType, MediaStreamInfo streamInfo) {
        sendMeetingInteractWithPreferenceV2(eventName, featureName, eventSource, eventLocationType, eventType, 0, streamInfo);
    }

    /**
     * preferenceType goes second in the native call, right after eventName; the seventeen
     * MediaStreamInfo values follow the five event ints in declaration order.
     */
    public void sendMeetingInteractWithPreferenceV2(int eventName, int featureName, int eventSource, int eventLocationType, int eventType, int preferenceType, MediaStreamInfo streamInfo) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        // A null streamInfo returns before the zero check and writes no log line.
        if (streamInfo == null) {
            return;
        }
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            Logger2.info(TAG, "send a meeting interact event:" +
                    "eventName=" + eventName +
                    ", eventLocation=" + eventLocationType +
                    ",eventType=" + eventType +
                    ",eventSource=" + eventSource +
                    ",featureName=" + featureName);
            boolean result = meetingInteractWithMeetingPreferenceImpl(
                    eventName,
                    preferenceType,
                    eventLocationType,
                    eventType,
                    eventSource,
                    featureName,
                    streamInfo.getName(),
                    streamInfo.getLevel(),
                    streamInfo.getWeight(),
                    streamInfo.getDescription(),
                    streamInfo.isAudioEnabled(),
                    streamInfo.isVideoEnabled(),
                    streamInfo.isScreenEnabled(),
                    streamInfo.isChatEnabled(),
                    streamInfo.getRank(),
                    streamInfo.isRecordEnabled(),
                    streamInfo.isMuted(),
                    streamInfo.isLocked(),
                    streamInfo.isVisible(),
                    streamInfo.getTotal(),
                    streamInfo.isActive(),
                    streamInfo.getPriority(),
                    streamInfo.getSequence()
            );
            Logger2.info(TAG, "send a meeting interact event result:" + result);
        } else {
            Logger2.info(TAG, "send a meeting interact event failed:invalid eventName");
        }
    }

    /**
     * The name goes straight to the native method with no null or empty check, and no result is
     * reported because that method returns void.
     */
    public void trackConsistentEvent(String name) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        trackConsistentTelemetryEventImpl(name);
    }

    /**
     * Skips both checks, so entries pile up while telemetry is off and are sent only by a later
     * flushPendingEvents that passes both.
     */
    public void addPendingEvent(String name, boolean isFinalStep, long costTime) {
        pendingEvents.add(new PendingTelemetryEvent(name, isFinalStep,costTime));
    }

    /**
     * Same checks, zero test and input logging as sendClientInteractV2, but it uses the first
     * client native entry point.
     */
    public void sendClientInteract(int eventName, int featureName, int eventSource, int eventLocationType, int eventType) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            Logger2.info(TAG, "send a client interact event:" +
                    "eventName=" + eventName +
                    ", eventLocation=" + eventLocationType +
                    ",eventType=" + eventType +
                    ",eventSource=" + eventSource +
                    ",featureName=" + featureName);
            boolean result = clientInteractImpl(
                    eventName,
                    eventLocationType,
                    eventType,
                    eventSource,
                    featureName
            );
            Logger2.info(TAG, "send a client interact event result:" + result);
        } else {
            Logger2.info(TAG, "send a client interact event failed:invalid eventName");
        }
    }

    /**
     * Unlike the other senders, it packs all fields, including the notice type and message, into
     * one NoticeInteractInfo message and passes its serialized bytes as a single native argument.
     */
    public void sendClientNoticeInteractV2(int eventName,
                                        int featureName,
                                        int eventSource,
                                        int eventLocationType,
                                        int eventType,
                                        int noticeType,
                                        String noticeMessage) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        if (eventType != 0 && eventSource != 0 && featureName != 0) {
            // The log text matches sendClientInteractV2, so the two cannot be told apart in the
            // log, and noticeType and noticeMessage are not logged.
            Logger2.info(TAG, "send a client interact V2 event:" +
                    "eventName=" + eventName +
                    ", eventLocation=" + eventLocationType +
                    ",eventType=" + eventType +
                    ",eventSource=" + eventSource +
                    ",featureName=" + featureName);
            byte[] info = PTAppProtos.NoticeInteractInfo.newBuilder().setEventSource(eventSource)
                    .setFeatureName(featureName).setEventType(eventType)
                    .setEventName(eventName).setEventLocation(eventLocationType)
                    .setNoticeType(noticeType)
                    .setNoticeMessage(noticeMessage)
                    .build().toByteArray();
            boolean result = clientNoticeInteractV2Impl(
                    info
            );
            Logger2.info(TAG, "send a client interact V2 event result:" + result);
        } else {
            Logger2.info(TAG, "send a client interact V2 event failed:invalid eventName");
        }
    }

    /**
     * Sends under the current session id and does not clear it, so steps sent before the next
     * startScenario still carry the ended session's id.
     */
    public void endScenario(int scenario, int eventLocationType, int stepName) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
        builder.setScenarioName(scenario);
        builder.setScenarioLocation(eventLocationType);
        switch (scenario) {
            case 3: {
                builder.setServiceName(14);
                builder.setModuleName(8);
                builder.setLogCategoryType(4);
                builder.setMInMeeting(true);
                break;
            }
            case 4: {
                builder.setServiceName(9);
                builder.setModuleName(3);
                builder.setLogCategoryType(3);
                builder.setMInMeeting(false);
                break;
            }
        }
        // Step type 2 appears only here; every other scenario or step message uses 1.
        builder.setStepType(2);
        builder.setStepName(stepName);
        builder.setSubStep(3);
        PTAppProtos.MetricsScenaroEventProto data = builder.build();
        triggerScenaroTrackingEventEndImpl(getSessionId(), data.toByteArray());
    }

    /**
     * A cost of 0 leaves the step time cost unset in the message.
     */
    public void endStep(int scenario, int step) {
        endStepWithCost(scenario, step, 0);
    }

    public void endStepWithCost(int scenario, int step, long costTime) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        PTAppProtos.MetricsScenaroEventProto.Builder builder = PTAppProtos.MetricsScenaroEventProto.newBuilder();
        builder.setScenarioName(scenario);
        switch (scenario) {
            case 3: {
                builder.setServiceName(14);
                builder.setModuleName(8);
                builder.setLogCategoryType(4);
                builder.setMInMeeting(true);
                break;
            }
            case 4: {
                builder.setServiceName(9);
                builder.setModuleName(3);
                builder.setLogCategoryType(3);
                builder.setMInMeeting(false);
                break;
            }
        }
        builder.setStepType(1);
        builder.setStepName(step);
        builder.setSubStep(3);
        // Zero means no cost: endStepWithCost(4, s, 0) and endStep(4, s) build identical messages,
        // while a cost of 120 is written as 120. Negative values are written as given.
        if (costTime != 0) {
            builder.setStepTimeCost(costTime);
        }
        PTAppProtos.MetricsScenaroEventProto data = builder.build();
        Logger2.info(TAG, "start send  a end-step data: " + data +
                "<<<sessionID:" + getSessionId());
        sendIntermediateEvent(data.toByteArray());
    }

    /**
     * Used by startStep and endStepWithCost. It runs both checks again, so each step send reads
     * the preference and probes the library twice. It does not check that a session id exists.
     */
    private void sendIntermediateEvent(byte[] data) {
        if (!isTelemetryEnabled()) {
            return;
        }
        if (!isLibLoaded()) {
            return;
        }
        triggerScenarioIntermediateEventImpl(getSessionId(), data);
        // Logged after the void native call returns, whatever the native side did with the data.
        Logger2.info(TAG, "send success: sessionID:" + getSessionId());
    }

    /**
     * 单步上报 日志追踪
     */
    public boolean trackLogTraceAloneStep(String loggingEventName, boolean isFinalStep,long costTime) {
        // Returns false without sending when either check fails, and flushPendingEvents ignores
        // that result. The cost goes in the last native slot, while the stepTimeCost slot gets 0
        // and the tracker info is null.
        if (!isTelemetryEnabled()) {
            return false;
        }
        if (!isLibLoaded()) {
            return false;
        }
        // ordinal() follows the declaration order of LogTraceEventStepType, so reordering that
        // enum changes the type codes the native side receives.
        boolean result = trackingLogTraceEventsImpl(
                LogTraceEventStepType.kLogTraceStepAlone.ordinal(),
                isFinalStep,
                loggingEventName,
                0,
                null,
                costTime);

        Logger2.debug(TAG, "result:" + result +
                " aloneLogTraceEventStep:" + loggingEventName +
                ",isFinalStep:" + isFinalStep +
                ",stepCostTime:" + costTime);
        return result;
    }

    /**
     * 日志跟踪 开始
     */
    public boolean startLogTraceStep(String loggingEventName, boolean isFinalStep) {
        if (!isTelemetryEnabled()) {
            return false;
        }
        if (!isLibLoaded()) {
            return false;
        }
        // At start both cost slots are 0 and the tracker info is null.
        boolean result = trackingLogTraceEventsImpl(
                LogTraceEventStepType.kLogTraceStepStart.ordinal(),
                isFinalStep,
                loggingEventName,
                0,
                null,
                0l
        );

        Logger2.debug(TAG, "result:" + result +
                " startLogTraceEventStep:" + loggingEventName +
                ",isFinalStep:" + isFinalStep);
        return result;
    }

    /**
     * 日志跟踪 结束
     */
    public boolean endLogTraceStep(String loggingEventName, boolean isFinalStep,
                                   long steptimeCost, String extraTrackerInfo, boolean isFinalStepCheck) {
        if (!isTelemetryEnabled()) {
            return false;
        }
        if (!isLibLoaded()) {
            return false;
        }
        // Passes isFinalStepCheck as the final-step flag, puts steptimeCost in the stepTimeCost
        // slot and 0 in the last slot, which is the reverse of trackLogTraceAloneStep.
        boolean result = trackingLogTraceEventsImpl(
                LogTraceEventStepType.kLogTraceStepEnd.ordinal(),
                isFinalStepCheck,
                loggingEventName,
                steptimeCost,
                extraTrackerInfo,
                0
        );

        Logger2.debug(TAG, "result:" + result +
                " endLogTraceEventStep:" + loggingEventName +
                ",isFinalStep:" + isFinalStepCheck);
        return result;
    }

    /**
     * Native order is eventName, eventLocation, eventType, eventSource, featureName, so the public
     * senders' arguments are rearranged at each call site.
     */
    private native boolean clientInteractV2Impl(
            int eventName,
            int eventLocation,
            int eventType,
            int eventSource,
            int featureName
    );

    /**
     * Same argument order as clientInteractV2Impl.
     */
    private native boolean meetingInteractImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);

    private native boolean meetingInteractV2Impl(
            int eventName,
            int eventLocation,
            int eventType,
            int eventSource,
            int featureName
    );

    /**
     * Must stay in step with the argument list in sendMeetingInteractWithShareData, since JNI
     * binds the method by its exact signature.
     */
    private native boolean meetingInteractWithShareDataImpl(
            int eventName,
            int eventLocation,
            int eventType,
            int eventSource,
            int featureName,
            boolean enabled,
            int latency,
            boolean muted,
            int bitrate,
            int fps,
            int height,
            int packetLoss,
            boolean keyframe,
            boolean dropped,
            boolean encrypted
    );

    private native boolean meetingInteractWithMeetingWallpaperImpl(int eventName,
                                                                   int eventLocation,
                                                                   int eventType,
                                                                   int eventSource,
                                                                   int featureName,
                                                                   String name,
                                                                   int type,
                                                                   int style,
                                                                   boolean enabled
    );

    /**
     * Twenty-six parameters, matched one to one by position in sendMeetingInteractWithShareCmd.
     */
    private native boolean meetingInteractWithShareCmdImpl(
            int eventName,
            int eventLocation,
            int eventType,
            int eventSource,
            int featureName,
            boolean active,
            int width,
            boolean recording,
            boolean audioOn,
            int depth,
            boolean mirrored,
            int height,
            boolean sharing,
            boolean streaming,
            boolean highlighted,
            boolean focused,
            boolean hidden,
            boolean scaled,
            int count,
            boolean locked,
            boolean selected,
            boolean live,
            boolean paused,
            int rank,
            boolean enabled,
            int duration
    );

    private native boolean meetingInteractWithMeetingPlistLanguageImpl(
            int eventName,
            int eventLocation,
            int eventType,
            int eventSource,
            int featureName,
            int language
    );

    /**
     * preferenceType sits between eventName and eventLocation, unlike the other interaction
     * methods.
     */
    private native boolean meetingInteractWithMeetingPreferenceImpl(
            int eventName,
            int preferenceType,
            int eventLocation,
            int eventType,
            int eventSource,
            int featureName,
            String name,
            int level,
            int weight,
            String description,
            boolean isAudioEnabled,
            boolean isVideoEnabled,
            boolean isScreenEnabled,
            boolean isChatEnabled,
            int rank,
            boolean recordEnabled,
            boolean muted,
            boolean locked,
            boolean visible,
            int total,
            boolean active,
            int priority,
            int sequence
    );

    /**
     * Returns void, so trackConsistentEvent has no result to report.
     */
    private native void trackConsistentTelemetryEventImpl(String eventName);

    private native boolean clientInteractImpl(int eventName, int eventLocation, int eventType, int eventSource, int featureName);

    /**
     * Takes a serialized NoticeInteractInfo message.
     */
    private native boolean clientNoticeInteractV2Impl(byte[] noticeInfo);

    /**
     * type is a LogTraceEventStepType ordinal; stepTimeCost and stepCost are separate slots, and
     * the alone and end calls fill them differently.
     */
    private native boolean trackingLogTraceEventsImpl(int type, boolean isFinalStep,
                                                      String loggingEventName, long stepTimeCost,
                                                      String trackerInfo, long stepCost);

    /**
     * The session id comes first; endScenario passes the current one, which may be null.
     */
    private native void triggerScenaroTrackingEventEndImpl(String sessionId, byte[] data);

    /**
     * Returns the session id that startScenario stores.
     */
    private native String triggerScenaroTrackingEventStartImpl(byte[] data);

    /**
     * Called by sendIntermediateEvent for step starts and ends, with the current session id.
     */
    private native void triggerScenarioIntermediateEventImpl(String sessionId, byte[] data);

    /**
     * Takes and returns nothing; isLibLoaded only cares whether the call links.
     */
    private native void testLibLoadedImpl();

}
