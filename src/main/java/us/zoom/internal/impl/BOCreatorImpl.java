/*
 * Wraps a native breakout-room creator handle. Every operation first checks that the handle is
 * non-zero and returns a failure value if it is not: false, null, SERVICE_FAILED or the none
 * status. Otherwise it delegates to the BOController singleton, passing the handle. release zeroes
 * the handle and unregisters the controller listener, so later calls fail fast without reaching
 * the controller. Options are converted in both directions between BOOption and BOConfigData, and
 * setEvent installs one listener that reposts each controller callback to the main thread for the
 * current event.
 */
package us.zoom.internal.impl;

import java.util.List;

import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.BOController;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.BOConfigData;
import us.zoom.sdk.BOOption;
import us.zoom.sdk.BOStopCountdown;
import us.zoom.sdk.IBOCreator;
import us.zoom.sdk.IBOCreatorEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreAssignBODataStatus;

public class BOCreatorImpl implements IBOCreator {

    private static final String logTag = "BOCreatorImpl";

    /**
     * Zero means released, and every public method guards on it before delegating.
     */
    private long nativeHandle;
    /**
     * Read again inside each posted runnable, so replacing or clearing it also affects callbacks
     * that are already queued.
     */
    private IBOCreatorEvent event;
    /**
     * Non-null only while an event is set; setEvent creates it once and reuses it for later
     * non-null events.
     */
    private BOController.BOControllerListener boListener;

    public BOCreatorImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Zeroing the handle makes every later public call return its failure value. Removing the
     * listener stops further controller callbacks from being posted to the event.
     */
    protected void release() {
        this.nativeHandle = 0;
        BOController.getInstance().removeListener(boListener);
    }

    @Override
    public boolean assignUserToBO(String boId, String userId) {
        if (nativeHandle == 0) {
            return false;
        }
        return BOController.getInstance().assignUserToBO(boId, userId, nativeHandle);
    }

    @Override
    public String createBO(String boName) {
        if (nativeHandle == 0) {
            return null;
        }
        return BOController.getInstance().createBO(boName, nativeHandle);
    }

    @Override
    public boolean createBreakoutRoom(String roomName) {
        if (nativeHandle == 0) {
            return false;
        }
        return BOController.getInstance().createBreakoutRoom(nativeHandle, roomName);
    }

    @Override
    public MobileRTCSDKError createGroupBO(List<String> groupUserName) {
        if (nativeHandle == 0) {
            // Unlike the boolean methods, this one reports the released case as SERVICE_FAILED.
            return MobileRTCSDKError.SDKERR_SERVICE_FAILED;
        }
        return BOController.getInstance().createGroupBO(groupUserName, nativeHandle);
    }

    @Override
    public boolean createWebinarBo(List<String> groupUserName) {
        if (nativeHandle == 0) {
            return false;
        }
        return BOController.getInstance().createWebinarBo(groupUserName, nativeHandle);
    }

    /**
     * Maps the native stop wait, in seconds, to the countdown enum. Only 10, 15, 30, 60 and 120
     * have a constant, so any other value, for example 0 or 45, becomes NOT_COUNTDOWN. Through
     * setBOOption, 45 therefore comes back as 0.
     */
    public static BOOption toBOOption(BOConfigData boConfigData) {
        BOOption boOption = new BOOption();
        switch (boConfigData.stopWaitingSeconds) {
            case 10:
                boOption.countdown = BOStopCountdown.COUNTDOWN_SECONDS_10;
                break;
            case 15:
                boOption.countdown = BOStopCountdown.COUNTDOWN_SECONDS_15;
                break;
            case 30:
                boOption.countdown = BOStopCountdown.COUNTDOWN_SECONDS_30;
                break;
            case 60:
                boOption.countdown = BOStopCountdown.COUNTDOWN_SECONDS_60;
                break;
            case 120:
                boOption.countdown = BOStopCountdown.COUNTDOWN_SECONDS_120;
                break;
            default:
                boOption.countdown = BOStopCountdown.NOT_COUNTDOWN;
                break;
        }
        // These field copies mirror the ones in setBOOption. A field added to only one of the two
        // methods is lost on a read-then-set round trip.
        boOption.isParticipantCanChooseBO = boConfigData.isParticipantCanChooseBO;
        boOption.isParticipantCanReturnToMainSessionAtAnyTime = boConfigData.isParticipantCanReturnToMainSessionAtAnyTime;
        boOption.isAutoMoveAllAssignedParticipantsEnabled = boConfigData.isAutoMoveAllAssignedParticipantsEnabled;

        boOption.isBOTimerEnabled = boConfigData.isBOTimerEnabled;
        boOption.isTimerAutoStopBOEnabled = boConfigData.isTimerAutoStopBOEnabled;
        boOption.timerDuration = boConfigData.timerDuration;

        boOption.isAttendeeContained = boConfigData.isAttendeeContained;
        boOption.isPanelistCanChooseBO = boConfigData.isPanelistCanChooseBO;
        boOption.isAttendeeCanChooseBO = boConfigData.isAttendeeCanChooseBO;

        boOption.isUserConfigMaxRoomUserLimitsEnabled = boConfigData.isUserConfigMaxRoomUserLimitsEnabled;
        boOption.nUserConfigMaxRoomUserLimits = boConfigData.nUserConfigMaxRoomUserLimits;
        return boOption;
    }

