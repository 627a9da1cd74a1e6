/*
 * Returns fixed border parameters for a render unit. The active color is parsed once from a hex
 * string, the normal color and corner radius are 0, and the 2 dp stroke width is converted to
 * pixels once at class load.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Color;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.libtools.utils.UiUtils;

public class SmartNameTagBorderStyle implements ZmBaseRenderUnitExtension.BorderParamProvider {
    private static final int ACTIVE_COLOR = Color.parseColor("#FF23D959");
    private static final int NORMAL_COLOR = 0;
    private static final int ROUND_RADIUS = 0;
    /**
     * Computed once at class load from ZmMeetingManager.appContext.
     */
    private static final int STROKE_WIDTH = UiUtils.dpToPxWithContext(ZmMeetingManager.appContext, 2.0f);

    @Override
    public int getBorderActiveColor() {
        return ACTIVE_COLOR;
    }

    @Override
    public int getBorderNormalColor() {
        // Returns the literal 0, the same value as NORMAL_COLOR.
        return 0;
    }

    @Override
    public int getBorderRoundRadius() {
        return 0;
    }

    @Override
    public int getBorderStrokeWidth() {
        return STROKE_WIDTH;
    }
}
