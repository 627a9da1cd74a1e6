/*
 * Collects the route strings used to address activities, fragments and services by path. Each
 * value starts with one shared prefix, followed by an activity, fragment or service segment and
 * then a name. Any lookup keyed on one of these values needs the exact text, including its
 * spelling and letter case, so code should refer to the constants instead of retyping the strings.
 */
package us.zoom.zmsg.constants;

public class NavigationPaths {

    public static final String threadInChatActivityPath = "/zmsg/activity/threadInChatActivity";

    public static final String commentInChatActivityPath = "/zmsg/activity/commentInChatActivity";

    public static final String mmAudioPlayerPath = "/zmsg/activity/mmAudioPlayer";

    /**
     * The IM and meeting variants are separate keys, so code running in one context must use the
     * constant for that context.
     */
    public static final String threadInImFragmentPath = "/zmsg/fragment/threadInIm";

    public static final String threadInMeetingFragmentPath = "/zmsg/fragment/threadInMeeting";

    public static final String chatInputInImThreadPath = "/zmsg/fragment/chatInputInIMThread";

    public static final String chatInputInMeetingThreadPath = "/zmsg/fragment/chatInputInMeetingThread";

    public static final String commentsInImFragmentPath = "/zmsg/fragment/commentsInIm";

    public static final String chatsListFragmentPath = "/zmsg/fragment/chatsList";

    // navigator
    // navigationExecutor
    public static final String navigationExecutorForMobilePath = "/zmsg/service/navigationExecutorForMobile";

    /**
     * Mobile and tablet executors sit under separate keys, one path per form factor.
     */
    public static final String navigationExecutorForTabletPath = "/zmsg/service/navigationExecutorForTablet";

    // clientShortcutsControlFactory
    public static final String clientShortcutsControlFactoryForImPath = "/zmsg/service/clientShortcutsControlFactotyForIM";

    public static final String clientShortcutsControlFactoryForMeetingPath = "/zmsg/service/clientShortcutsControlFactotyForMeeting";

    // messageBodyCoding
    public static final String messageBodyCodingPath = "/zmsg/service/messageBodyCoding";

    // PathReplace
    public static final String pathReplaceForCommentsInImPath = "/zmsg/service/pathReplaceForCommentsInIm";

    /**
     * Three path-replace services, one for each fragment path declared above: comments in IM,
     * threads in IM and the chats list.
     */
    public static final String pathReplaceForThreadsInImPath = "/zmsg/service/pathReplaceForThreadsInIm";

    public static final String pathReplaceForChatsListPath = "/zmsg/service/pathReplaceForChatsList";

    // sessionCommunication
    public static final String sessionCommunicationPath = "/zmsg/service/sessionCommunication";

    // navigationExecutorFactory
    public static final String navigationExecutorFactoryPath = "/zmsg/service/navigationExecutorFactory";

    // pageFeatureEnabled
    public static final String pageFeatureEnabledPath = "/zmsg/service/pageFeatureEnabled";

    // navBarServiceFactory
    public static final String navBarServiceFactoryPath = "/zmsg/service/NavBarServiceFactory";

}
