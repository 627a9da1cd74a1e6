/*
 * Receives conference UI events for the smart summary controller. Each relevant event is posted to
 * the main thread poster as a runnable that notifies the controller's listeners. The only state
 * kept is the controller reference, which the runnables read back through this listener.
 */
package us.zoom.internal.impl;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import com.belrozo.videobox.sdk.MainThreadPoster;

class SmartSummaryListener extends SDKConfUIEventHandler.SimpleSDKConfUIListener {

    final SmartSummaryController controller;

    SmartSummaryListener(SmartSummaryController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onConfStatusChanged2(int status, long addInfo) {
        // 274: smart summary status update
        if (status == 274 && MeetingStateHelper.isInMeeting(false)) {
            // The started flag is read now, on the calling thread, and carried in the runnable.
            // The method returns true for every status, matched or not.
            final boolean isStarted = controller.isSmartSummaryStarted();
            MainThreadPoster.getInstance().post(new StatusChangedRunnable(this, isStarted));
        }
        return true;
    }

    @Override
    public void onReceiveRequestToStartSummaryMsg(String encryptStr, long requestingUserId) {
        MainThreadPoster.getInstance().post(new PrivilegeRequestRunnable(this, encryptStr, requestingUserId));
    }

    @Override
    public void onReceiveStartSummaryRspMsg(boolean accepted, boolean isAcceptedBySelf) {
        MainThreadPoster.getInstance().post(
                new StartResponseRunnable(
                        this,
                        accepted,
                        isAcceptedBySelf
                )
        );
    }
}
