/*
 * Gives the car the active user's name as the video status, never null because of safeString. It
 * also gives the first entry of the participant counts.
 */
package com.belrozo.videobox.auto;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.zauto.api.AutoMeetingInfoProvider;

import us.zoom.libtools.utils.StringUtils;

public class MeetingInfoProvider implements AutoMeetingInfoProvider {
    @NonNull
    @Override
    public String getVideoStatus() {
        return StringUtils.safeString(ZmVideoMultiInstHelper.getActiveUserName());
    }

    @Override
    public int getParticipantCount() {
        int[] participants = ConfHelper2.getParticipantCounts();
        // Only index 0 is used, the same value AutoMeetingCallback sends as call state.
        return participants[0];
    }
}
