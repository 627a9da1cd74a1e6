/*
 * Shared static helpers for the old render unit extensions. One is a gate that allows extensions
 * unless the conference status disables them. The other builds a UserInfo for the user shown by a
 * stream user render unit.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.common.meeting.render.units.StreamUserRenderUnit;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public class ZmOldUnitExtensionHelper {
    public static boolean allowShowExtension() {
        return !ConfInstMgr.getInstance().getConfStatusC().isExtensionDisabled();
    }

    @Nullable
    public static UserInfo getSubscribedUser(@Nullable RenderUnit renderUnit) {
        if (!(renderUnit instanceof StreamUserRenderUnit)) {
            return null;
        }
        StreamUserRenderUnit streamUserRenderUnit = (StreamUserRenderUnit) renderUnit;
        int confInstType = streamUserRenderUnit.getConfInstType();
        long userId = streamUserRenderUnit.getUserId();
        MeetingSDKMgr meetingSDKMgr = MeetingSDKMgr.INSTANCE;
        // Creates a new ConfInstInfo on every call; nothing is cached between calls.
        ConfInstInfo confInstInfo = meetingSDKMgr.getSdkContainer().getMeeting().newConfInstInfo(confInstType, 65535);
        return meetingSDKMgr.getSdkContainer().getUser().createUserInfoForMeeting(confInstInfo, userId, 0L);
    }
}
