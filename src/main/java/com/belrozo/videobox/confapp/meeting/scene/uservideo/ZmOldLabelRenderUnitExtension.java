/*
 * A label extension for the old video units. Its five flags choose which labels the base class
 * enables: name, audio, network, audio connection and smart name tag. Both the show gate and the
 * user whose data fills the labels come from ZmOldUnitExtensionHelper. As a result, labels stay
 * off while the conference disables extensions, and non-stream units have no user.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.LabelRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

public class ZmOldLabelRenderUnitExtension extends LabelRenderUnitExtension {
    public ZmOldLabelRenderUnitExtension(boolean isNameLabelEnabled, boolean isAudioLabelEnabled, boolean isNetworkLabelEnabled, boolean isAudioConnectionLabelEnabled, boolean isSmartNameTagLabelEnabled) {
        super(isNameLabelEnabled, isAudioLabelEnabled, isNetworkLabelEnabled, isAudioConnectionLabelEnabled, isSmartNameTagLabelEnabled);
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
     * Takes the same five flags plus a caller-supplied border parameter provider, and passes all
     * of them to the base.
     */
    public ZmOldLabelRenderUnitExtension(boolean isNameLabelEnabled, boolean isAudioLabelEnabled, boolean isNetworkLabelEnabled, boolean isAudioConnectionLabelEnabled, boolean isSmartNameTagLabelEnabled, @NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(isNameLabelEnabled, isAudioLabelEnabled, isNetworkLabelEnabled, isAudioConnectionLabelEnabled, isSmartNameTagLabelEnabled, borderParamProvider);
    }
}
