/*
 * Maps six phone push kinds to one strategy instance each, created when the enum loads;
 * getExecuteStrategy returns that same instance on every call.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushNewFaxStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPTTStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhoneMessageStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhonePBXCallStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhoneTransferPayloadStrategy;
import com.belrozo.videobox.push.strategy.ZMPushPhoneVoiceMailStrategy;

/**
 * 电话业务类型枚举
 */
public enum ZMPushPhoneEntry {

    PHONE_PBX_CALL(new ZMPushPhonePBXCallStrategy()),
    PHONE_MESSAGE(new ZMPushPhoneMessageStrategy()),
    PHONE_MESSAGE_TRANSFER_PAYLOAD(new ZMPushPhoneTransferPayloadStrategy()),
    /**
     * Wraps the strategy that reads the badge, voiceMail, mb and sendername values and shows the
     * voicemail notification.
     */
    PHONE_VOICE_MAIL(new ZMPushPhoneVoiceMailStrategy()),
    PHONE_NEW_FAX(new ZMPushNewFaxStrategy()),
    PHONE_PUSH_TO_TALK(new ZMPushPTTStrategy());

    /**
     * Each strategy is one shared instance, so any field a strategy sets persists across pushes of
     * that kind.
     */
    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushPhoneEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
