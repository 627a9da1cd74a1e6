/*
 * Every public method forwards its arguments unchanged to a private native method and returns that
 * method's result. The Java side therefore holds no state and checks no argument, and whatever
 * call order the units need is not enforced here. groupIndex picks the render group each call acts
 * on. The preview, active, attendee and share units each have add, update and remove calls, and
 * attendee units are also keyed by userId.
 */
package com.belrozo.videobox.sdk;

import java.util.List;

import us.zoom.common.render.units.RenderRect;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;

/**
 * Singleton facade over the native video units that render the caller's own meeting UI: per render group (one per
 * video view) the preview, active-speaker, attendee and share units.
 */
public class VideoUnitController {
    /**
     * An eager singleton. The class has no fields, so the instance only serves as the receiver of
     * the instance native methods.
     */
    private static final VideoUnitController INSTANCE = new VideoUnitController();

    public static VideoUnitController getInstance() {
        return INSTANCE;
    }

    /**
     * Each native Impl method needs a native implementation bound when it is called. A missing one
     * throws UnsatisfiedLinkError at the first call, not at class load.
     */
    private native void startVideoUnitImpl();

    public void startVideoUnit() {
        startVideoUnitImpl();
    }

    private native void stopVideoUnitImpl();

    public void stopVideoUnit() {
        stopVideoUnitImpl();
    }

    private native boolean isGroupInitializedImpl(int groupIndex);

    /**
     * groupIndex is passed through with no range check here, so negative values also reach the
     * native call.
     */
    public boolean isGroupInitialized(int groupIndex) {
        return isGroupInitializedImpl(groupIndex);
    }

    private native boolean initGroupImpl(int viewWidth, int viewHeight, int groupIndex);

    /**
     * The boolean comes straight from the native call. The view size comes before the group index
     * here, as in the add and update unit calls.
     */
    public boolean initGroup(int viewWidth, int viewHeight, int groupIndex) {
        return initGroupImpl(viewWidth, viewHeight, groupIndex);
    }

    private native void updateViewSizeImpl(int width, int height, int groupIndex);

    public void updateViewSize(int width, int height, int groupIndex) {
        updateViewSizeImpl(width, height, groupIndex);
    }

    private native void refreshGroupImpl(int groupIndex);

    public void refreshGroup(int groupIndex) {
        refreshGroupImpl(groupIndex);
    }

    private native void setShareActiveImpl(int groupIndex, boolean sharing);

    public void setShareActive(int groupIndex, boolean sharing) {
        setShareActiveImpl(groupIndex, sharing);
    }

    private native void addPreviewUnitImpl(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex);

    /**
     * Add and update take identical arguments and forward them the same way, so choosing between
     * them is the caller's job.
     */
    public void addPreviewUnit(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex) {
        addPreviewUnitImpl(renderInfo, viewWidth, viewHeight, groupIndex);
    }

    private native void updatePreviewUnitImpl(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex);

    public void updatePreviewUnit(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex) {
        updatePreviewUnitImpl(renderInfo, viewWidth, viewHeight, groupIndex);
    }

    private native void removePreviewUnitImpl(int groupIndex);

    public void removePreviewUnit(int groupIndex) {
        removePreviewUnitImpl(groupIndex);
    }

    private native void addActiveUnitImpl(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex);

    public void addActiveUnit(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex) {
        addActiveUnitImpl(renderInfo, viewWidth, viewHeight, groupIndex);
    }

    private native void updateActiveUnitImpl(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex);

    public void updateActiveUnit(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex) {
        updateActiveUnitImpl(renderInfo, viewWidth, viewHeight, groupIndex);
    }

    private native void removeActiveUnitImpl(int groupIndex);

    public void removeActiveUnit(int groupIndex) {
        removeActiveUnitImpl(groupIndex);
    }

    private native void addAttendeeUnitImpl(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex, long userId);

