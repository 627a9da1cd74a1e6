package us.zoom.component.sdk.meetingsdk.api.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * The share settings the config manager reads from the engine.
 */
interface ShareToken {
    fun getShareSourceId(confInstInfo: ConfInstInfo): Long
    fun isAutoSubscribableOptionOn(confInstInfo: ConfInstInfo): Boolean
}
