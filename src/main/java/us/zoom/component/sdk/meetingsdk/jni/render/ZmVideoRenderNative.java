/*
 * Drives a native video renderer for a conference instance with the same pattern as
 * ZmShareRenderNative. Each method encodes the ConfInstInfo through ProtoUtils.encodeConfInstInfo
 * and passes the bytes, a long renderer handle and positional ints or flags to a matching native
 * method. Every public method checks MeetingSDKMgr.INSTANCE.isInitialized() first. Before init,
 * void methods do nothing and the others return false or 0L. The mask-cache pair skips encoding
 * and uses only an int key. Unlike the share renderer, this class adds updateUserConfInfo and
 * holds no fields.
 */
package us.zoom.component.sdk.meetingsdk.jni.render;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.render.VideoRenderer;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmVideoRenderNative implements VideoRenderer {

    /**
     * Called after the init guard in each method, so each call pays for one fresh encoding and
     * nothing is cached.
     */
    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    /**
     * Returns setAspectModeImpl's boolean for the given aspectMode, or false before init.
     */
    @Override
    public boolean setAspectMode(ConfInstInfo instInfo, long rendererInfo, int aspectMode) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return setAspectModeImpl(instInfoBytes, rendererInfo, aspectMode);
    }

    /**
     * The void result hides whether clearRendererResImpl ran or the guard skipped it.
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
     * Returns createRendererInfoImpl's long, or 0L before init. The two flags and eight ints are
     * forwarded strictly by position, so both signatures must change together, since a swap
     * between int parameters still compiles.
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
     * Passes value1 and value2 in order to setVideoMaskImpl; returns its boolean, or false before
     * init.
     */
    @Override
    public boolean setVideoMask(ConfInstInfo instInfo, long rendererInfo, int value1, int value2) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return setVideoMaskImpl(instInfoBytes, rendererInfo, value1, value2);
    }

    /**
     * Returns insertUnderImpl's boolean for value, or false before init.
     */
    @Override
    public boolean insertUnder(ConfInstInfo instInfo, long rendererInfo, int value) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return insertUnderImpl(instInfoBytes, rendererInfo, value);
    }

    /**
     * Forwards seven positional ints to updateRendererInfoImpl, whose declaration must keep the
     * same order.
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
     * width and height go to glViewSizeChangedImpl in that order with no range check.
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
     * Calls setRendererBackgroudColorImpl, whose declared spelling must match the native binding.
     */
    @Override
    public void setRendererBackgroundColor(ConfInstInfo instInfo, long rendererInfo, int color) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        setRendererBackgroudColorImpl(instInfoBytes, rendererInfo, color);
    }

    /**
     * The remove flag passes unchanged; returns setRemoveRendererBackgroundImpl's boolean, or
     * false before init.
     */
    @Override
    public boolean setRemoveRendererBackground(ConfInstInfo instInfo, long rendererInfo, boolean remove) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        byte[] instInfoBytes = toBytes(instInfo);
        return setRemoveRendererBackgroundImpl(instInfoBytes, rendererInfo, remove);
    }

    /**
     * Needs no ConfInstInfo and skips encoding; the answer comes from isVideoMaskCachedImpl for
     * maskKey.
     */
    @Override
    public boolean isVideoMaskCached(int maskKey) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return isVideoMaskCachedImpl(maskKey);
    }

    /**
     * Forwards maskKey, value1, value2 and maskData unchanged to saveVideoMaskCachedImpl; the
     * array length is not checked against the two ints.
     */
    @Override
    public boolean saveVideoMaskCached(int maskKey, int value1, int value2, int[] maskData) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return false;
        return saveVideoMaskCachedImpl(maskKey, value1, value2, maskData);
    }

    /**
     * Returns addPicImpl's long, or 0L before init. picData and the nine positional ints must stay
     * in the native declaration's order.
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
     * Forwards five positional ints to movePicImpl; returns its boolean, or false before init.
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
     * Encodes the instance info and passes it with the flag to updateUserConfInfoImpl. It takes no
     * renderer handle and does nothing before init.
     */
    @Override
    public void updateUserConfInfo(ConfInstInfo instInfo, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) return;
        byte[] instInfoBytes = toBytes(instInfo);
        updateUserConfInfoImpl(instInfoBytes, flag);
    }

    /**
     * Bound by JNI through package, class and method name; renaming a declaration or moving the
     * class breaks the binding, and the call then throws UnsatisfiedLinkError.
     */
    private native long addPicImpl(byte[] instInfoBytes, long rendererInfo, int value, int[] picData, int value1,
            int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9,
            boolean flag);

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

    private native void updateUserConfInfoImpl(byte[] instInfoBytes, boolean flag);

    private native boolean updateRendererInfoImpl(byte[] instInfoBytes, long rendererInfo, int value1, int value2,
            int value3, int value4, int value5, int value6, int value7);

}
