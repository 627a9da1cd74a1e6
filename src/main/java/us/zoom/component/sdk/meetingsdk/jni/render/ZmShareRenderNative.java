/*
 * Drives a native share renderer for a conference instance. Most methods encode the ConfInstInfo
 * with ProtoUtils.encodeConfInstInfo and pass those bytes, together with a long renderer handle
 * and plain ints or flags, to a native method of matching shape. Every public method is guarded,
 * directly or through setRendererBackgroundColor, by MeetingSDKMgr.INSTANCE.isInitialized().
 * Before init, void methods do nothing and the others return false or 0L. The two mask-cache
 * methods take only an int key and skip encoding. The class holds no fields, so any renderer state
 * lives behind the natives.
 */
package us.zoom.component.sdk.meetingsdk.jni.render;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.render.RenderControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmShareRenderNative implements RenderControl {

    /**
     * Runs once per guarded call after the init check. Nothing is cached, so each call carries the
     * instance info as it is at that moment.
     */
    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    /**
     * Forwards aspectMode untouched to setAspectModeImpl and returns its boolean, or false before
     * init.
     */
    @Override
    public boolean setAspectMode(ConfInstInfo instInfo, long rendererInfo, int aspectMode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return setAspectModeImpl(instInfoBytes, rendererInfo, aspectMode);
    }

    /**
     * The void result gives callers no signal whether clearRendererResImpl ran or the guard
     * skipped it.
     */
    @Override
    public void clearRendererRes(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        clearRendererResImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns prepareRendererImpl's boolean, or false before init.
     */
    @Override
    public boolean prepareRenderer(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return prepareRendererImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns clearVideoMaskImpl's boolean, or false before init.
     */
    @Override
    public boolean clearVideoMask(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return clearVideoMaskImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns bringToTopImpl's boolean, or false before init.
     */
    @Override
    public boolean bringToTop(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return bringToTopImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns destroyRendererInfoImpl's boolean, or false before init.
     */
    @Override
    public boolean destroyRendererInfo(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return destroyRendererInfoImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Passes the handle to clearRendererImpl; does nothing before init.
     */
    @Override
    public void clearRenderer(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        clearRendererImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns createRendererInfoImpl's long, or 0L before init. The two flags and eight ints pass
     * through strictly by position. Because value1 to value8 are all int, reordering either this
     * signature or the native one compiles cleanly but silently shifts every meaning.
     */
    @Override
    public long createRendererInfo(ConfInstInfo instInfo, boolean flag1, boolean flag2, int value1, int value2,
            int value3, int value4, int value5, int value6, int value7, int value8) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        byte[] instInfoBytes = toBytes(instInfo);
        return createRendererInfoImpl(instInfoBytes, flag1, flag2, value1, value2, value3, value4, value5, value6,
                value7, value8);
    }

    /**
     * Passes value1 and value2 in order to setVideoMaskImpl and returns its boolean, or false
     * before init.
     */
    @Override
    public boolean setVideoMask(ConfInstInfo instInfo, long rendererInfo, int value1, int value2) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return setVideoMaskImpl(instInfoBytes, rendererInfo, value1, value2);
    }

    /**
     * Returns insertUnderImpl's boolean for the single int value, or false before init.
     */
    @Override
    public boolean insertUnder(ConfInstInfo instInfo, long rendererInfo, int value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return insertUnderImpl(instInfoBytes, rendererInfo, value);
    }

    /**
     * Forwards seven positional ints to updateRendererInfoImpl. As with createRendererInfo, their
     * order must match the native signature exactly, because the compiler cannot catch a swap
     * between int parameters.
     */
    @Override
    public boolean updateRendererInfo(ConfInstInfo instInfo, long rendererInfo, int value1, int value2, int value3,
            int value4, int value5, int value6, int value7) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return updateRendererInfoImpl(instInfoBytes, rendererInfo, value1, value2, value3, value4, value5, value6,
                value7);
    }

    /**
     * Returns isFirstFrameReceivedImpl's boolean, or false before init.
     */
    @Override
    public boolean isFirstFrameReceived(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return isFirstFrameReceivedImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Passes width and height in that order to glViewSizeChangedImpl; the Java side does no range
     * checks, so zero or negative sizes reach the native side unchanged.
     */
    @Override
    public void glViewSizeChanged(ConfInstInfo instInfo, long rendererInfo, int width, int height) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        glViewSizeChangedImpl(instInfoBytes, rendererInfo, width, height);
    }

    /**
     * Returns destroyRendererImpl's boolean, or false before init.
     */
    @Override
    public boolean destroyRenderer(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return destroyRendererImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Calls the native setRendererBackgroudColorImpl, whose spelling must stay as declared because
     * JNI binds by method name.
     */
    @Override
    public void setRendererBackgroundColor(ConfInstInfo instInfo, long rendererInfo, int color) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        setRendererBackgroudColorImpl(instInfoBytes, rendererInfo, color);
    }

    /**
     * The remove flag passes unchanged to setRemoveRendererBackgroundImpl; returns its boolean, or
     * false before init.
     */
    @Override
    public boolean setRemoveRendererBackground(ConfInstInfo instInfo, long rendererInfo, boolean remove) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return setRemoveRendererBackgroundImpl(instInfoBytes, rendererInfo, remove);
    }

    /**
     * Keyed only by maskKey with no ConfInstInfo, so no encoding happens. The answer comes from
     * isVideoMaskCachedImpl, or false before init.
     */
    @Override
    public boolean isVideoMaskCached(int maskKey) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isVideoMaskCachedImpl(maskKey);
    }

    /**
     * maskKey, the two ints and the maskData array go to saveVideoMaskCachedImpl unchanged. The
     * Java side does not check the array length against value1 and value2.
     */
    @Override
    public boolean saveVideoMaskCached(int maskKey, int value1, int value2, int[] maskData) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return saveVideoMaskCachedImpl(maskKey, value1, value2, maskData);
    }

    /**
     * Returns addPicImpl's long, or 0L before init. The int value, the picData array, nine
     * positional ints and the final flag keep their order exactly. Inserting or swapping an int
     * parameter here needs the same change in the native declaration.
     */
    @Override
    public long addPic(ConfInstInfo instInfo, long rendererInfo, int value, int[] picData,
            int value1, int value2, int value3, int value4, int value5, int value6,
            int value7, int value8, int value9, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return 0L;
        byte[] instInfoBytes = toBytes(instInfo);
        return addPicImpl(instInfoBytes, rendererInfo, value, picData, value1, value2, value3,
                value4, value5, value6, value7, value8, value9, flag);
    }

    /**
     * Forwards five positional ints to movePicImpl and returns its boolean, or false before init.
     */
    @Override
    public boolean movePic(ConfInstInfo instInfo, long rendererInfo, int value1, int value2, int value3, int value4,
            int value5) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return movePicImpl(instInfoBytes, rendererInfo, value1, value2, value3, value4, value5);
    }

    /**
     * Returns removePicImpl's boolean for value1 and value2, or false before init.
     */
    @Override
    public boolean removePic(ConfInstInfo instInfo, long rendererInfo, int value1, int value2) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return removePicImpl(instInfoBytes, rendererInfo, value1, value2);
    }

    /**
     * Delegates to setRendererBackgroundColor, so the init guard and the encoding happen there.
     * Both names end in the same native call.
     */
    @Override
    public void setBackgroundColor(ConfInstInfo instInfo, long rendererInfo, int color) {
        setRendererBackgroundColor(instInfo, rendererInfo, color);
    }

    /**
     * Returns attachControlImpl's boolean, or false before init.
     */
    @Override
    public boolean attachControl(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return attachControlImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns initRendererImpl's boolean, or false before init.
     */
    @Override
    public boolean initRenderer(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return initRendererImpl(instInfoBytes, rendererInfo);
    }

    /**
     * maskTypeIndex and transparency go to setMaskTransparencyImpl unchecked; returns its boolean,
     * or false before init.
     */
    @Override
    public boolean setMaskTransparency(ConfInstInfo instInfo, long rendererInfo, int maskTypeIndex, int transparency) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return setMaskTransparencyImpl(instInfoBytes, rendererInfo, maskTypeIndex, transparency);
    }

    /**
     * Returns startRenderImpl's boolean, or false before init.
     */
    @Override
    public boolean startRender(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return startRenderImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns stopRenderImpl's boolean, or false before init.
     */
    @Override
    public boolean stopRender(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return stopRenderImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Returns isRenderingImpl's boolean. Before init this is false whatever the native state is.
     */
    @Override
    public boolean isRendering(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return isRenderingImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Passes the handle to refreshRenderImpl; does nothing before init.
     */
    @Override
    public void refreshRender(ConfInstInfo instInfo, long rendererInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        refreshRenderImpl(instInfoBytes, rendererInfo);
    }

    /**
     * Each native below is bound by JNI through package, class and method name. Renaming one or
     * moving the class breaks that binding, and the call then throws UnsatisfiedLinkError.
     */
    private native long addPicImpl(byte[] instInfoBytes, long rendererInfo, int value, int[] picData,
            int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8,
            int value9, boolean flag);

    private native boolean bringToTopImpl(byte[] instInfoBytes, long rendererInfo);

    private native void clearRendererImpl(byte[] instInfoBytes, long rendererInfo);

    private native void clearRendererResImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean clearVideoMaskImpl(byte[] instInfoBytes, long rendererInfo);

    private native long createRendererInfoImpl(byte[] instInfoBytes, boolean flag1, boolean flag2, int value1,
            int value2, int value3, int value4, int value5, int value6, int value7, int value8);

    private native boolean destroyRendererImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean destroyRendererInfoImpl(byte[] instInfoBytes, long rendererInfo);

    private native void glViewSizeChangedImpl(byte[] instInfoBytes, long rendererInfo, int width, int height);

    private native boolean insertUnderImpl(byte[] instInfoBytes, long rendererInfo, int value);

    private native boolean isFirstFrameReceivedImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean isVideoMaskCachedImpl(int maskKey);

    private native boolean movePicImpl(byte[] instInfoBytes, long rendererInfo, int value1, int value2, int value3,
            int value4, int value5);

    private native boolean prepareRendererImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean removePicImpl(byte[] instInfoBytes, long rendererInfo, int value1, int value2);

    private native boolean saveVideoMaskCachedImpl(int maskKey, int value1, int value2, int[] maskData);

    private native boolean setAspectModeImpl(byte[] instInfoBytes, long rendererInfo, int aspectMode);

    private native boolean setRemoveRendererBackgroundImpl(byte[] instInfoBytes, long rendererInfo, boolean remove);

    private native void setRendererBackgroudColorImpl(byte[] instInfoBytes, long rendererInfo, int color);

    private native boolean setVideoMaskImpl(byte[] instInfoBytes, long rendererInfo, int value1, int value2);

    private native boolean updateRendererInfoImpl(byte[] instInfoBytes, long rendererInfo, int value1, int value2,
            int value3, int value4, int value5, int value6, int value7);

    private native boolean attachControlImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean initRendererImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean setMaskTransparencyImpl(byte[] instInfoBytes, long rendererInfo, int maskTypeIndex,
            int transparency);

    private native boolean startRenderImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean stopRenderImpl(byte[] instInfoBytes, long rendererInfo);

    private native boolean isRenderingImpl(byte[] instInfoBytes, long rendererInfo);

    private native void refreshRenderImpl(byte[] instInfoBytes, long rendererInfo);

}
