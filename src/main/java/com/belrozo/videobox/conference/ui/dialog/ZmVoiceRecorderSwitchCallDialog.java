/*
 * Moves from the current meeting to another call. It finishes the host activity, leaves the
 * default conference, and then either starts a reminder meeting or joins by URL with the given
 * screen name.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.Logger2;

public class ZmVoiceRecorderSwitchCallDialog extends ZmBaseSwitchCallDialog{
    private static final String TAG = "ZmVoiceRecorderSwitchCallDialog";

    @Override
    protected void switchCall(String urlAction, String screenName, boolean confidence, ReminderOption reminderOption) {
        Logger2.log(TAG, "switchCall() called with: urlAction = [" + urlAction + "], screenName = [" + screenName + "], confidence = [" + confidence + "], reminderOption = [" + reminderOption + "]");
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // If there is no activity, nothing happens at all, and the current conference is not
            // left.
            activity.finish();
            ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
            // A reminder option takes priority; the URL, screen name and confidence are used only
            // when it is null.
            if (reminderOption != null) {
                IntegrationActivity.startReminderMeeting(reminderOption);
            } else {
                JoinByURLActivity.switchCallTo(activity.getApplicationContext(), urlAction, screenName, confidence);
            }
        }
    }
}
