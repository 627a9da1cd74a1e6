/*
 * Supplies fixed border settings to the render unit extension: a 16 radius, a parsed active
 * colour, a stroke width of 2 dp converted to pixels, and a transparent normal colour, so the
 * border shows only when active.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.graphics.Color;

import us.zoom.common.render.extensions.ZmBaseRenderUnitExtension;
import us.zoom.component.businessline.meeting.ZmMeetingManager;
import us.zoom.libtools.utils.UiUtils;

public class EmojiBorderStyle implements ZmBaseRenderUnitExtension.BorderParamProvider {
    private static final int BORDER_ROUND_RADIUS = 16;
    private static final int BORDER_ACTIVE_COLOR = Color.parseColor("#FF23D959");
    /**
     * Computed once when the class loads, from the application context's display density; later
     * density changes are not picked up.
     */
    private static final int BORDER_STROKE_WIDTH = UiUtils.dpToPxWithContext(ZmMeetingManager.appContext, 2.0f);

    @Override
    public int getBorderActiveColor() {
        return BORDER_ACTIVE_COLOR;
    }

    @Override
    public int getBorderStrokeWidth() {
        return BORDER_STROKE_WIDTH;
    }

    @Override
    public int getBorderNormalColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getBorderRoundRadius() {
        return BORDER_ROUND_RADIUS;
    }
}
