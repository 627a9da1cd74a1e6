/*
 * Base delegate for one annotation render layer, chosen by the Zm2DLayerType each subclass passes
 * in. getRender resolves that layer's Zm2DRenderImplement through the module manager on each call,
 * so every accessor returns null or does nothing while no manager is attached. The surface
 * callbacks record the surface-destroyed flag through dispatchInfo inside runWithLock, and
 * availability and size changes also ask the renderer for a refresh.
 */
package us.zoom.feature.annotate.core.viewdelegate;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.ViewGroup;

import com.belrozo.zm2d.Zm2DLayerType;
import com.belrozo.zm2d.Zm2DRenderImplement;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.annotate.core.AnnoCallbacks;
import us.zoom.feature.annotate.core.info.AnnoInstanceKey;
import us.zoom.feature.annotate.core.inst.AnnoModule;
import us.zoom.feature.annotate.core.inst.AnnoModuleManager;
import us.zoom.feature.annotate.core.uicallback.AnnoGestureCallback;
import us.zoom.feature.annotate.core.view.AnnoLayoutHelper;
import us.zoom.feature.annotate.core.view.TextureDelegate;

public class TextureViewDelegate extends AnnoModule implements TextureDelegate {

    private static final String TAG = "AnnoTextureViewDelegate";
    /**
     * Picks the render layer used by getRender and by subclasses that query the layer directly.
     */
    protected final Zm2DLayerType layerType;

    public TextureViewDelegate(AnnoInstanceKey key, Zm2DLayerType layerType) {
        super(key);
        this.layerType = layerType;
    }


    /**
     * Skipped silently when no renderer can be resolved.
     */
    private void sendRefresh() {
        Zm2DRenderImplement render = getRender();
        if (render != null) {
            render.sendRefreshMessage();
        }
    }

    protected Zm2DRenderImplement getRender() {
        AnnoModuleManager c = getModuleManager();
        if (c != null) {
            return c.getRenderModule().getLayer(layerType).getZm2DRender();
        }
        return null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.runWithLock(() -> {
            AnnoModuleManager c = getModuleManager();
            if (c != null) {
                c.dispatchInfo(provide ->
                        provide.setSurfaceDestroyed(false));
            }
        });
        // Sent after the locked block, so the flag has already been set to false when the refresh
        // is requested.
        sendRefresh();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        sendRefresh();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger2.debug(TAG, "onSurfaceTextureDestroyed " + this);
        this.runWithLock(() -> {
            AnnoModuleManager c = getModuleManager();
            if (c != null) {
                c.dispatchInfo(provide ->
                        provide.setSurfaceDestroyed(true));
            }
        });
        return false;
    }

    public void updateFeedbackLayout(ViewGroup.LayoutParams layoutParams) {
        AnnoModuleManager c = this.getModuleManager();
        if (c != null) {
            // The share source id is captured once here and passed along with each offset the
            // layout helper reports.
            final long sourceId = c.getSession().getInstanceKey().getShareSourceId();
            // applyLayout hands back x, y, width and height, which go to the dialog callback only
            // if one is registered at that moment.
            AnnoLayoutHelper.applyLayout(c.getSession(), layoutParams, (x, y, width, height) -> {
                AnnoGestureCallback callback =
                        AnnoCallbacks.getInstance().getDialogCallback();
                if (callback != null) {
                    callback.updateFeedbackOffset(sourceId, x, y, width, height);
                }
            });
        }
    }

    @Override
    public Bitmap provideBitmap() {
        Zm2DRenderImplement render = getRender();
        if(render != null) {
            return render.getBitmap();
        }
        return null;
    }



    @Override
    public void refresh() {

    }
}
