/*
 * Allowed question length range, minimum and maximum, together with an error code.
 */
package us.zoom.sdk;

public interface SDKQuestionCharactersLength {
    MobileRTCSDKError getError();
    int getMaxLen();
    int getMinLen();
}
