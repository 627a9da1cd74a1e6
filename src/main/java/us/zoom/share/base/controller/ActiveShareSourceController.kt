package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.share.base.data.ShareSource

/**
 * Active share queries. getActiveASShareSource defaults to the non-PiP source.
 */
interface ActiveShareSourceController {
    fun attachActivity(fragmentActivity: FragmentActivity)

    fun isActiveShareEnabled() : Boolean

    /**
     * check content is locked
     */
    fun isActiveShareLocked() : Boolean

    /**
     * get active share state
     */
    fun getActiveShareState() : Int

    /**
     * share is in mode of recording
     */
    fun isActiveShareRecording() : Boolean

    fun getActiveConfInstType(): Int

    fun isActiveShareVisible(): Boolean

    fun isActiveShareMuted(confInstType: Int): Boolean

    fun getFirstASShareSourceInSprcificConfInst(confInstType: Int): ShareSource?

    fun getActiveASShareSource(isInPip: Boolean = false): ShareSource?
    /**
     * check can has active share
     */
    fun isActiveShareSourceStarted(confInstType: Int, shareSourceId: Long) : Boolean

    fun getActiveShareId(confInstType: Int): Int
    /**
     * if share source is in pip
     */
    fun isActiveShareSourceInPip(shareSource: ShareSource, isInPip: Boolean): Boolean
}
