package us.zoom.internal.jni.bean;

/**
 * A request for raw live stream privilege, filled from native code.
 */
public class ReqRawLiveStreamPrivilegeParam {
    public String reqId;
    public long userId;
    public String userName;
    public String reqURL;
    public String reqName;
}
