package us.zoom.common.render.units;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.FrameLayout;

import java.util.List;

import us.zoom.common.render.RenderOperation;
import us.zoom.common.render.extensions.RenderExtension;
import us.zoom.common.render.views.ZmAbsRenderView;

/**
 * One drawing area of a render view, backed by a native renderer; its extensions draw over it.
 */
public interface RenderUnit {
    String getId();

    void setId(String id);

    boolean init(ZmAbsRenderView view, RenderUnitArea area, int groupIndex, int viewWidth, int viewHeight);

    boolean release();

    long getRenderInfo();

    boolean isInRunning();

    boolean stopRunning(boolean clearRender);

    RenderUnitArea getRenderUnitArea();

    ZmAbsRenderView getAttachedView();

    FrameLayout getCover();

    Rect getRenderContentRect();

    void updateRenderInfo(RenderUnitArea area);

    void associatedSurfaceSizeChanged(int width, int height);

    void addExtension(RenderExtension extension);

    void setRoundCorner(int radius);

    boolean setAspectMode(int aspectMode);

    void startOrStopExtensions(boolean start);

    long addRenderImage(Bitmap bmp, Rect destRect, int unitUniqueId);

    boolean removeRenderImage(int unitUniqueId);

    int[] addSmartNameTagImage(Bitmap bmp, Rect destRect, int unitUniqueId);

    void doRenderOperations(List<RenderOperation> renderOProList);

    /** Refreshes the unit: its native render info and what its extensions draw. */
    void updateUnit();
}
