/*
 * Shows or hides the AAN panel and the AI Companion dynamic notice panel. Showing either takes a
 * FragmentActivity; hiding takes no argument.
 */
package us.zoom.sdk;

import androidx.fragment.app.FragmentActivity;

public interface InMeetingAANController {
    MobileRTCSDKError hideAANPanel();
    MobileRTCSDKError hideDynamicNoticeForAICompanionPanel();
    MobileRTCSDKError showAANPanel(FragmentActivity fragmentActivity);
    MobileRTCSDKError showDynamicNoticeForAICompanionPanel(FragmentActivity fragmentActivity);
}
