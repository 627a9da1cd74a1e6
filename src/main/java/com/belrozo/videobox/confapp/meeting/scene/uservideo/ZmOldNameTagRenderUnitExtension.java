/*
 * A name tag extension for the old video units that takes its show gate and its subscribed user
 * from ZmOldUnitExtensionHelper. It is hidden while the conference disables extensions, and it
 * gets a user only from stream user units.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.NameTagRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public class ZmOldNameTagRenderUnitExtension extends NameTagRenderUnitExtension {
    public ZmOldNameTagRenderUnitExtension() {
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
     * Passes a caller-supplied border parameter provider to the base. The no-argument constructor
     * leaves the provider to the base class.
     */
    public ZmOldNameTagRenderUnitExtension(@NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(borderParamProvider);
    }
}
