/*
 * Sets meeting UI options through a lazily created shared object from getInstance: the cloud
 * whiteboard switch, feedback and polling URLs, invitation domain and meeting topic.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native UI controller calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKUIControllerHelper {
    private static volatile ZoomMeetingSDKUIControllerHelper instance;

    private ZoomMeetingSDKUIControllerHelper() {
    }

    public static ZoomMeetingSDKUIControllerHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKUIControllerHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKUIControllerHelper();
                }
            }
        }
        return instance;
    }

    private native void enableCloudWhiteboardImpl(boolean enable);

    public void enableCloudWhiteboard(boolean enable) {
        // The two whiteboard calls return void, so callers get no Java-side result.
        enableCloudWhiteboardImpl(enable);
    }

    private native void setCloudWhiteboardFeedbackUrlImpl(String feedbackUrl);

    public void setCloudWhiteboardFeedbackUrl(String feedbackUrl) {
        setCloudWhiteboardFeedbackUrlImpl(feedbackUrl);
    }

    private native int setCustomizedInvitationDomainImpl(String domain);

    public int setCustomizedInvitationDomain(String domain) {
        // Unlike the whiteboard calls, these return the native int, and the string is passed
        // unchecked, including null or empty values.
        return setCustomizedInvitationDomainImpl(domain);
    }

    private native int setCustomizedPollingUrlImpl(String url, boolean alwaysShowInPopUp);

    public int setCustomizedPollingUrl(String url, boolean alwaysShowInPopUp) {
        // alwaysShowInPopUp travels with the URL in one native call.
        return setCustomizedPollingUrlImpl(url, alwaysShowInPopUp);
    }

    private native int setMeetingTopicImpl(String topic);

    public int setMeetingTopic(String topic) {
        // topic is forwarded as given.
        return setMeetingTopicImpl(topic);
    }
}