    @Override
    public BOOption getBOOption() {
        if (nativeHandle == 0) {
            return null;
        }
        BOConfigData configData = BOController.getInstance().getBOOption(nativeHandle);
        // A null config from the controller is returned as null, not as a default BOOption.
        if (configData == null) {
            return null;
        }
        return toBOOption(configData);
    }

    @Override
    public PreAssignBODataStatus getWebPreAssignBODataStatus() {
        if (nativeHandle == 0) {
            // A released creator reports the none status rather than an error value.
            return PreAssignBODataStatus.PreAssignBODataStatus_none;
        }
        return BOController.getInstance().getWebPreAssignBODataStatus(nativeHandle);
    }

    @Override
    public boolean isWebPreAssignBOEnabled() {
        if (nativeHandle == 0) {
            return false;
        }
        return BOController.getInstance().isWebPreAssignBOEnabled(nativeHandle);
    }

    @Override
    public boolean removeBO(String boId) {
        if (nativeHandle == 0) {
            return false;
        }
        return BOController.getInstance().removeBO(boId, nativeHandle);
    }

    @Override
    public boolean removeUserFromBO(String boId, String userId) {
        if (nativeHandle == 0) {
            return false;
        }
        return BOController.getInstance().removeUserFromBO(boId, userId, nativeHandle);
    }

    @Override
    public MobileRTCSDKError requestAndUseWebPreAssignBOList() {
        if (nativeHandle == 0) {
            return MobileRTCSDKError.SDKERR_SERVICE_FAILED;
        }
        // The raw integer is kept so a failure can be logged with its native code before
        // conversion.
        final int err = BOController.getInstance().requestAndUseWebPreAssignBOList(nativeHandle);
        if (!SdkErrorHelper.isSuccess(err)) {
            Logger2.error(logTag, "requestAndUseWebPreAssignBOList error: " + err);
        }
        return SdkErrorHelper.toSdkError(err);
    }

    /**
     * A released creator or a null option returns false before any native config is built.
     */
    @Override
    public boolean setBOOption(BOOption boOption) {
        if (nativeHandle == 0 || boOption == null) {
            return false;
        }

        // countdown
        int stopWaitingSeconds;
        // This is the inverse of the mapping in toBOOption: for example COUNTDOWN_SECONDS_30
        // becomes 30 and NOT_COUNTDOWN becomes 0. Any constant not listed makes the method return
        // false without calling the controller.
        switch (boOption.countdown) {
            case COUNTDOWN_SECONDS_10:
                stopWaitingSeconds = 10;
                break;
            case COUNTDOWN_SECONDS_15:
                stopWaitingSeconds = 15;
                break;
            case COUNTDOWN_SECONDS_30:
                stopWaitingSeconds = 30;
                break;
            case COUNTDOWN_SECONDS_60:
                stopWaitingSeconds = 60;
                break;
            case COUNTDOWN_SECONDS_120:
                stopWaitingSeconds = 120;
                break;
            case NOT_COUNTDOWN:
                stopWaitingSeconds = 0;
                break;
            default:
                return false;
        }

        // set bo option
        BOConfigData configData = new BOConfigData();

        configData.stopWaitingSeconds = stopWaitingSeconds;
        configData.isParticipantCanChooseBO = boOption.isParticipantCanChooseBO;
        configData.isParticipantCanReturnToMainSessionAtAnyTime = boOption.isParticipantCanReturnToMainSessionAtAnyTime;
        configData.isAutoMoveAllAssignedParticipantsEnabled = boOption.isAutoMoveAllAssignedParticipantsEnabled;

        configData.isBOTimerEnabled = boOption.isBOTimerEnabled;
        configData.isTimerAutoStopBOEnabled = boOption.isTimerAutoStopBOEnabled;
        configData.timerDuration = boOption.timerDuration;

        configData.isAttendeeContained = boOption.isAttendeeContained;
        configData.isPanelistCanChooseBO = boOption.isPanelistCanChooseBO;
        configData.isAttendeeCanChooseBO = boOption.isAttendeeCanChooseBO;

        configData.isUserConfigMaxRoomUserLimitsEnabled = boOption.isUserConfigMaxRoomUserLimitsEnabled;
        configData.nUserConfigMaxRoomUserLimits = boOption.nUserConfigMaxRoomUserLimits;

        return BOController.getInstance().setBOOption(configData, nativeHandle);
    }

