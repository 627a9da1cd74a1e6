/*
 * Declares smart summary control with a listener. canStartSmartSummary and
 * canRequestStartSmartSummary return MobileRTCSDKError rather than boolean, so a check yields a
 * reason as well as an answer. A privilege request reaches the listener with an
 * ISmartSummaryPrivilegeHandler, answered by accept, decline or ignore.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingSmartSummaryController {
    boolean isSmartSummaryStarted();
    MobileRTCSDKError canStartSmartSummary();
    MobileRTCSDKError startSmartSummary();
    MobileRTCSDKError stopSmartSummary();
    MobileRTCSDKError canRequestStartSmartSummary();
    MobileRTCSDKError requestStartSmartSummary();
    boolean isSmartSummaryEnabled();
    boolean isSmartSummarySupported();
    void addListener(InMeetingSmartSummaryListener listener);
    void removeListener(InMeetingSmartSummaryListener listener);

    public interface ISmartSummaryPrivilegeHandler {
        MobileRTCSDKError accept();
        MobileRTCSDKError decline();
        /**
         * Returns void, unlike accept and decline, which report a MobileRTCSDKError.
         */
        void ignore();
    }

    public interface InMeetingSmartSummaryListener extends ZmMarker {
        void onSmartSummaryPrivilegeRequested(long userId, ISmartSummaryPrivilegeHandler handler);
        void onSmartSummaryStartReqResponse(boolean accepted, boolean byMyself);
        void onSmartSummaryStatusChange(boolean isStarted);

    }
}
