/*
 * A smart name tag extension that repeats ZmOldUnitExtensionHelper's logic inline instead of
 * calling it. It shows only while the conference status has not disabled extensions, and it
 * resolves a user only for stream user units.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.common.meeting.render.units.StreamUserRenderUnit;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.component.businessline.meeting.render.extension.SmartNameTagRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public class ZmOldSmartNameTagRenderUnitExtension extends SmartNameTagRenderUnitExtension {
    @Override
    protected boolean allowShowExtension() {
        return !ConfInstMgr.getInstance().getConfStatusC().isExtensionDisabled();
    }

    @Override
    @Nullable
    protected UserInfo getSubscribedUser() {
        RenderUnit renderUnit = this.mHostUnit;
        // Any unit that is not a StreamUserRenderUnit, including a null host unit, yields no user.
        if (!(renderUnit instanceof StreamUserRenderUnit)) {
            return null;
        }
        StreamUserRenderUnit streamUserRenderUnit = (StreamUserRenderUnit) renderUnit;
        int confInstType = streamUserRenderUnit.getConfInstType();
        long userId = streamUserRenderUnit.getUserId();
        MeetingSDKMgr meetingSDKMgr = MeetingSDKMgr.INSTANCE;
        // Passes 65535 together with the unit's conf instance type, as ZmOldUnitExtensionHelper
        // does. The last argument to createUserInfoForMeeting is 0.
        ConfInstInfo confInst = meetingSDKMgr.getSdkContainer().getMeeting().newConfInstInfo(confInstType, 65535);
        return meetingSDKMgr.getSdkContainer().getUser().createUserInfoForMeeting(confInst, userId, 0L);
    }
}
