/*
 * Callback contract for proctoring mode covering the mode starting, changes to its context,
 * members' shares starting and stopping, the local user's share state, and toolbar visibility.
 * Each event arrives through its own method.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.proctoring.listener

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.share.base.data.ShareSource

interface ProctoringModeListener {

    /**
     * 监考模式进行中
     */
    fun onProctoringStarted()

    /**
     * Proctoring Context Changed
     */
    fun onProctoringContextChanged(context: ConfAppProtos.CmmProctoringModeContext)

    /**
     * 有成员开始共享
     */
    fun onShareSourceStarted(shareSource: ShareSource)

    /**
     * 自己开始分享/停止分享
     */
    fun onShareStateChanged(isShare: Boolean)

    /**
     * 某个成员的共享停止
     */
    fun onShareSourceStopped(
        shareSource: ShareSource,
    )

    fun onToolbarVisibilityChanged(visible: Boolean)
}
