/*
 * Bridges Java to a native render manager through JNI. The object carries only the native handle
 * it was built with. Its renderer calls are native instance methods, and most of them take a
 * render info value from nativeCreateRender as their first argument to pick the renderer.
 */
package us.zoom.common.ps.jnibridge;

/**
 * Native PS render manager; renderers are known by the render info id nativeCreateRender returns.
 */
public class PSRenderMgr {
    /**
     * Set once by the constructor and never reassigned, so getNativeHandle returns the same value
     * for the object's whole lifetime.
     */
    private final long nativeHandle;

    /**
     * Package-private, so only code in this package can wrap a handle.
     */
    PSRenderMgr(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public native long nativeCreateRender(int renderType, boolean isKeyUnit, boolean needPostProcess, int groupIndex,
            int viewWidth, int viewHeight, int left, int top, int width, int height, int unitIndex);

    public native void nativeSetRendererBackgroundColor(long renderInfo, int color);

    public native void nativeClearRenderRes(long renderInfo);

    public native boolean nativeDestroyRender(long renderInfo);

    public native boolean nativeInsertUnder(long renderInfo, int targetUnitIndex);

    public native boolean nativeBringToTop(long renderInfo);

    /**
     * Takes the same view size, rectangle and unit index as nativeCreateRender, but for a renderer
     * that already exists.
     */
    public native void nativeUpdateRendererInfo(long renderInfo, int viewWidth, int viewHeight, int left, int top,
            int width, int height, int unitIndex);

    public native boolean nativeSetAspectMode(long renderInfo, int aspectMode);

    public native boolean nativeSetRemoveRendererBackground(long renderInfo, boolean enable);

    public native void nativeClearRender(long renderInfo);

    public native long nativeAddPic(long renderInfo, int index, int[] pixels, int bmpWidth, int bmpHeight, int alpha,
            int mask, int left, int top, int right, int bottom, int zOrder, boolean isAlphaFilter);

    /**
     * A picture is named by the index and zOrder it was added with in nativeAddPic; nativeMovePic
     * takes the same pair.
     */
    public native boolean nativeRemovePic(long renderInfo, int index, int zOrder);

    public native boolean nativeMovePic(long renderInfo, int index, int zOrder, int left, int top, int right, int bottom);

    public native void nativeGlViewSizeChanged(long renderInfo, int width, int height);
}
