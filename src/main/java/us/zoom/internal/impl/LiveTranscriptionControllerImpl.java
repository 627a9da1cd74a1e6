/*
 * Bridges native closed-caption and live-transcription calls to the public in-meeting controller
 * interface, and passes native events on to registered listeners. The constructor builds one
 * text-sink listener and one conference UI listener and registers them with their singleton
 * handlers. From then on, native callbacks arrive there, are translated into SDK types and are
 * delivered to every InMeetingLiveTranscriptionListener in the registry, several of them after a
 * hop to the main thread. Outgoing calls forward to the close-caption helper, log failures and
 * convert the integer result with SdkErrorHelper. Each start-captions request is wrapped in a
 * single-use approve/deny handler object whose approval goes back through
 * approveCaptionsForLanguage.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKLTTTextSinkEventHandler;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.sdk.ILiveTranscriptionMessageInfo;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Each instance owns its own listener registry and registers its own native listeners in the
 * constructor.
 */
public class LiveTranscriptionControllerImpl implements InMeetingLiveTranscriptionController {
    /**
     * Log tag used by every error message in this class.
     */
    private static final String TAG = "InMeetingLiveTranscriptionControllerImpl";

    /**
     * Holds the registered listeners. Each dispatch below takes a snapshot with getAll, treats a
     * null snapshot as no listeners, and skips entries that are not an
     * InMeetingLiveTranscriptionListener.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Built once in the constructor and registered with SDKLTTTextSinkEventHandler at its end; it
     * is the entry point for caption, request and transcription-message events.
     */
    private SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener captionListener;

