/*
 * Bridges share viewing and remote control for a conference instance to native code. One group of
 * methods is keyed by a share source ID (rendering, showing or listening to content, and tap,
 * move, scroll, key and text input). A second group is keyed by a renderInfo value (creating,
 * attaching, detaching, starting and stopping views, zoom, fling and destination area). Every
 * public method checks MeetingSDKMgr.INSTANCE.isInitialized() and, when it fails, returns a
 * default without native calls. That default is false, Boolean.FALSE or null depending on the
 * method, so Object-returning callers must check which they got. Otherwise the ConfInstInfo is
 * encoded with ProtoUtils and passed with the other arguments to a private native method.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareViewer;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

/**
 * Implements ShareViewer with no fields; all view and remote-control state is addressed through
 * the share source ID or renderInfo arguments.
 */
public class ZmASShareRenderMgrNative implements ShareViewer {

    /**
     * Re-encodes the instance on every call with ProtoUtils; the bytes are the first argument of
     * each native method here.
     */
    private byte[] buildConfInstInfoBuffer(@NotNull ConfInstInfo confInstInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(confInstInfo);
    }


    /**
     * The guard in each method means a call made before initialization returns false without
     * reaching the renderer.
     */
    @Override
    public boolean clearRender(@NotNull ConfInstInfo confInstInfo, long shareSourceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.clearRenderImpl(confInstInfoBuffer, shareSourceID);
    }

    @Override
    public boolean stopRender(@NotNull ConfInstInfo confInstInfo, long shareSourceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.stopRenderImpl(confInstInfoBuffer, shareSourceID);
    }

    @Override
    public boolean startRemoteControl(@NotNull ConfInstInfo confInstInfo, long shareSourceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.startRemoteControlImpl(confInstInfoBuffer, shareSourceID);
    }

