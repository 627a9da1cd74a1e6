/*
 * Carries a minimum and maximum question length together with the error code from obtaining them.
 * All three are set once by the constructor and only read afterwards. toString prints all three
 * fields.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKQuestionCharactersLength;

public class SDKQuestionCharactersLengthImpl implements SDKQuestionCharactersLength {

    private int minLen;
    private int maxLen;
    private MobileRTCSDKError error;

    public SDKQuestionCharactersLengthImpl(int minLen, int maxLen, MobileRTCSDKError mobileRTCSDKError) {
        this.minLen = minLen;
        this.maxLen = maxLen;
        this.error = mobileRTCSDKError;
    }

    @Override
    public MobileRTCSDKError getError() {
        return error;
    }

    @Override
    public int getMaxLen() {
        return maxLen;
    }

    @Override
    public int getMinLen() {
        return minLen;
    }

    @Override
    public String toString() {
        return "SDKQuestionCharactersLength{" +
                "minLen=" + minLen +
                ", maxLen=" + maxLen +
                ", error=" + error +
                '}';
    }
}
