/*
 * Wraps one required ConfInstInfo; toString embeds that object's own string form.
 */
package us.zoom.component.businessline.meeting.business.dialog.params

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

data class MuteAllParam(
    val confInstInfo: ConfInstInfo
) {
    override fun toString(): String {
        return "MuteAllParam(confInstInfo=$confInstInfo)"
    }
}
