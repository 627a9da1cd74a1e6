package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/**
 * Label extension gated by ZmOldUnitExtensionHelper. The five flags pass unchanged to
 * LabelRenderUnitExtension. Visibility follows the conference's extension-disabled state, and the
 * user comes from the host stream unit.
 */
public class ZmOldLabelRenderUnitExtension extends LabelRenderUnitExtension {
    public ZmOldLabelRenderUnitExtension(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        super(z, z2, z3, z4, z5);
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

    public ZmOldLabelRenderUnitExtension(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, @NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(z, z2, z3, z4, z5, borderParamProvider);
    }
}
