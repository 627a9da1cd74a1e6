/*
 * Renderer whose constructor reports an illegal state through ThrowUtils and whose overrides do no
 * work. Every boolean method returns false, initRender and addPic return 0, and the void methods
 * have empty bodies. Any caller that gets past construction therefore sees failure or a zero
 * result, and no render state changes.
 */
package us.zoom.common.render.error;

import android.graphics.Rect;

import us.zoom.common.render.BaseRenderer;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.I420VideoMask;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.libtools.utils.ThrowUtils;

public class ErrorRenderer extends BaseRenderer {

  public ErrorRenderer() {
    // The ErrorRenderer is built as an argument to ErrorRenderUnit's super call, so this report
    // comes before the unit's own report.
    ThrowUtils.throwIllegalState(new IllegalStateException("Should't reach here"));
  }

  @Override
  public long initRender(ZmBaseRenderUnit unit) {
    // Returns 0 as the handle value, whatever unit is given.
    return 0;
  }

  @Override
  public boolean releaseRender(ZmBaseRenderUnit unit) {
    return false;
  }

  @Override
  public void updateRenderInfo(ZmBaseRenderUnit unit) {

  }


  @Override
  public void clearRenderRes(ZmBaseRenderUnit unit) {

  }

  @Override
  public long addPic(ZmBaseRenderUnit unit, int groupIndex, int[] intArray, int x, int y, int w, int h, int ws, int hs, int wd , int hd, int zorder, boolean isTexture) {
    return 0;
  }

  @Override
  public boolean updateRenderImage(ZmBaseRenderUnit unit, int width, int height, Rect rect) {
    return false;
  }

  @Override
  public boolean removeRenderImage(ZmBaseRenderUnit unit, int width, int height) {
    return false;
  }

  @Override
  public boolean setAspectMode(ZmBaseRenderUnit unit, int type) {
    return false;
  }

  @Override
  public void clearRender(ZmBaseRenderUnit unit) {

  }

  @Override
  public boolean bringToTop(ZmBaseRenderUnit unit) {
    return false;
  }

  @Override
  public void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int width, int height) {

  }

  @Override
  public void setRendererBackgroudColor(ZmBaseRenderUnit unit, int rgb) {

  }

  @Override
  public boolean setRemoveRendererBackground(ZmBaseRenderUnit unit, boolean remove) {
    return false;
  }

  @Override
  public boolean setVideoMask(ZmBaseRenderUnit unit, I420VideoMask mask, int type) {
    return false;
  }

  @Override
  public boolean clearVideoMask(ZmBaseRenderUnit unit) {
    return false;
  }

  @Override
  public boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit target) {
    return false;
  }

  @Override
  public boolean isVideoMaskCached(ZmBaseRenderUnit unit, I420BitmapMaskType maskType) {
    return false;
  }
}
