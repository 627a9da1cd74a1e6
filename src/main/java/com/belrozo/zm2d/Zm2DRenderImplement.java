/*
 * Wraps one layer of the native 2D render engine behind the handle that the constructor gets from
 * nativeInit. Every later native call passes that handle back to the engine. Bitmaps are decoded
 * in Java or built by the engine, kept in fields, and handed to the engine together with the
 * ordinal of their Zm2DBitmapType. Starting, refreshing and update notices read their flags from
 * the data provider, and a refresh is skipped while the provider reports a destroyed canvas.
 */
package com.belrozo.zm2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import us.zoom.libtools.utils.AppContextHolder;

/** One layer of the native 2D render engine: its handle, its bitmaps and its render state. */
public class Zm2DRenderImplement {

    /** Told about the layer's rendering; extended by the annotation layers' listeners. */
    public interface IZm2DRenderImplementListener {
    }

    private final IZm2DDataProvider dataProvider;
    private final long nativeHandle;
    private IZm2DRenderImplementListener listener;
    private Bitmap fileBitmap;
    private Bitmap nameTagBitmap;

    public Zm2DRenderImplement(IZm2DDataProvider dataProvider, Zm2DLayerType layerType) {
        this.dataProvider = dataProvider;
        // The engine only sees the ordinal, so the order of Zm2DLayerType decides which layer is
        // created: ANNO_FEEDBACK_LAYER is 0 and ANNO_CONTENT_LAYER is 2.
        this.nativeHandle = nativeInit(layerType.ordinal());
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public void registerLister(IZm2DRenderImplementListener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    public void configFileBitmap(int resId) {
        fileBitmap = BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(), resId);
        if (fileBitmap != null) {
            // If the decode fails, fileBitmap stays null and the engine is not called.
            configBitmapImpl(nativeHandle, Zm2DBitmapType.ZM2D_BITMAP_TYPE_FILE.ordinal(), fileBitmap);
        }
    }

    public void configNameTagBitmap() {
        // The engine draws the name tag itself; a null result leaves nameTagBitmap null and skips
        // configuring it.
        nameTagBitmap = createNameTagBitmapImpl(nativeHandle);
        if (nameTagBitmap != null) {
            configBitmapImpl(nativeHandle, Zm2DBitmapType.ZM2D_BITMAP_TYPE_NAME_TAG.ordinal(), nameTagBitmap);
        }
    }

    public Bitmap getFileBitmap() {
        return fileBitmap;
    }

    public Bitmap getNameTagBitmap() {
        return nameTagBitmap;
    }

    public Bitmap getBitmap() {
        return getBitmapImpl(nativeHandle);
    }

    public Point getBitmapPos(Zm2DBitmapType type) {
        int[] pos = getBitmapPosImpl(nativeHandle, type.ordinal());
        // The engine answers with {x, y}, so {12, 40} becomes Point(12, 40); a null or shorter
        // array gives null, which callers must handle.
        return pos == null || pos.length < 2 ? null : new Point(pos[0], pos[1]);
    }

    public void setFileBitmapPos(float x, float y) {
        setBitmapPosImpl(nativeHandle, Zm2DBitmapType.ZM2D_BITMAP_TYPE_FILE.ordinal(), x, y);
    }

    public void onRenderStart() {
        // The presenter and rotation flags are read at each start, so a change takes effect only
        // at the next start.
        startRenderImpl(nativeHandle, dataProvider.isPresenter(), dataProvider.isRotateScreen());
    }

    public void onRenderStop() {
        stopRenderImpl(nativeHandle);
    }

    public void sendRefreshMessage() {
        if (!dataProvider.isAnyCanvasDestory()) {
            refreshImpl(nativeHandle);
        }
    }

    /** The layer's content changed: the engine redraws it and the provider learns of the update. */
    public void notifyLayerUpdated() {
        layerUpdatedImpl(nativeHandle);
        // The engine is told first, then the provider.
        dataProvider.onContentUpdated();
    }

    private native long nativeInit(int layerType);
    private native void configBitmapImpl(long handle, int bitmapType, Bitmap bitmap);
    private native Bitmap createNameTagBitmapImpl(long handle);
    private native Bitmap getBitmapImpl(long handle);
    private native int[] getBitmapPosImpl(long handle, int bitmapType);
    private native void setBitmapPosImpl(long handle, int bitmapType, float x, float y);
    private native void startRenderImpl(long handle, boolean isPresenter, boolean isRotateScreen);
    private native void stopRenderImpl(long handle);
    private native void refreshImpl(long handle);
    private native void layerUpdatedImpl(long handle);
}
