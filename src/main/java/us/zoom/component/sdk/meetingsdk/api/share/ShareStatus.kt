/*
 * Answers instance-wide share questions, such as whether sharing is active, locked or allowed and
 * whether a given user shares. It also issues stop requests for all shares, or for a pure
 * computer-audio share named by its source id.
 */
package us.zoom.component.sdk.meetingsdk.api.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

interface ShareStatus {
    fun isShareActive(confInstInfo: ConfInstInfo): Boolean
    fun isUserSharing(confInstInfo: ConfInstInfo, userId: Long): Boolean
    fun getPureComputerAudioSharingUserId(confInstInfo: ConfInstInfo): Long
    fun isShareLocked(confInstInfo: ConfInstInfo): Boolean
    fun isAllowed(confInstInfo: ConfInstInfo): Boolean
    fun requestToStopPureComputerAudioShare(confInstInfo: ConfInstInfo, shareSourceID: Long): Boolean
    fun isViewingPureComputerAudio(confInstInfo: ConfInstInfo): Boolean
    fun requestToStopAllShare(confInstInfo: ConfInstInfo): Boolean
}
