/*
 * Wraps the annotation content layer: besides starting its renderer, it exposes the name-tag
 * bitmap and its position from that renderer, and reads the session's draw config to tell whether
 * drawing is allowed or an old whiteboard is shown. Each method falls back to false, null or no
 * action when no module manager or renderer is available.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.belrozo.zm2d.Zm2DBitmapType;
import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;

import us.zoom.feature.annotate.core.info.AnnoDrawConfig;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;

public class ContentViewDelegate extends TextureViewDelegate {

    public ContentViewDelegate(AnnoInstanceKey key) {
        super(key, Zm2DLayerType.ANNO_CONTENT_LAYER);
    }

    /**
     * Valid means both coordinates are 0 or more, so (0, 7) passes and (-1, 7) fails.
     */
    public boolean isValidPoint(Point point) {
        return point.x > -1 && point.y > -1;
    }

    public void refreshContent() {
        AnnoModuleManager c = getModuleManager();
        if (c != null) {
            c.getRoleModule().refresh();
        }
    }

    public Bitmap getNameTagBitmap() {
        Zm2DRenderImplement render = getRender();
        if (render != null) {
            return render.getNameTagBitmap();
        }
        return null;
    }

    public Point getNameTagPos() {
        Zm2DRenderImplement render = getRender();
        if (render != null) {
            return render.getBitmapPos(Zm2DBitmapType.ZM2D_BITMAP_TYPE_NAME_TAG);
        }
        return null;
    }

    public void startRender() {
        // The renderer lookup and the start call run together inside runWithLock.
        this.runWithLock(() -> {
            Zm2DRenderImplement render = getRender();
            if(render != null) {
                render.onRenderStart();
            }
        });
    }

    public boolean isOldWhiteboard() {
        AnnoModuleManager c = getModuleManager();
        return c != null && c.getSession().getDrawConfig().drawType() == AnnoDrawConfig.AnnoDrawType.OLD_WB;
    }

    public boolean canDraw() {
        AnnoModuleManager c = getModuleManager();
        if(c != null) {
            // Only the presenter flag decides; the draw type is not consulted here.
            return c.getSession().getDrawConfig().presenter();
        }
        return false;
    }

}
