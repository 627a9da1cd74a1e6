/*
 * Adapts the base renderer's per-unit operations to the meeting's native video renderer. Most
 * calls first resolve the unit's conference instance and, when there is one, forward to the
 * renderer with the unit's render-info handle; without one they return 0 or false or do nothing.
 * initRender creates and prepares that handle, later calls read it back from the unit, and
 * releaseRender tears it down.
 */
package com.belrozo.videobox.video;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import us.zoom.common.meeting.render.units.BaseMeetingRenderUnit;
import us.zoom.common.render.BaseRenderer;
import us.zoom.common.render.i420.I420BitmapMaskType;
import us.zoom.common.render.i420.I420VideoMask;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.render.VideoRenderer;

/**
 * Renders the video units of the conference screens through the meeting's video renderer; each call
 * names the conference instance of the unit. A unit that is no meeting render unit is not rendered.
 */
public class VideoRenderDelegate extends BaseRenderer {

    /**
     * Looked up anew on every call, so each operation uses whatever renderer the SDK container
     * holds at that moment.
     */
    private static VideoRenderer getRenderer() {
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getRender().getRenderer();
    }

    @Nullable
    private static ConfInstInfo getConfInstInfo(ZmBaseRenderUnit unit) {
        // Only meeting render units carry a conference-instance type; every caller below treats
        // this null as a unit with nothing to render.
        if (!(unit instanceof BaseMeetingRenderUnit)) {
            return null;
        }
        return MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting()
                .newConfInstInfo(((BaseMeetingRenderUnit) unit).getConfInstType(), 65535);
    }

