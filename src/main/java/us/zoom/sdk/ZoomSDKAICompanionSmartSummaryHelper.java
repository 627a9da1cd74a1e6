/*
 * Declares listener registration for smart-summary state, where each callback passes a handler for
 * the next action. A start request from another user comes with approve, decline and the sender's
 * id; the enabled-but-not-started state brings a start handler, and the started state brings a
 * stop handler.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface ZoomSDKAICompanionSmartSummaryHelper {

    public void addListener(InMeetingSmartSummaryListener l);

    public void removeListener(InMeetingSmartSummaryListener l);

    public interface InMeetingSmartSummaryListener extends ZmMarker {

        void onSmartSummaryStartRequestReceived(ZoomSDKApproveStartSmartSummaryHandler handler);

        void onSmartSummaryStateNotSupported();

        void onSmartSummaryStateSupportedButDisabled();

        void onSmartSummaryStateEnabledButNotStarted(ZoomSDKStartSmartSummaryHandler handler);

        void onSmartSummaryStateStarted(ZoomSDKStopSmartSummaryHandler h);

        void onFailedToStartSmartSummary(boolean bStopSmartSummaryCalledDueToEmptyTranscript);
    }

    public interface ZoomSDKApproveStartSmartSummaryHandler {
        MobileRTCSDKError approve();

        MobileRTCSDKError decline();

        long getSenderUserID();
    }

    public interface ZoomSDKStartSmartSummaryHandler {
        boolean isForRequest();

        MobileRTCSDKError startSmartSummary();
    }

    public interface ZoomSDKStopSmartSummaryHandler {

        MobileRTCSDKError stopSmartSummary();
    }
}
