package us.zoom.common.meeting.render;

import com.belrozo.videobox.video.VideoRenderDelegate;

import us.zoom.common.meeting.render.units.BaseMeetingRenderUnit;
import us.zoom.common.render.units.RenderUnitManager;
import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.component.sdk.meetingsdk.api.render.VideoRenderer;
import us.zoom.core.helper.Logger2;

/**
 * Renderer of the key (main) video units, which follow the meeting from one conference instance
 * to another.
 */
public class ZmKeySessionDelegate extends VideoRenderDelegate implements MeetingRenderSession {
    private static final String TAG = "ZmKeySessionDelegate";

    /**
     * Destroys the unit's renderer on its current instance and prepares the same render info on
     * the instance of type, then puts the unit back under the unit that was above it.
     */
    @Override
    public boolean typeTransform(BaseMeetingRenderUnit unit, int type) {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        VideoRenderer renderer = MeetingSDKMgr.INSTANCE.getSdkContainer().getRender().getRenderer();
        ConfInstInfo oldInst = meeting.newConfInstInfo(unit.getConfInstType(), MeetingEntryPoint.DEFAULT_ROOM_ID);
        ConfInstInfo newInst = meeting.newConfInstInfo(type, MeetingEntryPoint.DEFAULT_ROOM_ID);
        long renderInfo = unit.getRenderInfo();
        clearRender(unit);
        boolean destroyed = renderer.destroyRenderer(oldInst, renderInfo);
        boolean prepared = renderer.prepareRenderer(newInst, renderInfo);
        Logger2.info(TAG, "typeTransform %d -> %d, destroyed=%b, prepared=%b", unit.getConfInstType(), type,
                destroyed, prepared);
        ZmBaseRenderUnit above = RenderUnitManager.getInstance().findUnitAbove(unit);
        if (prepared && above != null) {
            renderer.insertUnder(newInst, renderInfo, above.getUnitIndex());
        }
        return prepared;
    }
}