    public void addAttendeeUnit(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex, long userId) {
        addAttendeeUnitImpl(renderInfo, viewWidth, viewHeight, groupIndex, userId);
    }

    private native void updateAttendeeUnitImpl(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex, long userId);

    public void updateAttendeeUnit(MobileRTCVideoUnitRenderInfo renderInfo, int viewWidth, int viewHeight, int groupIndex, long userId) {
        updateAttendeeUnitImpl(renderInfo, viewWidth, viewHeight, groupIndex, userId);
    }

    private native void removeAttendeeUnitImpl(long userId, int groupIndex);

    /**
     * userId comes before groupIndex here but after it in add and update. Passing a long and an
     * int in swapped order fails to compile. Two int variables do compile, though, because the int
     * widens to long.
     */
    public void removeAttendeeUnit(long userId, int groupIndex) {
        removeAttendeeUnitImpl(userId, groupIndex);
    }

    private native void removeAllAttendeeUnitsImpl(int groupIndex);

    public void removeAllAttendeeUnits(int groupIndex) {
        removeAllAttendeeUnitsImpl(groupIndex);
    }

    private native void refreshUserUnitImpl(long userId, int groupIndex);

    /**
     * This uses the same userId-first order as removeAttendeeUnit, and so does resetUserUnit.
     */
    public void refreshUserUnit(long userId, int groupIndex) {
        refreshUserUnitImpl(userId, groupIndex);
    }

    private native void refreshAllUserUnitsImpl(int groupIndex);

    public void refreshAllUserUnits(int groupIndex) {
        refreshAllUserUnitsImpl(groupIndex);
    }

    private native void resetUserUnitImpl(long userId, int groupIndex);

    public void resetUserUnit(long userId, int groupIndex) {
        resetUserUnitImpl(userId, groupIndex);
    }

    private native void resubscribeUsersImpl(int groupIndex, List<Long> userIds);

    /**
     * The list is handed over as it is; neither null nor empty is checked here.
     */
    public void resubscribeUsers(int groupIndex, List<Long> userIds) {
        resubscribeUsersImpl(groupIndex, userIds);
    }

    private native long addShareUnitImpl(RenderRect rect, int viewWidth, int viewHeight, int groupIndex, long sourceId, int shareMode);

    /**
     * Only add takes sourceId and shareMode; update passes just the rect and view size. Both
     * return the native call's long unchanged.
     */
    public long addShareUnit(RenderRect rect, int viewWidth, int viewHeight, int groupIndex, long sourceId, int shareMode) {
        return addShareUnitImpl(rect, viewWidth, viewHeight, groupIndex, sourceId, shareMode);
    }

    private native long updateShareUnitImpl(RenderRect rect, int viewWidth, int viewHeight, int groupIndex);

    public long updateShareUnit(RenderRect rect, int viewWidth, int viewHeight, int groupIndex) {
        return updateShareUnitImpl(rect, viewWidth, viewHeight, groupIndex);
    }

    private native void updateShareViewportImpl(int offsetX, int offsetY, int contentWidth, int contentHeight, int groupIndex);

    /**
     * The offsets and content size are ints here, while ShareRenderTarget.setShareViewport takes
     * floats, so such values need converting first.
     */
    public void updateShareViewport(int offsetX, int offsetY, int contentWidth, int contentHeight, int groupIndex) {
        updateShareViewportImpl(offsetX, offsetY, contentWidth, contentHeight, groupIndex);
    }

    private native void removeShareUnitImpl(int groupIndex);

    public void removeShareUnit(int groupIndex) {
        removeShareUnitImpl(groupIndex);
    }

    private native void removeAllUnitsImpl(int groupIndex);

    /**
     * This has the same signature as removeAllAttendeeUnits. The two differ only in the native
     * method they reach.
     */
    public void removeAllUnits(int groupIndex) {
        removeAllUnitsImpl(groupIndex);
    }
}
