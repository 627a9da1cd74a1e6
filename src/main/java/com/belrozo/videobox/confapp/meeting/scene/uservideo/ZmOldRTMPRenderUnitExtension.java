/*
 * An RTMP extension for the old video units that shows only while extensions are enabled. It gets
 * its user through ZmOldUnitExtensionHelper, which works only on stream user units.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.Nullable;

import us.zoom.component.businessline.meeting.render.extension.RtmpRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public class ZmOldRTMPRenderUnitExtension extends RtmpRenderUnitExtension {
    @Override
    protected boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Override
    @Nullable
    protected UserInfo getSubscribedUser() {
        return ZmOldUnitExtensionHelper.getSubscribedUser(this.mHostUnit);
    }
}
