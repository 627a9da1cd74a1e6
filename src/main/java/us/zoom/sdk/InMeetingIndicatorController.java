/*
 * Declares how callers register listeners for indicator items: each arrival or removal delivers a
 * handler that can show or hide that item's panel and reports its icon, name and item id.
 */
package us.zoom.sdk;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.interfaces.ZmMarker;

public interface InMeetingIndicatorController {

    public void addListener(InMeetingIndicatorListener l);

    public void removeListener(InMeetingIndicatorListener l);

    public interface InMeetingIndicatorListener extends ZmMarker {
        void onIndicatorItemReceived(InMeetingIndicatorHandler handler);
        void onIndicatorItemRemoved(InMeetingIndicatorHandler handler);
    }

    public interface InMeetingIndicatorHandler {

        MobileRTCSDKError hideIndicatorPanel();

        MobileRTCSDKError showIndicatorPanel(FragmentActivity activity);

        String getIndicatorIcon();

        String getIndicatorName();

        String getIndicatorItemId();
    }
}