    /**
     * Keeps at most one controller listener per creator. A null event unregisters and drops it; a
     * non-null event reuses the existing listener or creates and registers one.
     */
    @Override
    public void setEvent(IBOCreatorEvent event) {
        this.event = event;
        if (event == null) {
            BOController.getInstance().removeListener(boListener);
            boListener = null;
        } else if (boListener == null) {
            boListener = new BOController.SimpleBOControllerListener() {
                @Override
                public void onBOCreateSuccess(final String boId) {
                    // Checked before posting so nothing is posted when no event is set, and
                    // checked again on the main thread because the event may be cleared in
                    // between.
                    if (BOCreatorImpl.this.event != null) {
                        MainThreadPoster.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                // Copied to a local so the null check and the call use the same
                                // reference, even if setEvent runs while this runnable executes.
                                final IBOCreatorEvent tmp = BOCreatorImpl.this.event;
                                if(tmp != null) {
                                    tmp.onBOCreateSuccess(boId);
                                }
                            }
                        });
                    }
                }

                // This callback and the three after it follow the same check-post-recheck pattern
                // and pass their arguments unchanged to the matching IBOCreatorEvent method.
                @Override
                public void onCreateBOResponse(final boolean success, final String message) {
                    if (BOCreatorImpl.this.event != null) {
                        MainThreadPoster.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                final IBOCreatorEvent tmp = BOCreatorImpl.this.event;
                                if(tmp != null) {
                                    tmp.onCreateBOResponse(success, message);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onRemoveBOResponse(final boolean success, final String message) {
                    if (BOCreatorImpl.this.event != null) {
                        MainThreadPoster.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                final IBOCreatorEvent tmp = BOCreatorImpl.this.event;
                                if(tmp != null) {
                                    tmp.onRemoveBOResponse(success, message);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onUpdateBONameResponse(final boolean success, final String message) {
                    if (BOCreatorImpl.this.event != null) {
                        MainThreadPoster.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                final IBOCreatorEvent tmp = BOCreatorImpl.this.event;
                                if(tmp != null) {
                                    tmp.onUpdateBONameResponse(success, message);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onWebPreAssignBODataDownloadStatusChanged(final PreAssignBODataStatus status) {
                    if (BOCreatorImpl.this.event != null) {
                        MainThreadPoster.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                final IBOCreatorEvent tmp = BOCreatorImpl.this.event;
                                if(tmp != null) {
                                    tmp.onWebPreAssignBODataDownloadStatusChanged(status);
                                }
                            }
                        });
                    }
                }
            };
            // Registered only when it is first created. It stays registered until setEvent(null)
            // or release removes it.
            BOController.getInstance().addListener(boListener);
        }
    }

    /**
     * The boolean is only what the controller returns synchronously; the listener forwards
     * onUpdateBONameResponse to the event separately.
     */
    @Override
    public boolean updateBOName(String boId, String newName) {
        if (nativeHandle == 0) {
            return false;
        }
        return BOController.getInstance().updateBOName(boId, newName, nativeHandle);
    }
}
