/*
 * Bridges emoji reactions and non-verbal feedback between the public controller interface and the
 * native emoji helper. Outgoing calls turn enum values into integer codes, call the helper, log
 * any non-success code and return it converted by SdkErrorHelper.toSdkError. Incoming events reach
 * sdkListener, which setEvent registers with the shared conference UI event handler. The listener
 * turns reaction codes back into enum values through toReactionType and forwards them to the
 * single eventListener. Feedback changes arrive as user status changes and are posted to the main
 * thread, where the user's current feedback is read and reported.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.biz_wrraper.utils.ConfPolicyUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKEmojiHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSettingHelper;
import us.zoom.sdk.IEmojiReactionController;
import us.zoom.sdk.IEmojiReactionControllerEvent;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKEmojiReactionType;

public class EmojiReactionControllerImpl implements IEmojiReactionController {
    private static final String LOG_TAG = "EmojiReactionControllerImpl";

    /**
     * Read by every callback in sdkListener at the moment it runs, so a null value silently drops
     * events.
     */
    IEmojiReactionControllerEvent eventListener;

    /**
     * Inverse of the mapping in sendEmojiReaction. Codes 1 to 6 map to Clap, Thumbsup, Heart, Joy,
     * Openmouth and Tada in that order, and any other code, including 0, gives None; for example a
     * received 3 becomes Heart.
     */
    private SDKEmojiReactionType toReactionType(int fromServer) {
        SDKEmojiReactionType type = SDKEmojiReactionType.None;
        switch (fromServer) {
            case 1:
                type = SDKEmojiReactionType.Clap;
                break;
            case 2:
                type = SDKEmojiReactionType.Thumbsup;
                break;
            case 3:
                type = SDKEmojiReactionType.Heart;
                break;
            case 4:
                type = SDKEmojiReactionType.Joy;
                break;
            case 5:
                type = SDKEmojiReactionType.Openmouth;
                break;
            case 6:
                type = SDKEmojiReactionType.Tada;
                break;
            default:
                type = SDKEmojiReactionType.None;
        }
        return type;
    }

    @Override
    public MobileRTCSDKError cancelEmojiFeedback() {
        int error = ZoomMeetingSDKEmojiHelper.getInstance().cancelEmojiFeedback();
        if (!SdkErrorHelper.isSuccess(error)) {
            Logger2.log(LOG_TAG, "cancelEmojiFeedback error: " + error);
        }
        return SdkErrorHelper.toSdkError(error);
    }

    @Override
    public boolean isEmojiReactionEnabled() {
        // Outside a meeting the native helper is not queried, and the answer is false.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }

        // One-element out parameter filled by the helper; Java starts it at false, so if the
        // helper does not write it the method returns false, and an error is only logged, not
        // reported.
        boolean[] retArray = new boolean[1];
        int error = ZoomMeetingSDKEmojiHelper.getInstance().isEmojiReactionEnabled(retArray);
        if (!SdkErrorHelper.isSuccess(error)) {
            Logger2.log(LOG_TAG, "isEmojiReactionEnabled error: " + error);
        }
        return retArray[0];
    }

    @Override
    public MobileRTCSDKError sendEmojiFeedback(MobileRTCEmojiFeedbackType type) {
        // Codes sent to the helper are Yes 2, No 3, SpeedUp 4, SlowDown 5, Away 9 and None 0. Any
        // other enum value returns an invalid-parameter error before any native call, and a null
        // type throws NullPointerException at the switch.
        int value = 0;
        switch (type) {
            case MobileRTCEmojiFeedbackType_Yes:
                value = 2;
                break;

            case MobileRTCEmojiFeedbackType_No:
                value = 3;
                break;

            case MobileRTCEmojiFeedbackType_SpeedUp:
                value = 4;
                break;

            case MobileRTCEmojiFeedbackType_SlowDown:
                value = 5;
                break;

            case MobileRTCEmojiFeedbackType_Away:
                value = 9;
                break;
            case MobileRTCEmojiFeedbackType_None:
                value = 0;
                break;
            default:
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;

        }
        int error = ZoomMeetingSDKEmojiHelper.getInstance().sendEmojiFeedback(value);
        if (!SdkErrorHelper.isSuccess(error)) {
            Logger2.log(LOG_TAG, "sendEmojiFeedback error: " + error);
        }
        return SdkErrorHelper.toSdkError(error);
    }

    @Override
    public MobileRTCSDKError sendEmojiReaction(SDKEmojiReactionType type) {
        // Permission is checked first, so when reactions are disabled or no meeting is running the
        // result is SDKERR_NO_PERMISSION even for a null or None type.
        if (!isEmojiReactionEnabled()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (type == null || type == SDKEmojiReactionType.None) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        // Codes mirror toReactionType, Clap 1 through Tada 6, so a Joy sent as 4 is decoded as Joy
        // on receipt; the default branch can't be reached after the None check above.
        int value = 0;
        switch (type) {
            case Clap:
                value = 1;
                break;

            case Thumbsup:
                value = 2;
                break;

            case Heart:
                value = 3;
                break;

            case Joy:
                value = 4;
                break;

            case Openmouth:
                value = 5;
                break;

            case Tada:
                value = 6;
                break;
            default:
                value = 0;
        }
        // The skin tone is set before every send from the value of
        // ConfPolicyUtils.getDefaultAudioPolicy, with -1 replaced by 1. A failure here is only
        // logged, the reaction is still sent, and only the send result is returned.
        int skinToneValue = ConfPolicyUtils.getDefaultAudioPolicy();
        if (skinToneValue == -1) {
            skinToneValue = 1;
        }
        int errorCode = ZoomMeetingSDKSettingHelper.getInstance().setReactionSkinTone(skinToneValue);
        if (!SdkErrorHelper.isSuccess(errorCode)) {
            Logger2.log(LOG_TAG, "sendEmojiReaction setReactionSkinTone error: " + errorCode);
        }
        int error = ZoomMeetingSDKEmojiHelper.getInstance().sendEmojiReaction(value);
        if (!SdkErrorHelper.isSuccess(error)) {
            Logger2.log(LOG_TAG, "sendEmojiReaction error: " + error);
        }
        return SdkErrorHelper.toSdkError(error);
    }

    @Override
    public void setEvent(IEmojiReactionControllerEvent e) {
        // Registration follows the argument: a non-null listener registers sdkListener with the
        // shared handler and null removes it, so no native events reach this object while no
        // listener is set.
        if (e != null) {
            SDKConfUIEventHandler.getInstance().addListener(sdkListener);
        } else {
            SDKConfUIEventHandler.getInstance().removeListener(sdkListener);
        }
        this.eventListener = e;
    }

    private SDKConfUIEventHandler.ISDKConfUIListener sdkListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public void onEmojiReactionReceived(long senderJoinID, int reactionType, int reactionSkinTone) {
            // The skin tone carried by the event is dropped; only the sender id and the decoded
            // type are forwarded.
            if (eventListener != null) {
                eventListener.onEmojiReactionReceived(senderJoinID, toReactionType(reactionType));
            }
        }

        @Override
        public void onEmojiReactionReceived(long senderJoinID, String reaction) {
        }

        @Override
        public void onEmojiReactionReceivedInWebinar(int[] arrayEmoji, int[] arraySkinTone, int[] arrayCount) {
            // Only arrayEmoji is used, and skin tones and counts are ignored. One callback fires
            // per entry, so an array {1, 1, 3} gives Clap, Clap, Heart.
            if (arrayEmoji == null || arrayEmoji.length == 0) {
                return;
            }
            if (eventListener != null) {
                for (int emoji : arrayEmoji) {
                    eventListener.onEmojiReactionReceivedInWebinar(toReactionType(emoji));
                }
            }
        }

        @Override
        public boolean onUserStatusChanged(int type, long nodeId, int oldStatus) {
            // The work is posted to the main thread and the method returns true at once, without
            // waiting for the posted task.
            MainThreadPoster.getMainHandler().post(() -> {
                // Checked inside the posted task, so a listener cleared before the task runs
                // receives nothing.
                if (eventListener == null) {
                    return;
                }

                if (!MeetingStateHelper.isInMeeting(true)) {
                    Logger2.log(LOG_TAG, "onUserStatusChanged isInMeeting false");
                    return;
                }

                // 48: the user's feedback changed
                if (type == 48) {
                    // Feedback is read from the participant's current state, not from oldStatus,
                    // so the reported value is whatever the user has when the task runs.
                    CmmUser userInfo = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(nodeId);
                    if (userInfo == null) {
                        return;
                    }
                    int feedback = userInfo.getFeedback();
                    MobileRTCEmojiFeedbackType mobileRTCEmojiFeedbackType = MeetingStateHelper.toEmojiFeedbackType(feedback);
                    Logger2.log(LOG_TAG, "CMD_USER_FEEDBACK_CHANGED mobileRTCEmojiFeedbackType: " + mobileRTCEmojiFeedbackType);
                    // A None result is reported as a cancel, and any other type as received
                    // feedback with that type.
                    if (mobileRTCEmojiFeedbackType == MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_None) {
                        eventListener.onEmojiFeedbackCanceled(nodeId);
                    } else {
                        eventListener.onEmojiFeedbackReceived(nodeId, mobileRTCEmojiFeedbackType);
                    }
                }
            });
            return true;
        }
    };
}