    /**
     * Coordinates go to native code as floats, unchanged; this layer does no scaling or bounds
     * checking.
     */
    @Override
    public boolean doubleScrollRemoteControl(@NotNull ConfInstInfo confInstInfo, long shareSourceID, float screenX, float screenY) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.doubleScrollRemoteControlImpl(confInstInfoBuffer, shareSourceID,screenX, screenY);
    }

    /**
     * Delegates to the native method spelled chareInputRemoteControlImpl; the text string is
     * passed through as received.
     */
    @Override
    public boolean charInputRemoteControl(@NotNull ConfInstInfo confInstInfo, long shareSourceID, @NotNull String text) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.chareInputRemoteControlImpl(confInstInfoBuffer, shareSourceID, text);
    }

    @Override
    public boolean longPressRemoteControl(@NotNull ConfInstInfo confInstInfo, long shareSourceID, float screenX, float screenY) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.longPressRemoteControlImpl(confInstInfoBuffer, shareSourceID, screenX, screenY);
    }

    @Override
    public boolean doubleTapRemoteControl(@NotNull ConfInstInfo confInstInfo,long shareSourceID, float screenX, float screenY) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.doubleTapRemoteControlImpl(confInstInfoBuffer, shareSourceID, screenX, screenY);
    }

    @Override
    public boolean singleTapRemoteControl(@NotNull ConfInstInfo confInstInfo, long shareSourceID, float screenX, float screenY) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.singleTapRemoteControlImpl(confInstInfoBuffer, shareSourceID, screenX, screenY);
    }

    /**
     * userID and isVisible land in the native parameters named bufSize and isUseGpuBuffer; the
     * values are positional, so their order must not change.
     */
    @Override
    public boolean showShareContent(@NotNull ConfInstInfo confInstInfo, long shareSourceID, long userID,  boolean isVisible) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.showShareContentImpl(confInstInfoBuffer,shareSourceID, userID, isVisible);
    }

    @Override
    public boolean listenToShareContent(@NotNull ConfInstInfo confInstInfo, long shareSourceID, boolean isPause) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.listenToShareContentImpl(confInstInfoBuffer,shareSourceID, isPause);
    }

    /**
     * The uninitialized case returns Boolean.FALSE rather than null, even though the return type
     * is a nullable Object, so a caller casting the result to a rectangle type must first check
     * for Boolean.
     */
    @Override
    public @Nullable Object getRenderingRect(@NotNull ConfInstInfo confInstInfo,long shareSourceID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return Boolean.FALSE;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.getRenderingRectImpl(confInstInfoBuffer, shareSourceID);
    }

    /**
     * left, top, right and bottom are forwarded as edges; changeDestArea below instead takes left,
     * top, width and height.
     */
    @Override
    public boolean setShareWindowViewingRect(@NotNull ConfInstInfo confInstInfo, long shareSourceID, int left, int top, int right, int bottom) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.setShareWindowViewingRectImpl(confInstInfoBuffer, shareSourceID, left, top, right, bottom);
    }

    @Override
    public boolean singleMoveRemoteControl(@NotNull ConfInstInfo confInstInfo,long shareSourceID,float screenX, float screenY) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.singleMoveRemoteControlImpl(confInstInfoBuffer, shareSourceID, screenX, screenY);
    }

    /**
     * state is passed in the slot the native declaration names key.
     */
    @Override
    public boolean keyInputRemoteControl(@NotNull ConfInstInfo confInstInfo, long shareSourceID, int state) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.keyInputRemoteControlImpl(confInstInfoBuffer, shareSourceID, state);
    }

    /**
     * Declared non-null, and on the uninitialized path it keeps that promise by returning
     * Boolean.FALSE. A result of Boolean.FALSE therefore has to be checked before the value is
     * used as a view.
     */
    @Override
    public @NotNull Object createShareView(@NotNull ConfInstInfo confInstInfo, long renderInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return Boolean.FALSE;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.createShareViewImpl(confInstInfoBuffer, renderInfo);
    }

    @Override
    public boolean listenShareSource(@NotNull ConfInstInfo confInstInfo, long shareSourceId, boolean listen) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.listenShareSourceImpl(confInstInfoBuffer, shareSourceId, listen);
    }

    /**
     * attachShareView and detachShareView take the same renderInfo value that createShareView was
     * given; pairing them correctly is left to the caller.
     */
    @Override
    public boolean attachShareView(@NotNull ConfInstInfo confInstInfo, long renderInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.attachShareViewImpl(confInstInfoBuffer, renderInfo);
    }

    @Override
    public boolean detachShareView(@NotNull ConfInstInfo confInstInfo, long renderInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.detachShareViewImpl(confInstInfoBuffer, renderInfo);
    }

    @Override
    public boolean startShareView(@NotNull ConfInstInfo confInstInfo, long renderInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.startShareViewImpl(confInstInfoBuffer, renderInfo);
    }

    /**
     * x and y reach native code as given; this layer does not interpret them as a scale or as a
     * point.
     */
    @Override
    public boolean onShareZoom(@NotNull ConfInstInfo confInstInfo, long renderInfo, float x, float y) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.onShareZoomImpl(confInstInfoBuffer, renderInfo, x, y);
    }

    @Override
    public boolean onShareFling(@NotNull ConfInstInfo confInstInfo, long renderInfo, float x, float y) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return this.onShareFlingImpl(confInstInfoBuffer, renderInfo, x, y);
    }

    /**
     * Native methods keyed by share source ID; each takes the encoded instance buffer first.
     */
    private native boolean chareInputRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID, @NotNull String inputValue);

    private native boolean clearRenderImpl(byte[] confInstInfoBuffer, long shareSourceID);

    private native boolean doubleScrollRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID, float screenX, float screenY);

    private native boolean doubleTapRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID, float screenX, float screenY);

    private native Object getRenderingRectImpl(byte[] confInstInfoBuffer, long shareSourceID);

    private native boolean keyInputRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID, int key);

    private native boolean listenToShareContentImpl(byte[] confInstInfoBuffer, long shareSourceID, boolean isPause);

    private native boolean longPressRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID, float screenX, float screenY);

    private native boolean setShareWindowViewingRectImpl(byte[] confInstInfoBuffer, long shareSourceID, int left, int top, int right, int bottom);

    /**
     * Receives showShareContent's userID and isVisible, in that order.
     */
    private native boolean showShareContentImpl(byte[] confInstInfoBuffer, long shareSourceID, long bufSize, boolean isUseGpuBuffer);

    private native boolean singleMoveRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID, float screenX, float screenY);

    private native boolean singleTapRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID, float screenX, float screenY);

    private native boolean startRemoteControlImpl(byte[] confInstInfoBuffer, long shareSourceID);

    private native boolean stopRenderImpl(byte[] confInstInfoBuffer, long shareSourceID);

    /**
     * Returns an untyped Object that createShareView passes back as is.
     */
    private native Object createShareViewImpl(byte[] confInstInfoBuffer, long renderInfo);

    private native boolean listenShareSourceImpl(byte[] confInstInfoBuffer, long shareSourceId, boolean listen);

    private native boolean attachShareViewImpl(byte[] confInstInfoBuffer, long renderInfo);

    private native boolean detachShareViewImpl(byte[] confInstInfoBuffer, long renderInfo);

    private native boolean startShareViewImpl(byte[] confInstInfoBuffer, long renderInfo);

    private native boolean onShareZoomImpl(byte[] confInstInfoBuffer, long renderInfo, float x, float y);

    private native boolean onShareFlingImpl(byte[] confInstInfoBuffer, long renderInfo, float x, float y);

    /**
     * The renderInfo-based start takes renderInfo, then shareSourceId, then flag, in the same
     * order as startShareImpl.
     */
    @Override
    public boolean startShare(@NotNull ConfInstInfo confInstInfo, long renderInfo, long shareSourceId, boolean flag) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return startShareImpl(confInstInfoBuffer, renderInfo, shareSourceId, flag);
    }

    @Override
    public boolean stopShare(@NotNull ConfInstInfo confInstInfo, long renderInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return stopShareImpl(confInstInfoBuffer, renderInfo);
    }

    @Override
    public boolean changeDestArea(@NotNull ConfInstInfo confInstInfo, long renderInfo, int left, int top, int width, int height) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return changeDestAreaImpl(confInstInfoBuffer, renderInfo, left, top, width, height);
    }

    /**
     * Unlike getRenderingRect, the uninitialized case here returns null, so the two rectangle
     * getters need different checks.
     */
    @Override
    @Nullable
    public Object getRenderRect(@NotNull ConfInstInfo confInstInfo, long renderInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        byte[] confInstInfoBuffer = buildConfInstInfoBuffer(confInstInfo);
        return getRenderRectImpl(confInstInfoBuffer, renderInfo);
    }

    /**
     * Native methods keyed by renderInfo; they share the encoded-buffer-first convention.
     */
    private native boolean startShareImpl(byte[] confInstInfoBuffer, long renderInfo, long shareSourceId, boolean flag);
    private native boolean stopShareImpl(byte[] confInstInfoBuffer, long renderInfo);
    private native boolean changeDestAreaImpl(byte[] confInstInfoBuffer, long renderInfo, int left, int top, int width, int height);
    private native Object getRenderRectImpl(byte[] confInstInfoBuffer, long renderInfo);
}
