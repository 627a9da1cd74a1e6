/*
 * Camera preview view built on ZmSingleRenderView, drawing through a PreviewDeviceRenderUnit with
 * a KeyGroupRenderUnit as key. A camera id given to startRunning is applied only once the renderer
 * is ready, and only when the drawing unit is a VideoSessionRenderUnit. Rotation changes and stops
 * go to the unit at once.
 */
package com.belrozo.videobox.video.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.belrozo.videobox.video.units.PreviewDeviceRenderUnit;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.meeting.render.units.VideoSessionRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.common.render.views.ZmSingleRenderView;

/** Shows the local camera preview: the camera is started on the preview unit once the renderer is ready. */
public class ZmPreviewVideoView extends ZmSingleRenderView {

    public ZmPreviewVideoView(Context context) {
        this(context, null);
    }

    public ZmPreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPreviewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type, boolean translucent) {
        // Passes true as the fourth init argument of the base view.
        init(context, type, translucent, true);
    }

    public void startRunning(@NonNull String cameraId) {
        // Deferred because the drawing unit may not exist yet; the camera id is captured and read
        // when the callback runs.
        runWhenRendererReady(() -> {
            if (mRenderingUnit instanceof VideoSessionRenderUnit) {
                ((VideoSessionRenderUnit) mRenderingUnit).accepts(cameraId);
            }
        });
    }

    public void stopRunning(boolean clearRender) {
        if (mRenderingUnit != null) {
            mRenderingUnit.stopRunning(clearRender);
        }
        // Runs even when no unit exists, so onStopRunning is called on every stop, with or without
        // a unit.
        onStopRunning(clearRender);
    }

    public void onMyVideoRotationChanged(int rotation) {
        // Not deferred like startRunning, so a rotation reported before a VideoSessionRenderUnit
        // exists is dropped.
        if (mRenderingUnit instanceof VideoSessionRenderUnit) {
            ((VideoSessionRenderUnit) mRenderingUnit).onMyVideoRotationChanged(rotation);
        }
    }

    /** The native render info of the preview unit, 0 before the unit exists. */
    public long getRenderInfo() {
        return mRenderingUnit == null ? 0 : mRenderingUnit.getRenderInfo();
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new PreviewDeviceRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }
}
