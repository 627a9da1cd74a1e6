package us.zoom.component.businessline.meeting.render

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr

/**
 * Key render unit implementation for meeting rendering.
 * 
 * The unit is configured with:
 * - Key unit flag set
 * - Session delegate backed by the SDK renderer
 * 
 * @constructor Creates a new KeyRenderUnit instance with default settings
 */
class KeyRenderUnit : BaseMeetingRenderUnit(
    true, 
    false, 
    0, 
    AbsMeetingSessionDelegate(MeetingSDKMgr.getSdkContainer().render.getRenderControl())
) {
    
    /**
     * Built as a key unit with no post-processing and unit index 0. Every instance gets the same
     * fixed ID.
     */
    init {
        // Set the unit ID for identification in the rendering system
        setId("key_unit")
    }

    companion object {
        private const val TAG = "ZmKeyRenderUnit"
    }
}
