/*
 * Meeting-side subclass of the video effects activity that ZmVideoEffectsAPI returns as
 * videoEffectsActivityClass, adding no behavior.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.feature.videoeffects.ui.ZmVideoEffectsActivity

class ZmMeetingVideoEffectsActivity : ZmVideoEffectsActivity() {
    companion object {
        private const val TAG = "ZmMeetingVideoEffectsActivity"
    }
}
