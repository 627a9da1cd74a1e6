/*
 * Meeting-specific render unit extension. It shows its extension unless the conference status
 * marks extensions as hidden. It also decides whether the smart name tag count image fits, by
 * comparing the host unit's area with the GL view's area and checking the device and orientation.
 */
package us.zoom.common.meeting.render.extensions;

import android.content.Context;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.common.meeting.render.units.StreamUserRenderUnit;
import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class BaseMeetingRenderUnit extends ZmBaseRenderUnitExtension implements
        MeetingRenderExtension {

    private static final String TAG = "ZmBaseMeetingRenderUnit";

    public BaseMeetingRenderUnit(int index, BorderParamProvider borderParamProvider) {
        super(index, borderParamProvider);
    }

    @Override
    protected boolean allowShowExtension() {
        Logger2.log(TAG, "allowShowExtension() called");
        // Each call is logged, and the answer is read fresh from the conference status every time.
        return !ConfInstMgr.getInstance().getConfStatusC().isExtensionHidden();
    }

    /**
     * Checks whether the smart name tag count image should be shown, based on the
     * size of the host unit and the device.
     */
    protected boolean isNeedShowSmartNameTagCountImage() {
        // A host that is not a StreamUserRenderUnit, or that has no attached view or context,
        // gives false.
        StreamUserRenderUnit renderUnit = mHostUnit instanceof StreamUserRenderUnit ? (StreamUserRenderUnit) mHostUnit : null;
        boolean isMatch = false;
        if (renderUnit != null && renderUnit.getAttachedView() != null && renderUnit.getAttachedView().getContext() != null) {
            Context context = renderUnit.getAttachedView().getContext();
            int unitArea = renderUnit.getRenderUnitArea().getArea();//area
            // Example: a 1920x1080 view gives 2,073,600 / 4 = 518,400, so a 400x300 unit (120,000)
            // matches. A 1280x720 unit (921,600) matches only on a non-tablet device in portrait.
            int showArea = renderUnit.getAttachedView().getGLViewArea().getArea() / 4;
            if (showArea >= unitArea) {
                isMatch = true;
            } else if (!ZmDeviceUtils.isTabletNew() && !UiUtils.isLandscape(context)) {
                isMatch = true;
            }
        }
        return isMatch;
    }
}