    /**
     * Registration with both singleton handlers happens here, so events can arrive as soon as the
     * instance exists; the conference listener is added before the text-sink listener.
     */
    public LiveTranscriptionControllerImpl() {
        captionListener =
                new SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener() {

                    @Override
                    public void onStatusUpdated(int status) {
                        // The raw status is forwarded unchanged. notifyCaptionStatus posts to the
                        // main thread and maps 2 and 3 to manual-caption changes and anything else
                        // to a transcription status report.
                        notifyCaptionStatus(status);
                    }

                    @Override
                    public void onCaptionsEnabledStatusChanged(boolean on) {
                        // Read once before the loop so every listener sees the same status value
                        // for this event.
                        MobileRTCLiveTranscriptionStatus status = getLiveTranscriptionStatus();
                        ZmMarker[] l = listeners.getAll();
                        if (l != null) {
                            for (ZmMarker listener : l) {
                                if (listener instanceof InMeetingLiveTranscriptionListener) {
                                    // Order depends on direction. When captions turn off, the
                                    // transcription status is reported before the caption change.
                                    // When they turn on, the caption change comes first and the
                                    // status follows only if it is not Stop. Example: on is true
                                    // and the native status is 0, which maps to Stop, so listeners
                                    // receive only onCaptionStatusChanged(true).
                                    if (!on) {
                                        ((InMeetingLiveTranscriptionListener) listener).onLiveTranscriptionStatus(status);
                                    }
                                    ((InMeetingLiveTranscriptionListener) listener).onCaptionStatusChanged(on);
                                    if (on) {
                                        if (status != MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Stop) {
                                            ((InMeetingLiveTranscriptionListener) listener).onLiveTranscriptionStatus(status);
                                        }
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onClosedCaptionMessageReceived(String message, long msgID) {

                    }

                    @Override
                    public void onStartCaptionsRequestReceived(long userID, boolean isRequestTranslationOn) {
                        // A new handler object is made for each incoming request, so its processed
                        // flag belongs to that request alone; which variant is built depends on
                        // whether the requester asked for translation.
                        ICCRequestHandler handler;
                        if (isRequestTranslationOn) {
                            handler = new ICCRequestTranslationOnHandler() {
                                // set once the request has been approved or denied
                                boolean gotProcessed = false;

                                @Override
                                public MobileRTCSDKError approveStartCaptionsRequest() {
                                    // Once the request is approved or denied, a second approve or
                                    // deny returns SDKERR_WRONG_USAGE without touching the native
                                    // layer, and the call is still reported.
                                    if (checkAlreadyProcessed(gotProcessed)) {
                                        MobileRTCSDKError err = MobileRTCSDKError.SDKERR_WRONG_USAGE;
                                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "approveStartCaptionsRequest", err.ordinal());
                                        return err;
                                    }
                                    // The translation-on variant takes no language argument and
                                    // passes -1 to the native approval.
                                    MobileRTCSDKError ret = approveCaptionsForLanguage(-1);
                                    if (ret == MobileRTCSDKError.SDKERR_SUCCESS) {
                                        // The flag is set only on success, so a failed approval
                                        // can be retried or followed by deny.
                                        gotProcessed = true;
                                    }
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "approveStartCaptionsRequest", ret.ordinal());
                                    return ret;
                                }

                                @Override
                                public MobileRTCSDKError deny() {
                                    if (checkAlreadyProcessed(gotProcessed)) {
                                        MobileRTCSDKError err = MobileRTCSDKError.SDKERR_WRONG_USAGE;
                                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "deny", err.ordinal());
                                        return err;
                                    }
                                    // Deny makes no native call; it only marks the request
                                    // processed and reports success.
                                    gotProcessed = true;
                                    MobileRTCSDKError ret = MobileRTCSDKError.SDKERR_SUCCESS;
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "deny", ret.ordinal());
                                    return ret;
                                }

                                @Override
                                public long getSenderUserId() {
                                    // Every handler method, including the plain getters, reports
                                    // its name and result ordinal through trackApiCall.
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "getSenderUserId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                                    // userID and isRequestTranslationOn are captured from the
                                    // parameters of the enclosing callback.
                                    return userID;
                                }

                                @Override
                                public boolean isRequestTranslationOn() {
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOnHandler", "isRequestTranslationOn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                                    return isRequestTranslationOn;
                                }
                            };
                        } else {
                            handler = new ICCRequestTranslationOffHandler() {
                                // set once the request has been approved or denied
                                boolean gotProcessed = false;

                                // Unlike the translation-on variant, approval here takes a
                                // language id chosen by the caller.
                                @Override
                                public MobileRTCSDKError approveStartCaptionsRequest(int lanId) {
                                    MobileRTCSDKError ret;
                                    if (checkAlreadyProcessed(gotProcessed)) {
                                        ret = MobileRTCSDKError.SDKERR_WRONG_USAGE;
                                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "approveStartCaptionsRequest", ret.ordinal());
                                        return ret;
                                    }
                                    // -1 is rejected as SDKERR_INVALID_PARAMETER before the
                                    // processed flag can change, so the handler stays usable for a
                                    // later approve with a real id, or for deny.
                                    if (lanId == -1) {
                                        ret = MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
                                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "approveStartCaptionsRequest", ret.ordinal());
                                        return ret;
                                    }
                                    // Any other id, including other negative values, is passed to
                                    // the native approval as is.
                                    ret = approveCaptionsForLanguage(lanId);
                                    if (ret == MobileRTCSDKError.SDKERR_SUCCESS) {
                                        gotProcessed = true;
                                    }
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "approveStartCaptionsRequest", ret.ordinal());
                                    return ret;
                                }

                                @Override
                                public MobileRTCSDKError deny() {
                                    MobileRTCSDKError ret;
                                    if (checkAlreadyProcessed(gotProcessed)) {
                                        ret = MobileRTCSDKError.SDKERR_WRONG_USAGE;
                                        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "deny", ret.ordinal());
                                        return ret;
                                    }
                                    // Same as the translation-on deny: no native call, only the
                                    // flag and a success result.
                                    gotProcessed = true;
                                    ret = MobileRTCSDKError.SDKERR_SUCCESS;
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "deny", ret.ordinal());
                                    return ret;
                                }

                                @Override
                                public long getSenderUserId() {
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "getSenderUserId", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                                    return userID;
                                }

                                @Override
                                public boolean isRequestTranslationOn() {
                                    ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ICCRequestTranslationOffHandler", "isRequestTranslationOn", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
                                    return isRequestTranslationOn;
                                }
                            };
                        }
                        // Listeners receive the handler on the thread that delivered this
                        // callback, with no post to the main thread, unlike the conference-status
                        // path.
                        ZmMarker[] l = listeners.getAll();
                        if (l != null) {
                            for (ZmMarker listener : l) {
                                if (listener instanceof InMeetingLiveTranscriptionListener) {
                                    ((InMeetingLiveTranscriptionListener) listener).onStartCaptionsRequestReceived(handler);
                                }
                            }
                        }
                    }

                    @Override
                    public void onStartCaptionsRequestApproved() {
                        // Straight fan-out to each listener on the calling thread.
                        ZmMarker[] l = listeners.getAll();
                        if (l != null) {
                            for (ZmMarker listener : l) {
                                if (listener instanceof InMeetingLiveTranscriptionListener) {
                                    ((InMeetingLiveTranscriptionListener) listener).onStartCaptionsRequestApproved();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCaptionsEnabledDisclaimerShow() {

                    }

                    @Override
                    public void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo messageInfo) {
                        // The message info is forwarded as received, and the same instance goes to
                        // every listener.
                        ZmMarker[] l = listeners.getAll();
                        if (l != null) {
                            for (ZmMarker listener : l) {
                                if (listener instanceof InMeetingLiveTranscriptionListener) {
                                    ((InMeetingLiveTranscriptionListener) listener).onLiveTranscriptionMsgReceived(messageInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo messageInfo) {
                        // Same fan-out as onLiveTranscriptionMsgReceived, applied to the
                        // original-language message.
                        ZmMarker[] l = listeners.getAll();
                        if (l != null) {
                            for (ZmMarker listener : l) {
                                if (listener instanceof InMeetingLiveTranscriptionListener) {
                                    ((InMeetingLiveTranscriptionListener) listener).onOriginalLanguageMsgReceived(messageInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onLiveTranscriptionMsgError(int old, int newo) {
                        // Both raw codes are wrapped in MsgErrorCode objects once, before the
                        // loop, and the same pair is passed to every listener.
                        ZmMarker[] l = listeners.getAll();
                        MsgErrorCode oldCode = new MsgErrorCode(old);
                        MsgErrorCode newCode = new MsgErrorCode(newo);
                        if (l != null) {
                            for (ZmMarker listener : l) {
                                if (listener instanceof InMeetingLiveTranscriptionListener) {
                                    ((InMeetingLiveTranscriptionListener) listener).onLiveTranscriptionMsgError(oldCode, newCode);
                                }
                            }
                        }
                    }
                };


        // A second registration, on the conference UI event handler, covers conference status
        // changes and transcript requests that do not come through the text sink.
        SDKConfUIEventHandler.getInstance().addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int status, long lParam) {
                // Only two status codes are acted on; any other status falls through the switch
                // and is ignored.
                switch (status) {
                    case 177:
                        // -1 matches neither 2 nor 3 in notifyCaptionStatus, so this status always
                        // ends in an onLiveTranscriptionStatus report of the current status.
                        notifyCaptionStatus(-1);
                        break;
                    case 212:
                        // lParam is captured by the Runnable, and delivery happens later on the
                        // main thread rather than inside this callback.
                        MainThreadPoster.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyStatusRequest(lParam);
                            }
                        });
                        break;
                }
                // Returns true for every status, whether it was handled or not.
                return true;
            }

            @Override
            public void onStartLiveTranscriptRequestReceived(long userID, boolean isRequestTranslationOn) {
                // Posted to the main thread, so listeners see the request only after this callback
                // has returned.
                MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyTranscriptRequest(userID, isRequestTranslationOn);
                    }
                });
            }

            @Override
            public boolean notifyLiveTranscriptionClosedCaptionMessageReceived(String msg, int lParam) {
                // Returns true without using the message.
                return true;
            }
        });

        SDKLTTTextSinkEventHandler.getInstance().addListener(captionListener);
    }

    /**
     * Converts the long parameter to a boolean: only exactly 1 becomes true, while 0, 2 or any
     * other value becomes false.
     */
    private void notifyStatusRequest(long lParam) {
        ZmMarker[] l = listeners.getAll();
        if (l != null) {
            for (ZmMarker listener : l) {
                if (listener instanceof InMeetingLiveTranscriptionListener) {
                    ((InMeetingLiveTranscriptionListener) listener).onRequestLiveTranscriptionStatusChange(lParam == 1);
                }
            }
        }
    }

    /**
     * Runs on the main thread through the post in onStartLiveTranscriptRequestReceived, and passes
     * the requester id and translation flag through unchanged.
     */
    private void notifyTranscriptRequest(long userID, boolean isRequestTranslationOn) {
        ZmMarker[] l = listeners.getAll();
        if (l != null) {
            for (ZmMarker listener : l) {
                if (listener instanceof InMeetingLiveTranscriptionListener) {
                    ((InMeetingLiveTranscriptionListener) listener).onRequestForLiveTranscriptReceived(userID, isRequestTranslationOn);
                }
            }
        }
    }

    private MobileRTCLiveTranscriptionOperationType toOperationType(int type) {
        switch (type) {
            case 1:
                return MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Add;
            case 2:
                return MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Update;
            case 3:
                return MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_Delete;
            default:
                return MobileRTCLiveTranscriptionOperationType.MobileRTC_LiveTranscription_OperationType_None;
        }
    }

    /**
     * The whole dispatch is posted to the main thread. The status argument is captured, but the
     * transcription status is read inside the Runnable, so it reflects the state when the post
     * runs, not when the event arrived.
     */
    private void notifyCaptionStatus(int status) {
        MainThreadPoster.getHandler().post(new Runnable() {
            @Override
            public void run() {
                MobileRTCLiveTranscriptionStatus transStatus = getLiveTranscriptionStatus();
                ZmMarker[] l = listeners.getAll();
                if (l != null) {
                    for (ZmMarker listener : l) {
                        // Example: status 2 gives onManualCaptionStatusChanged(true), status 3
                        // gives false, and status 0 or -1 gives onLiveTranscriptionStatus with the
                        // mapped current status.
                        if (status == 2) {
                            if (listener instanceof InMeetingLiveTranscriptionListener) {
                                ((InMeetingLiveTranscriptionListener) listener).onManualCaptionStatusChanged(true);
                            }
                        } else if (status == 3) {
                            if (listener instanceof InMeetingLiveTranscriptionListener) {
                                ((InMeetingLiveTranscriptionListener) listener).onManualCaptionStatusChanged(false);
                            }
                        } else if (listener instanceof InMeetingLiveTranscriptionListener) {
                            ((InMeetingLiveTranscriptionListener) listener).onLiveTranscriptionStatus(transStatus);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void addListener(InMeetingLiveTranscriptionListener l) {
        listeners.add(l);
    }

    @Override
    public MobileRTCSDKError assignCCPrivilege(long userID) {
        // The native integer code decides the result. A failure is logged with the user id, and
        // the same code is mapped through SdkErrorHelper.toSdkError for the caller.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().assignCCPrivilege(userID);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "assignCCPrivilege: " + userID + " bridge error = %d", ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean canAssignOthersToSendCC() {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().canAssignOthersToSendCC();
        // Any nonzero bridge code is logged and read as false; only 0 means the local user may
        // assign others.
        if (ret != 0) {
            Logger2.error(TAG, "canAssignOthersToSendCC bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean canBeAssignedToSendCC(long userID) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().canBeAssignedToSendCC(userID);
        // Same convention as canAssignOthersToSendCC: 0 means the given user can be assigned, and
        // any other code is logged and gives false.
        if (ret != 0) {
            Logger2.error(TAG, "canBeAssignedToSendCC bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean canDisableCaptions() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().canDisableCaptions();
    }

    @Override
    public boolean canStartLiveTranscription() {
        // The answer is true only when the bridge returns exactly 0; a code that SdkErrorHelper
        // does not count as success is logged as well.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().canStartLiveTranscription();
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "canStartLiveTranscription error: " + ret);
        }
        return ret == 0;
    }

    @Override
    public MobileRTCSDKError enableCaptions(boolean enable) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableCaptions(enable);
        // Any nonzero code is logged, and the code is then mapped to an SDK error in either case.
        if (ret != 0) {
            Logger2.error(TAG, "enableCaptions error:" + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError enableMeetingManualCaption(boolean enableManualCaption) {
        // Non-success codes are logged first, and the code is then mapped to a MobileRTCSDKError
        // for the caller.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableMeetingManualCaption(enableManualCaption);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableMeetingManualCaption fail for: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError enableReceiveSpokenLanguageContent(boolean enabled) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableReceiveSpokenLanguageContent(enabled);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableReceiveSpokenLanguageContent " + enabled + " fail for: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError enableRequestLiveTranscription(boolean enable) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().enableRequestLiveTranscription(enable);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableRequestLiveTranscription error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public List<InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages() {
        // A null list from the helper is passed on as null. Otherwise the caller gets a new
        // ArrayList, so adding to or removing from the result does not change the list the helper
        // returned.
        List<InMeetingLiveTranscriptionLanguage> list = ZoomMeetingSDKCloseCaptionHelper.getInstance().getAvailableMeetingSpokenLanguages();
        if (list == null) {
            return null;
        }
        return new ArrayList<>(list);
    }

    @Override
    public List<InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages() {
        // Same null handling and copying as getAvailableMeetingSpokenLanguages.
        List<InMeetingLiveTranscriptionLanguage> list = ZoomMeetingSDKCloseCaptionHelper.getInstance().getAvailableTranslationLanguages();
        if (list == null) {
            return null;
        }
        return new ArrayList<>(list);
    }

    @Override
    public String getClosedCaptionUrlFor3rdParty() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().getClosedCaptionUrlFor3rdParty();
    }

    @Override
    public MobileRTCLiveTranscriptionStatus getLiveTranscriptionStatus() {
        // Maps the native integer to the enum: 0 is Stop, 1 is Start, 2 is User_Sub and 10 is
        // Connecting. Any other value, for example 5, is logged and reported as Stop, so this
        // method always returns a constant and never null.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().getLiveTranscriptionStatus();
        switch (ret) {
            case 0:
                return MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Stop;
            case 1:
                return MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Start;
            case 2:
                return MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_User_Sub;
            case 10:
                return MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Connecting;
            default:
                Logger2.error(TAG, "getLiveTranscriptionStatus return unexpect status");
                return MobileRTCLiveTranscriptionStatus.MobileRTC_LiveTranscription_Status_Stop;

        }
    }

    @Override
    public InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().getMeetingSpokenLanguage();
    }

    @Override
    public InMeetingLiveTranscriptionLanguage getTranslationLanguage() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().getTranslationLanguage();
    }

    @Override
    public boolean isCaptionsEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isCaptionsEnabled();
    }

    @Override
    public boolean isLiveTranscriptionFeatureEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isLiveTranscriptionFeatureEnabled();
    }

    @Override
    public boolean isMeetingManualCaptionEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isMeetingManualCaptionEnabled();
    }

    @Override
    public boolean isMeetingSupportCC() {
        // 0 means the meeting supports closed captions; any other code is logged and gives false.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().isMeetingSupportCC();
        if (ret != 0) {
            Logger2.error(TAG, "isMeetingSupportCC bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean isMultiLanguageTranscriptionEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isMultiLanguageTranscriptionEnabled();
    }

    @Override
    public boolean isReceiveSpokenLanguageContentEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isReceiveSpokenLanguageContentEnabled();
    }

    @Override
    public boolean isRequestToStartLiveTranscriptionEnabled() {
        // 0 gives true; any other code is logged and gives false.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().isRequestToStartLiveTranscriptionEnabled();
        if (ret != 0) {
            Logger2.error(TAG, "isSaveCCEnabled bridge error = %d", ret);
            return false;
        }
        return true;
    }

    @Override
    public boolean isSupportRequestCaptions() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isSupportRequestCaptions();
    }

    @Override
    public boolean isSupportTranslationWhenRequestToStartCaptions() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isSupportTranslationWhenRequestToStartCaptions();
    }

    @Override
    public boolean isTextLiveTranslationEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isTextLiveTranslationEnabled();
    }

    @Override
    public void removeListener(InMeetingLiveTranscriptionListener l) {
        listeners.remove(l);
    }

    @Override
    public MobileRTCSDKError requestToStartCaptions(boolean enableTranslation) {
        // The translation choice is passed straight to the helper, and its code is logged on
        // failure and mapped to the returned error.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().requestToStartCaptions(enableTranslation);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "requestToStartCaptions, enableTranslation = " + enableTranslation + " fail for: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError requestToStartLiveTranscription(boolean enableTranscriptionTrans) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().requestToStartLiveTranscription(enableTranscriptionTrans);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "requestToStartLiveTranscription error: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    @Deprecated
    public MobileRTCSDKError setMeetingSpokenLanguage(int index) {
        // This single-argument form forwards with notify set to false, so it behaves exactly like
        // the two-argument call with notify false.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setMeetingSpokenLanguage(index, false);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "setMeetingSpeakingLanguage " + index + " fail for: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setMeetingSpokenLanguage(int index, boolean notify) {
        // Same path as the single-argument form, but the caller chooses notify.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setMeetingSpokenLanguage(index, notify);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "setMeetingSpeakingLanguage " + index + " fail for: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError setTranslationLanguage(int index) {
        // index is passed through without a range check in this method; the helper's code is
        // logged on failure and mapped to the result.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setTranslationLanguage(index);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "setTranslationLanguage " + index + " fail for: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError startLiveTranscription() {
        // Starting and stopping both go through setLiveTranscriptionStarted, with true here and
        // false in stopLiveTranscription.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setLiveTranscriptionStarted(true);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "startLiveTranscription error: " + ret);
        } else {
            // Only a successful start marks the shared storage as started by the local user; a
            // failed start leaves the storage unchanged.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setCloseCaptionStartedByMySelf(true);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError stopLiveTranscription() {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().setLiveTranscriptionStarted(false);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "stopLiveTranscription error: " + ret);
        }else {
            // After a successful stop, and only in Zoom UI mode with multi-language transcription
            // enabled, the shared caption display type is set to -1; in every other case the
            // stored type is left as it was.
            if (SdkModeChecker.isSDKZoomUIMode() && isMultiLanguageTranscriptionEnabled()) {
                ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(-1);
            }
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError withdrawCCPrivilege(long userID) {
        // Mirror of assignCCPrivilege: the native code is logged with the user id on failure and
        // then mapped.
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().withdrawCCPrivilege(userID);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "withdrawCCPrivilege: " + userID + " bridge error = %d", ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    /**
     * Shared by both request handlers. The translation-on variant passes -1, and the
     * translation-off variant passes the caller's language id after rejecting -1. The handlers use
     * the returned error to decide whether to mark the request processed.
     */
    public MobileRTCSDKError approveCaptionsForLanguage(int languageId) {
        int ret = ZoomMeetingSDKCloseCaptionHelper.getInstance().approveStartCaptionsRequest(languageId);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "approveStartCaptionsRequest, languageId = " + languageId + " fail for: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }


    /**
     * Receives the handler's flag by value and only reads it, so setting the flag is left to the
     * handler. Returns true, and logs, when the request was already approved or denied.
     */
    private boolean checkAlreadyProcessed(boolean gotProcessed) {
        if (gotProcessed) {
            Logger2.error(TAG, "approve/deny not be executed for has processed before");
            return true;
        }
        return false;
    }


}
