package com.belrozo.videobox.confapp.premeeting;

/**
 * One of the three webinar join messages that arrived while the conference activity was in the
 * background: JB_WEBINAR_NEED_REGISTER (needRegister is its payload), JB_WEBINAR_LITE_REGREQUIRED
 * (liteRegRequired) or JB_WEBINAR_NEED_INPUT_SCREEN_NAME (needInputScreenName).
 */
public class ZmWebinarRegisterParm {
    private final int instType;
    private final boolean needRegister;
    private final boolean liteRegRequired;
    private final boolean needInputScreenName;

    public ZmWebinarRegisterParm(int instType, boolean needRegister, boolean liteRegRequired) {
        this(instType, needRegister, liteRegRequired, false);
    }

    public ZmWebinarRegisterParm(int instType, boolean needRegister, boolean liteRegRequired, boolean needInputScreenName) {
        this.instType = instType;
        this.needRegister = needRegister;
        this.liteRegRequired = liteRegRequired;
        this.needInputScreenName = needInputScreenName;
    }

    public int getInstType() {
        return instType;
    }

    public boolean isNeedRegister() {
        return needRegister;
    }

    public boolean isLiteRegRequired() {
        return liteRegRequired;
    }

    public boolean isNeedInputScreenName() {
        return needInputScreenName;
    }
}
