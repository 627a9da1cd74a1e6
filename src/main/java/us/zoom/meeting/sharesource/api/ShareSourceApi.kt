/*
 * Declares the operations the share source layer calls to query and drive sharing;
 * ShareSourceMgrImpl builds one implementation per initialize from the supplied factory and
 * exposes it as api. The methods cover state queries, start, stop, pause and resume controls, and
 * resets. Most calls identify a share by an Int conference instance type, a Long share source id,
 * or both, which are the same key fields ShareContentSizeInfo carries.
 */
package us.zoom.meeting.sharesource.api

import us.zoom.meeting.sharesource.data.ShareSourceData

interface ShareSourceApi {
    fun resume()
    fun isSharingInBackground(): Boolean
    fun isAnyShareActive(): Boolean
    fun isShareDisabledByInfoBarrier(): Boolean
    fun isPaused(): Boolean
    fun isShareSourceShared(instanceType: Int, shareSourceId: Long): Boolean
    fun pauseShare()
    fun resumeShare()

    fun setAnnotationSupported(supportAnnotation: Boolean)
    fun isAnnotationEnabled(): Boolean
    fun isAutoSwitchToNewestShareEnabled(): Boolean
    fun isSharingScreen(): Boolean
    fun isRemoteControlled(): Boolean

    fun setShareEnabled(isOn: Boolean)
    fun isSharing(instanceType: Int): Boolean

    fun startShare(confInstType: Int, shareSourceId: Long)
    fun stopShare(confInstType: Int)

    /**
     * Takes the same identifiers as startShare plus a flag; stopShareSourceWithDisplay mirrors it
     * for stopping.
     */
    fun startShareWithDisplay(
        confInstType: Int,
        shareSourceId: Long,
        isDisplayShareSource: Boolean
    )
    fun stopShareSource(
        confInstType: Int,
        shareSourceId: Long,
    )
    fun stopShareSourceWithDisplay(
        confInstType: Int,
        shareSourceId: Long,
        isDisplayShareSource: Boolean
    )

    /**
     * Accepts null as well as a NormalShare value.
     */
    fun setNormalShareType(normalShareType: ShareSourceData.NormalShare?)
    fun stopShareSourceById(shareSourceId: Long)
    fun getShareSourceIdFor(instanceType: Int, shareSourceId: Long): Long
    fun getActiveShareSourceId(instanceType: Int): Long
    fun shouldBlockWebWb(): Boolean
    fun setSessionType(sessionType: Int)
    fun stopSharing(shareSourceId: Long)
    fun clearState()
    fun onShareEnded()
    fun reset()
    fun isShareSourceActive(shareSourceId: Long): Boolean
    fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long)
    fun isShareSourcePaused(instanceType: Int, shareSourceId: Long): Boolean
    fun isShareSourceSelected(instanceType: Int, shareSourceId: Long): Boolean
}
