/*
 * Host meeting and share state, read mostly as Boolean flags with no per-instance argument.
 * Controllers take getConfInstType from here to pick the instance for ShareSourceApi calls. They
 * compare getSharePermission against plain values, 1 and 2 in FullScreenModeControllerImpl, rather
 * than named constants.
 */
package us.zoom.share.base.api

import androidx.fragment.app.FragmentActivity

interface ShareStateApi {
    fun attachFragmentActivity(fragmentActivity: FragmentActivity)
    fun isShareAllowed(): Boolean
    fun isDirectShareClientInConfContext(): Boolean
    fun syncDirectShareClientStatus()
    fun setShareFlag(flag: Int)
    fun isPresenterMode(): Boolean
    fun isAnnotationEnabled(): Boolean
    fun isFullScreenModeStarted(): Boolean
    fun isSmallMeeting(): Boolean
    fun isMultiShareEnabled(): Boolean
    fun isShareLocked(): Boolean
    fun getConfInstType(): Int
    fun isDirectShareClient(): Boolean
    fun getBacksplashPath(): String
    fun isPTLogin(): Boolean
    fun isShareVideoOn(): Boolean
    fun isShareMuted(): Boolean
    fun isShareAudioOn(): Boolean
    fun getSharePermission(): Int
    fun isShareRestricted(): Boolean
    fun isShareRecording(): Boolean
    fun isFullScreenModeEnterFullShareScreen(): Boolean
}
