/*
 * Extends Renderer with attachControl and a first-frame check, both keyed by the Long renderInfo
 * handle.
 */
package us.zoom.component.sdk.meetingsdk.api.render

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface RenderControl : Renderer {
    fun attachControl(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean

    fun isFirstFrameReceived(confInstInfo: ConfInstInfo, renderInfo: Long): Boolean
}
