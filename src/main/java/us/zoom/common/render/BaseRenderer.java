/*
 * Abstract renderer for ZmBaseRenderUnit objects. Subclasses supply the low-level operations such
 * as addPic, removeRenderImage and releaseRender, and this class builds bitmap helpers on top of
 * them. Each helper turns a Bitmap into an int pixel array and passes it to addPic with alpha 255,
 * index 0, the destination rectangle's left, top, right and bottom, and z-order 2. The helper then
 * recycles the bitmap, so callers must not use it afterwards.
 */
package us.zoom.common.render;

import android.graphics.Bitmap;
import android.graphics.Rect;

import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.I420VideoMask;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.utils.RenderingUtils;
import us.zoom.libtools.utils.ThrowUtils;

abstract public class BaseRenderer {

    /**
     * Every helper below uses this single z-order, so a filter and a plain image for the same unit
     * id occupy the same slot.
     */
    protected static final int DEFAULT_IMAGE_ZORDER = 2;

    public abstract long initRender(ZmBaseRenderUnit unit);

    public abstract void updateRenderInfo(ZmBaseRenderUnit unit);

    public abstract long addPic(ZmBaseRenderUnit unit, int unitUniqueId, int[] pixels, int width,
                                int height, int alpha, int index, int left, int top, int right, int bottom, int zOrder,
                                boolean isMask);

    public abstract boolean removeRenderImage(ZmBaseRenderUnit unit, int unitUniqueId, int zOrder);

    public abstract boolean updateRenderImage(ZmBaseRenderUnit unit, int unitUniqueId, int zOrder, Rect destRect);

    public abstract boolean bringToTop(ZmBaseRenderUnit unit);
    public abstract boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit target);

    public abstract void clearRender(ZmBaseRenderUnit unit);

    public abstract void clearRenderRes(ZmBaseRenderUnit unit);

    public abstract boolean releaseRender(ZmBaseRenderUnit unit);

    /**
     * Allowed only on units whose needPostProcess is true. Otherwise an IllegalStateException is
     * handed to ThrowUtils.rethrowRuntime, and 0 is returned if that call comes back. Any image at
     * z-order 2 for the id is removed first, and the pixels are added with the mask flag set.
     */
    public long addAlphaFilter(ZmBaseRenderUnit unit, Bitmap filterBitmap, Rect destRect, int unitUniqueId) {
        if (!unit.needPostProcess()) {
            ThrowUtils.rethrowRuntime(new IllegalStateException("cannot add filter on this render!"));
            return 0;
        }

        int[] pixels = RenderingUtils.getBitmapPixels(filterBitmap);
        // An empty pixel array returns 0 before anything is removed, and the bitmap is not
        // recycled on this path.
        if (pixels.length <= 0) {
            return 0;
        }

        removeRenderImage(unit, unitUniqueId, DEFAULT_IMAGE_ZORDER);

        long ret = addPic(unit, unitUniqueId, pixels, filterBitmap.getWidth(), filterBitmap.getHeight(),
                255, 0, destRect.left, destRect.top, destRect.right, destRect.bottom, DEFAULT_IMAGE_ZORDER, true);
        filterBitmap.recycle();
        return ret;
    }

    public boolean removeAlphaFilter(ZmBaseRenderUnit unit, int unitUniqueId) {
        return removeRenderImage(unit, unitUniqueId, DEFAULT_IMAGE_ZORDER);
    }

    /**
     * Follows the same flow as addAlphaFilter, without the post-process check and with the mask
     * flag off. Because both use z-order 2, adding an image for an id replaces an alpha filter
     * added for that id, and the reverse.
     */
    public long addRenderImage(ZmBaseRenderUnit unit, Bitmap bmp, Rect destRect, int unitUniqueId) {
        int[] pixels = RenderingUtils.getBitmapPixels(bmp);
        if (pixels.length <= 0) {
            return 0;
        }
        removeRenderImage(unit, unitUniqueId, DEFAULT_IMAGE_ZORDER);
        long ret = addPic(unit, unitUniqueId, pixels, bmp.getWidth(), bmp.getHeight(), 255,
                    0, destRect.left, destRect.top, destRect.right, destRect.bottom, DEFAULT_IMAGE_ZORDER, false);
        bmp.recycle();
        return ret;
    }

    /**
     * Unlike addRenderImage, this does not remove an existing image first. It discards addPic's
     * result and returns the pixel array it passed to addPic, or null when that array is empty.
     */
    public int[] addSmartNameTagImage(ZmBaseRenderUnit unit, Bitmap bmp, Rect destRect, int unitUniqueId) {
        int[] pixels = RenderingUtils.getBitmapPixels(bmp);
        if (pixels.length <= 0) {
            return null;
        }

        addPic(unit, unitUniqueId, pixels, bmp.getWidth(), bmp.getHeight(), 255,
                0, destRect.left, destRect.top, destRect.right, destRect.bottom, DEFAULT_IMAGE_ZORDER, false);
        bmp.recycle();
        return pixels;
    }

    public boolean removeRenderImage(ZmBaseRenderUnit unit, int unitUniqueId) {
        return removeRenderImage(unit, unitUniqueId, DEFAULT_IMAGE_ZORDER);
    }

    public boolean updateRenderImage(ZmBaseRenderUnit unit, int unitUniqueId, Rect destRect) {
        return updateRenderImage(unit, unitUniqueId, DEFAULT_IMAGE_ZORDER, destRect);
    }

    public abstract void setRendererBackgroudColor(ZmBaseRenderUnit unit, int bgColor);

    public abstract void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int width, int height);

    public abstract boolean setAspectMode(ZmBaseRenderUnit unit, int aspectRatio);

    public abstract boolean setVideoMask(ZmBaseRenderUnit unit, I420VideoMask videoMask, int frameRate);

    public abstract boolean clearVideoMask(ZmBaseRenderUnit unit);

    public abstract boolean isVideoMaskCached(ZmBaseRenderUnit unit, I420BitmapMaskType bitmapMask);

    public abstract boolean setRemoveRendererBackground(ZmBaseRenderUnit unit, boolean status);
}
