package com.belrozo.zm2d;

/** Event sink of one 2D render layer: owns the layer's render and forwards drawing to the engine. */
public class Zm2DRenderEventSink {
    private final Zm2DRenderImplement zm2DRender;

    public Zm2DRenderEventSink(IZm2DDataProvider dataProvider, Zm2DLayerType layerType) {
        zm2DRender = new Zm2DRenderImplement(dataProvider, layerType);
    }

    public Zm2DRenderImplement getZm2DRender() {
        return zm2DRender;
    }

    public long getNativeHandle() {
        return zm2DRender.getNativeHandle();
    }

    public void addToMyDrawList(float x, float y) {
        addToMyDrawListImpl(getNativeHandle(), x, y);
    }

    public void clear(int x, int y) {
        clearImpl(getNativeHandle(), x, y);
    }

    /** Whether the engine currently shows this layer. */
    public boolean isLayerVisible() {
        return isLayerVisibleImpl(getNativeHandle());
    }

    private native void addToMyDrawListImpl(long handle, float x, float y);
    private native void clearImpl(long handle, int x, int y);
    private native boolean isLayerVisibleImpl(long handle);
}
