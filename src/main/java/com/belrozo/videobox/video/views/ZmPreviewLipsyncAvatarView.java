/*
 * Lipsync avatar view for the preview. Its drawing unit is a PreviewLipsyncRenderUnit, which is
 * also the only unit type it agrees to start, and a KeyGroupRenderUnit serves as the key unit.
 * Starting is handed to the unit's startPreviewLipsync, and stopping to the unit's stopRunning
 * without clearing the render.
 */
package com.belrozo.videobox.video.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.belrozo.videobox.video.units.PreviewLipsyncRenderUnit;

import us.zoom.common.meeting.render.units.KeyGroupRenderUnit;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.feature.video.view.ZmLipsyncAvatarView;

/** Shows the lipsync avatar preview of the join flow on a PreviewLipsyncRenderUnit. */
public class ZmPreviewLipsyncAvatarView extends ZmLipsyncAvatarView {

    public ZmPreviewLipsyncAvatarView(Context context) {
        this(context, null);
    }

    public ZmPreviewLipsyncAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected boolean shouldStartUnit(@NonNull ZmBaseRenderUnit unit) {
        // Any other unit type is reported as not started. For a preview unit the answer is
        // whatever startPreviewLipsync returns.
        return unit instanceof PreviewLipsyncRenderUnit && ((PreviewLipsyncRenderUnit) unit).startPreviewLipsync();
    }

    @Override
    protected boolean shouldStopUnit(@NonNull ZmBaseRenderUnit unit) {
        return unit.stopRunning(false);
    }

    @Override
    protected ZmBaseRenderUnit onGetKeyUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new KeyGroupRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }

    @Override
    protected ZmBaseRenderUnit onGetDrawingUnit(int groupIndex, int glViewWidth, int glViewHeight) {
        return new PreviewLipsyncRenderUnit(groupIndex, glViewWidth, glViewHeight);
    }
}
