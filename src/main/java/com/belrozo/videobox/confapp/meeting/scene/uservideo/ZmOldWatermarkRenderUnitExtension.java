/*
 * A watermark extension for the old video units that inflates its own layout. It shows the
 * watermark whenever SDKDimensionMgr has watermarking enabled, and otherwise lets the base class
 * decide. The subscribed user comes from ZmOldUnitExtensionHelper. The single-argument constructor
 * uses a new EmojiBorderStyle as the border provider.
 */
package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.sdk.SDKDimensionMgr;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.render.extension.EmojiBorderStyle;
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderUnitExtension;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.videomeetings.R;

public class ZmOldWatermarkRenderUnitExtension extends WatermarkRenderUnitExtension {
    public ZmOldWatermarkRenderUnitExtension(int visibleOnType) {
        this(visibleOnType, new EmojiBorderStyle());
    }

    @Override
    protected boolean canShowWatermark() {
        // The SDK setting can only force the watermark on. When it is off, the base class's
        // decision stands.
        if (SDKDimensionMgr.getInstance().isWatermarkEnabled()) {
            return true;
        }
        return super.canShowWatermark();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.zm_layout_video_unit_old_watermark;
    }

    @Override
    @Nullable
    protected UserInfo getSubscribedUser() {
        return ZmOldUnitExtensionHelper.getSubscribedUser(this.mHostUnit);
    }

    public ZmOldWatermarkRenderUnitExtension(int visibleOnType, @NonNull ZmBaseRenderUnitExtension.BorderParamProvider borderParamProvider) {
        super(visibleOnType, borderParamProvider);
    }
}
