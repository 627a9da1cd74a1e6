/*
 * A border render extension that relies on ZmOldUnitExtensionHelper both for its visibility gate
 * and for the user it draws for. It shows only while the conference has not disabled extensions,
 * and it resolves a user only on stream user units.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.BorderRenderExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public class ZmOldBorderRenderUnitExtension extends BorderRenderExtension {
    public ZmOldBorderRenderUnitExtension() {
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
     * Hands a caller-supplied border parameter provider to the base. The no-argument constructor
     * leaves that choice to the base class.
     */
    public ZmOldBorderRenderUnitExtension(@NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(borderParamProvider);
    }
}
