/*
 * Render unit passed false flags, zero geometry and a new ErrorRenderer, then reports an illegal
 * state through ThrowUtils.
 */
package us.zoom.common.render.error;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.libtools.utils.ThrowUtils;

public class ErrorRenderUnit extends ZmBaseRenderUnit {

  public ErrorRenderUnit() {
    super(false, false, 0,0,0,0, new ErrorRenderer());
    ThrowUtils.throwIllegalState(new IllegalStateException("Should't reach here"));
  }
}
