package us.zoom.internal.jni.bean;

/**
 * The answer to a raw live stream privilege request, filled from native code.
 */
public class ReqLocalLiveStreamResult {
    public ReqRawLiveStreamPrivilegeParam param;
    public boolean isGrant;
    public boolean isTimeOut;
}
