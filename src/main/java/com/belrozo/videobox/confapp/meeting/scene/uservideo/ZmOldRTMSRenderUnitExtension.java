package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/**
 * RTMS extension gated by ZmOldUnitExtensionHelper. Its three flags and the optional border
 * provider pass unchanged to RtmsRenderUnitExtension.
 */
public class ZmOldRTMSRenderUnitExtension extends RtmsRenderUnitExtension {
    public ZmOldRTMSRenderUnitExtension(boolean z, boolean z2, boolean z3) {
        super(z, z2, z3);
    }

    @Override
    protected boolean allowShowExtension() {
        return ZmOldUnitExtensionHelper.allowShowExtension();
    }

    @Override
    @Nullable
    protected UserInfo getSubscribedUser() {
        return ZmOldUnitExtensionHelper.getSubscribedUser(this.mHostUnit);
    }

    public ZmOldRTMSRenderUnitExtension(boolean z, boolean z2, boolean z3, @NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(z, z2, z3, borderParamProvider);
    }
}
