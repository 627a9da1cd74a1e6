/*
 * Connects native AI Companion events and calls to the SDK's listener interface and controller
 * methods. Two event listeners, registered in the constructor, post each callback to the
 * main-thread handler, turn native feature bitmasks into AICompanionFeature lists and pass the
 * event to every registered IAICompanionListener. The control methods call the native AI
 * Companion, smart summary and recording helpers and convert their integer results with
 * SdkErrorHelper. pendingSwitchRequest holds at most one incoming switch request until a
 * conference status of 1 or a call to queryAICompanion clears it.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.eventtrack.AICompanionTurnOnAgainHandlerTracker;
import us.zoom.internal.eventtrack.SmartSummaryControllerTrack;
import us.zoom.internal.eventtrack.ZoomSDKAICompanionQueryHelperTracker;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryHelper;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class InMeetingAICompanionControllerImpl implements InMeetingAICompanionController {
    private static final String LOG_TAG = "InMeetingAICompanionControllerImpl";
    /**
     * Created on the first call to getInMeetingSmartSummaryController and reused after that;
     * queryHelper and smartSummaryHelper follow the same pattern in their getters.
     */
    private SmartSummaryController smartSummaryController;
    private AICompanionQueryHelperImpl queryHelper;
    private SmartSummaryHelperImpl smartSummaryHelper;
    /**
     * Holds listeners as ZmMarker entries, so every dispatch loop below checks instanceof
     * IAICompanionListener before calling a listener.
     */
    private final ListenerRegistry listenerList = new ListenerRegistry();

    /**
     * The two listener fields are declared after the constructor, but Java runs field initializers
     * before the constructor body, so both are non-null when registered here.
     */
    public InMeetingAICompanionControllerImpl() {
        SDKCustomEventHandler.getInstance()
                             .addListener(customEventListener);
        SDKConfUIEventHandler.getInstance()
                             .addListener(confUiListener);
    }
    private final SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener customEventListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {

        /**
         * @detail onAICompanionFeatureCanNotBeTurnedOff
         * @detail callback when turn off AI Companion is disabled
         */
        @Override
        public void onAICompanionFeatureCanNotBeTurnedOff(long featureMask) {
            // Converting the mask and notifying listeners happen later on the main-thread handler,
            // not on the thread that delivered the callback.
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The list is built once, and every listener receives the same instance.
                    ArrayList<AICompanionFeature> featureList = toFeatureList(featureMask);
                    for (ZmMarker listener : listenerList.getAll()) {
                        if (listener instanceof IAICompanionListener) {
                            ((IAICompanionListener) listener).onAICompanionFeatureCanNotBeTurnedOff(featureList);
                        }
                    }
                }
            });
        }

        @Override
        public void onAutoAICompanionFeatureBeTurnOffNotification(long featureMask, long nativeFeatures) {
            final long features = featureMask;
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {

                    // Both lists are built once in the posted runnable and returned directly by
                    // every handler created in the loop below, so all listeners share the same two
                    // list objects.
                    ArrayList<AICompanionFeature> featureList = toFeatureList(features);

                    // nativeFeatures goes through the same bit mapping as featureMask, and the
                    // result backs GetAssetsDeletedFeatureList.
                    ArrayList<AICompanionFeature> deletedFeatureList = toFeatureList(nativeFeatures);

                    // Each matching listener gets its own handler wrapped in
                    // AICompanionTurnOnAgainHandlerTracker, but every handler acts on the same
                    // captured mask.
                    for (ZmMarker listener : listenerList.getAll()) {
                        if (listener instanceof IAICompanionListener) {
                            ((IAICompanionListener) listener).onAICompanionFeatureTurnOffByParticipant(
                                    new AICompanionTurnOnAgainHandlerTracker(
                                            new IAICompanionFeatureTurnOnAgainHandler() {
                                                @Override
                                                public MobileRTCSDKError agreeTurnOff() {
                                                    // The raw captured mask, not the converted list, is
                                                    // passed back to the native helper.
                                                    int ret = ZoomMeetingSDKAICompanionHelper.getInstance().agreeTurnOff(features);

                                                    return SdkErrorHelper.toSdkError(ret, "agreeTurnOff");
                                                }

                                                @Override
                                                public ArrayList<AICompanionFeature> getFeatureList() {

                                                    return featureList;
                                                }

                                                @Override
                                                public ArrayList<AICompanionFeature> GetAssetsDeletedFeatureList() {
                                                   return deletedFeatureList;
                                                }

                                                @Override
                                                public MobileRTCSDKError turnOnAgain() {
                                                    // Bit 5 (value 32) starts smart summary, bit 6 (64)
                                                    // starts the meeting query and bit 8 (256) starts
                                                    // cloud recording. These are the bits toFeatureList
                                                    // maps to SMART_SUMMARY, QUERY and SMART_RECORDING.
                                                    // Each step runs whether or not an earlier step
                                                    // failed.
                                                    boolean query = (features & 1L << 5) != 0;
                                                    boolean isAICompinoinRecordingEnable = (features & (1L << 6)) != 0;
                                                    boolean smartRecording = (features & (1L << 8)) != 0;
                                                    // Only failures are collected, and because this is a
                                                    // set, identical errors from several steps count
                                                    // once.
                                                    Set<MobileRTCSDKError> rets = new HashSet<>();
                                                    if (query) {
                                                        MobileRTCSDKError ret = getInMeetingSmartSummaryController().startSmartSummary();
                                                        if (ret != MobileRTCSDKError.SDKERR_SUCCESS) {
                                                            rets.add(ret);
                                                        }
                                                    }
                                                    if (isAICompinoinRecordingEnable) {
                                                        int ret = ZoomMeetingSDKAICompanionHelper.getInstance().startMeetingQuery();
                                                        MobileRTCSDKError sdkError = SdkErrorHelper.toSdkError(ret, "startMeetingQuery");
                                                        if (sdkError != MobileRTCSDKError.SDKERR_SUCCESS) {
                                                            rets.add(sdkError);
                                                        } else {
                                                            // The shared-storage flag is set only after the
                                                            // native start call reports success. The recording
                                                            // branch below follows the same rule.
                                                            ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinStartedByMySelf(true);
                                                        }
                                                    }
                                                    if (smartRecording) {
                                                        int ret = ZoomMeetingSDKRecordingHelper.getInstance().startCloudRecording();
                                                        MobileRTCSDKError sdkError = SdkErrorHelper.toSdkError(ret, "startCloudRecording");

                                                        if (sdkError != MobileRTCSDKError.SDKERR_SUCCESS) {
                                                            rets.add(sdkError);
                                                        } else {
                                                            ConfMultiInstStorageManagerForJava.getSharedStorage().setSmartRecordingStartedByMySelf(true);
                                                        }
                                                    }
                                                    // Example: mask 288 (bits 5 and 8) where summary
                                                    // fails with error E and recording also fails with E
                                                    // gives a set of size 1, so E is returned. If the
                                                    // two fail with different errors, the size is 2 and
                                                    // SDKERR_WRONG_USAGE is returned. An empty set
                                                    // leaves SDKERR_SUCCESS.
                                                    MobileRTCSDKError ret = MobileRTCSDKError.SDKERR_SUCCESS;

                                                    int size = rets.size();
                                                    if (size != 0) {
                                                        ret = size == 1 ? rets.iterator().next() : MobileRTCSDKError.SDKERR_WRONG_USAGE;
                                                    }

                                                    return ret;
                                                }
                                            }));
                        }
                    }
                }
            });
        }
    };
    /**
     * Holds at most one outstanding switch request. The posted runnables below and
     * queryAICompanion write it. A request that arrives while it is non-null is dropped.
     */
    private AICompanionSwitchHandler pendingSwitchRequest = null;
    private final SDKConfUIEventHandler.SimpleSDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public boolean onConfStatusChanged2(int status, long arg1) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // close pending switch request
                    if (status == 1) {
                        pendingSwitchRequest = null;
                    }
                }
            });

            // Returns true at once, before the posted runnable has run.
            return true;
        }

        @Override
        public void onReceiveSwitchAICRequestMsg(String requestId, long nodeId, long featureMask, int s) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A second request that arrives while one is pending is only logged. Listeners
                    // are not told, and the pending handler stays as it was.
                    if (pendingSwitchRequest != null) {
                        Logger2.error(LOG_TAG, "onReceiveSwitchAICRequestMsg request not handled");
                        return;
                    }

                    // isStatusOn turns the raw state s into a boolean, so only 2 means on. The
                    // same handler instance goes to every listener.
                    pendingSwitchRequest = new AICompanionSwitchHandler(nodeId, isStatusOn(s), requestId, InMeetingAICompanionControllerImpl.this);
                    for (ZmMarker listener : listenerList.getAll()) {
                        if (listener instanceof IAICompanionListener) {
                            ((IAICompanionListener) listener).onAICompanionFeatureSwitchRequested(pendingSwitchRequest);
                        }
                    }
                }
            });
        }

        @Override
        public void onReceiveSwitchAICResponseMsg(final boolean success,
                final boolean initiative,
                int s) {

            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Responses leave pendingSwitchRequest unchanged. They only pass on success,
                    // initiative and the converted state.
                    for (ZmMarker listener : listenerList.getAll()) {
                        if (listener instanceof IAICompanionListener) {
                            ((IAICompanionListener) listener).onAICompanionFeatureSwitchRequestResponse(success,
                                    initiative, isStatusOn(s));
                        }
                    }
                }
            });

        }

    };

    /**
     * Any value other than 2, including 0 and negative values, counts as off.
     */
    private boolean isStatusOn(int s) {
        return s == 2;
    }

    @Override
    public void addListener(IAICompanionListener listener) {
        listenerList.add(listener);
    }

    @Override
    public void removeListener(IAICompanionListener listener) {
        listenerList.remove(listener);
    }

    @Override
    public boolean canTurnOffAllAICompanions() {
        // This query and the other can and supported checks below return the native helper's
        // answer each time, with nothing cached here.
        return ZoomMeetingSDKAICompanionHelper.getInstance().canTurnOffAllAICompanions();
    }

    @Override
    public boolean canTurnOnAllAICompanions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canTurnOnAllAICompanions();
    }

    @Override
    public ZoomSDKAICompanionQueryHelper getQueryHelper() {
        // Created on first use and returned on every later call.
        if (null == queryHelper) {
            queryHelper =  new ZoomSDKAICompanionQueryHelperTracker();
        }
        return queryHelper;
    }

    @Override
    public MobileRTCSDKError requestTurnOnAllAICompanions() {
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().requestTurnOnAllAICompanion(), "requestTurnOnAllAICompanion");
    }

    @Override
    public MobileRTCSDKError requestTurnoffAllAICompanions() {
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().requestTurnoffAllAICompanion(), "requestTurnoffAllAICompanion");
    }

    @Override
    public MobileRTCSDKError turnOffAllAICompanions(boolean b) {
        // b is passed to the native call unchanged, and the result goes through the same error
        // conversion as the request methods above.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().turnOffAllAICompanion(b), "turnOffAllAICompanion");
    }

    @Override
    public MobileRTCSDKError turnOnAllAICompanions() {
        // The storage flags are set only when the native call succeeds. Each flag is set only when
        // its own status, read after the call, is not 2. The result is converted in every case.
        int ret = ZoomMeetingSDKAICompanionHelper.getInstance().turnOnAllAICompanion();
        if (SdkErrorHelper.isSuccess(ret)) {
            if (ZoomMeetingSDKSmartSummaryHelper.getInstance().getSmartSummaryStatus() != 2) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
            }
            if (ZoomMeetingSDKAICompanionHelper.getInstance().getMeetingQueryStatus() != 2) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinStartedByMySelf(true);
            }
        }

        return SdkErrorHelper.toSdkError(ret, "turnOnAllAICompanion");
    }

    @Override
    public boolean canRequestTurnOnAllAICompanions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canRequestTurnOnAllAICompanions();
    }

    @Override
    public boolean canRequestTurnoffAllAICompanions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canRequestTurnoffAllAICompanions();
    }

    @Override
    public boolean isTurnOnAllAICompanionsSupported() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().isTurnOnAllAICompanionsSupported();
    }

    @Override
    public boolean isTurnoffAllAICompanionsSupported() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().isTurnoffAllAICompanionsSupported();
    }

    @Override
    public InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        if (null == smartSummaryController) {
            smartSummaryController =  new SmartSummaryControllerTrack();
        }
        return smartSummaryController;
    }

    /**
     * Maps three fixed bits to features in a fixed order and ignores all other bits. Example: 288
     * = 256 + 32 gives [SMART_SUMMARY, SMART_RECORDING], and 0 gives an empty list, never null.
     */
    private ArrayList<AICompanionFeature> toFeatureList(long featureMask) {
        ArrayList<InMeetingAICompanionController.AICompanionFeature> featureList = new ArrayList<>();
        if ((featureMask & 1L << 5) != 0) {
            featureList.add(InMeetingAICompanionController.AICompanionFeature.SMART_SUMMARY);
        }
        if ((featureMask & (1L << 6)) != 0) {
            featureList.add(InMeetingAICompanionController.AICompanionFeature.QUERY);
        }
        if ((featureMask & (1L << 8)) != 0) {
            featureList.add(InMeetingAICompanionController.AICompanionFeature.SMART_RECORDING);
        }
        return featureList;
    }

    /**
     * Sends the question to the native helper, then clears pendingSwitchRequest whatever the
     * native result was, so the switch listener accepts a new request afterwards. The native
     * return code is returned as is, without conversion to MobileRTCSDKError.
     */
    protected int queryAICompanion(String question, long questionId, int type, boolean isSaveHistory, boolean allowTypeThrough) {
        int ret = ZoomMeetingSDKAICompanionHelper.getInstance().queryAICompanion(question, questionId, type, isSaveHistory, allowTypeThrough);
        pendingSwitchRequest = null;
        return ret;
    }

    @Override
    public ZoomSDKAICompanionSmartSummaryHelper getSmartSummaryHelper() {
        // Created lazily like the other helpers, so every caller after the first gets the same
        // instance.
        if (null == smartSummaryHelper) {
            smartSummaryHelper = new SmartSummaryHelperImpl();
        }
        return smartSummaryHelper;
    }
}
