/*
 * An RTMS extension for the old video units whose three flags choose whether the icon, name and
 * count labels are enabled. The show gate and the subscribed user come from
 * ZmOldUnitExtensionHelper.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.RtmsRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public class ZmOldRTMSRenderUnitExtension extends RtmsRenderUnitExtension {
    /**
     * The flags go to the base unchanged, and the base class chooses the border parameters.
     */
    public ZmOldRTMSRenderUnitExtension(boolean isIconLabelEnabled, boolean isNameLabelEnabled, boolean isCountLabelEnabled) {
        super(isIconLabelEnabled, isNameLabelEnabled, isCountLabelEnabled);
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

    /**
     * Same three flags, plus a caller-supplied border parameter provider.
     */
    public ZmOldRTMSRenderUnitExtension(boolean isIconLabelEnabled, boolean isNameLabelEnabled, boolean isCountLabelEnabled, @NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(isIconLabelEnabled, isNameLabelEnabled, isCountLabelEnabled, borderParamProvider);
    }
}
