package com.belrozo.videobox.constant;

/**
 * A class to store the common navigation paths for zschedule module.
 */
public class ScheduleRoutePaths {

    /********************** Fragments *************************/

    public static final String imMeetingFragmentPath = "/zschedule/fragment/imMeeting";

    /**
     * Route strings are matched exactly, so changing any character here makes it a different
     * route.
     */
    public static final String imMyMeetingFragmentPath = "/zschedule/fragment/imMyMeeting";

    /********************** Services *************************/

    public static final String pathReplaceForIMMyMeeting = "/zschedule/service/pathReplaceForIMMyMeeting";

    /**
     * The service paths are kept under /zschedule/service, apart from the fragment paths above.
     */
    public static final String pathReplaceForIMMeeting = "/zschedule/service/pathReplaceForIMMeeting";
}