    @Override
    public long initRender(ZmBaseRenderUnit unit) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst == null) {
            return 0;
        }
        RenderUnitArea area = unit.getRenderUnitArea();
        long renderInfo = getRenderer().createRendererInfo(inst, unit.isKeyUnit(), unit.needPostProcess(),
                unit.getGroupIndex(), unit.getViewWidth(), unit.getViewHeight(), area.getLeft(), area.getTop(),
                area.getRight(), area.getBottom(), unit.getUnitIndex());
        // A handle that fails to prepare is destroyed here so it is not left allocated, and 0 is
        // returned as if creation had failed; a 0 handle from createRendererInfo is returned as
        // is.
        if (renderInfo != 0) {
            if (!getRenderer().prepareRenderer(inst, renderInfo)) {
                getRenderer().destroyRendererInfo(inst, renderInfo);
                return 0;
            }
            // New renderers start with background colour 0; setRendererBackgroudColor can change
            // it later.
            getRenderer().setRendererBackgroundColor(inst, renderInfo, 0);
        }
        return renderInfo;
    }

    @Override
    public void updateRenderInfo(ZmBaseRenderUnit unit) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst != null) {
            RenderUnitArea area = unit.getRenderUnitArea();
            // Only size, area and index are pushed here; the key-unit, post-process and group
            // values given at creation are not sent again.
            getRenderer().updateRendererInfo(inst, unit.getRenderInfo(), unit.getViewWidth(), unit.getViewHeight(),
                    area.getLeft(), area.getTop(), area.getRight(), area.getBottom(), unit.getUnitIndex());
        }
    }

    @Override
    public long addPic(ZmBaseRenderUnit unit, int unitUniqueId, int[] pixels, int width, int height, int alpha,
                       int index, int left, int top, int right, int bottom, int zOrder, boolean isMask) {
        ConfInstInfo inst = getConfInstInfo(unit);
        return inst == null ? 0 : getRenderer().addPic(inst, unit.getRenderInfo(), unitUniqueId, pixels, width, height,
                alpha, index, left, top, right, bottom, zOrder, isMask);
    }

    @Override
    public boolean removeRenderImage(ZmBaseRenderUnit unit, int unitUniqueId, int zOrder) {
        ConfInstInfo inst = getConfInstInfo(unit);
        return inst != null && getRenderer().removePic(inst, unit.getRenderInfo(), unitUniqueId, zOrder);
    }

    @Override
    public boolean updateRenderImage(ZmBaseRenderUnit unit, int unitUniqueId, int zOrder, Rect destRect) {
        ConfInstInfo inst = getConfInstInfo(unit);
        // Moves the picture to destRect; zOrder is not forwarded to movePic.
        return inst != null && getRenderer().movePic(inst, unit.getRenderInfo(), unitUniqueId, destRect.left,
                destRect.top, destRect.right, destRect.bottom);
    }

    @Override
    public boolean bringToTop(ZmBaseRenderUnit unit) {
        ConfInstInfo inst = getConfInstInfo(unit);
        return inst != null && getRenderer().bringToTop(inst, unit.getRenderInfo());
    }

    @Override
    public boolean insertUnder(ZmBaseRenderUnit unit, ZmBaseRenderUnit target) {
        ConfInstInfo inst = getConfInstInfo(unit);
        // Places this unit under the target by the target's unit index; the target's own
        // conference instance is not checked.
        return inst != null && getRenderer().insertUnder(inst, unit.getRenderInfo(), target.getUnitIndex());
    }

    @Override
    public void clearRender(ZmBaseRenderUnit unit) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst != null) {
            getRenderer().clearRenderer(inst, unit.getRenderInfo());
        }
    }

    @Override
    public void clearRenderRes(ZmBaseRenderUnit unit) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst != null) {
            getRenderer().clearRendererRes(inst, unit.getRenderInfo());
        }
    }

    @Override
    public boolean releaseRender(ZmBaseRenderUnit unit) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst == null) {
            return false;
        }
        // Teardown clears contents, then resources, destroys the renderer, and frees the info
        // handle last, since each earlier call still takes that handle as an argument.
        long renderInfo = unit.getRenderInfo();
        getRenderer().clearRenderer(inst, renderInfo);
        getRenderer().clearRendererRes(inst, renderInfo);
        getRenderer().destroyRenderer(inst, renderInfo);
        getRenderer().destroyRendererInfo(inst, renderInfo);
        // Returns true whenever the unit has an instance, whatever the native calls did.
        return true;
    }

    @Override
    public void setRendererBackgroudColor(ZmBaseRenderUnit unit, int bgColor) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst != null) {
            getRenderer().setRendererBackgroundColor(inst, unit.getRenderInfo(), bgColor);
        }
    }

    @Override
    public void associatedSurfaceSizeChanged(ZmBaseRenderUnit unit, int width, int height) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst != null) {
            getRenderer().glViewSizeChanged(inst, unit.getRenderInfo(), width, height);
        }
    }

    @Override
    public boolean setAspectMode(ZmBaseRenderUnit unit, int aspectRatio) {
        ConfInstInfo inst = getConfInstInfo(unit);
        return inst != null && getRenderer().setAspectMode(inst, unit.getRenderInfo(), aspectRatio);
    }

    @Override
    public boolean setVideoMask(ZmBaseRenderUnit unit, I420VideoMask videoMask, int frameRate) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst == null) {
            return false;
        }
        // The mask bitmap is cached under its type index first; a NONE or invalid mask skips
        // caching and goes straight to setVideoMask with its type index, while a failed save ends
        // the call with false.
        int maskType = videoMask.getType().getIndex();
        if (videoMask.getType() != I420BitmapMaskType.NONE && videoMask.isValid()
                && !getRenderer().saveVideoMaskCached(maskType, videoMask.getWidth(), videoMask.getHeight(), videoMask.getData())) {
            return false;
        }
        return getRenderer().setVideoMask(inst, unit.getRenderInfo(), maskType, frameRate);
    }

    @Override
    public boolean clearVideoMask(ZmBaseRenderUnit unit) {
        ConfInstInfo inst = getConfInstInfo(unit);
        return inst != null && getRenderer().clearVideoMask(inst, unit.getRenderInfo());
    }

    @Override
    public boolean isVideoMaskCached(ZmBaseRenderUnit unit, I420BitmapMaskType bitmapMask) {
        // Needs no conference instance, so it answers even for units that are not meeting units:
        // the cache is looked up by mask type alone.
        return getRenderer().isVideoMaskCached(bitmapMask.getIndex());
    }

    @Override
    public boolean setRemoveRendererBackground(ZmBaseRenderUnit unit, boolean status) {
        ConfInstInfo inst = getConfInstInfo(unit);
        if (inst == null) {
            return false;
        }
        // After the background flag is set, a NONE mask is applied when removing the background
        // and the mask is cleared otherwise; the result returned is that of the flag call only,
        // not of the mask call.
        boolean ret = getRenderer().setRemoveRendererBackground(inst, unit.getRenderInfo(), status);
        if (status) {
            setVideoMask(unit, new I420VideoMask(I420BitmapMaskType.NONE), 0);
        } else {
            clearVideoMask(unit);
        }
        return ret;
    }
}
