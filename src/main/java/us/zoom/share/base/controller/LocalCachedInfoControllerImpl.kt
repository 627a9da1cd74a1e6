/*
 * Field-backed LocalCachedInfoController with no host calls; each getter returns what its setter
 * last stored. Both status slots start as IdleStatus and are only ever set to a non-null status,
 * so getMatchedCachedLocalShareStatus never returns null here despite its nullable type.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.Logger2
import us.zoom.share.base.data.LocalShareStatus

class LocalCachedInfoControllerImpl : LocalCachedInfoController {
    companion object {
        private const val TAG = "LocalCachedInfoControllerImpl"
    }

    private var flag: Boolean = false

    /**
     * Both pairs start null and are replaced whole, never merged; passing null clears them.
     */
    private var shareSourcePair : Pair<Int, Long>? = null
    private var pendingSharePair: Pair<Int, Long>? = null

    // cache last share status
    private var normalStatus : LocalShareStatus = LocalShareStatus.IdleStatus
    private var pipStatus : LocalShareStatus = LocalShareStatus.IdleStatus

    override fun getShareSourcePair() = shareSourcePair

    override fun setShareSourcePair(pair: Pair<Int, Long>?) {
        this.shareSourcePair = pair
    }

    /**
     * isPip picks the slot and the other slot keeps its value, so pip and normal statuses never
     * overwrite each other.
     */
    override fun updateCachedLocalShareStatus(status: LocalShareStatus, isPip : Boolean) {
        Logger2.info(TAG, "[updateCachedLocalShareStatus] status:${status}, isPip:$isPip")
        if (isPip) {
            pipStatus = status
        } else {
            normalStatus = status
        }
    }

    override fun getPendingSharePair(): Pair<Int, Long>? {
        return pendingSharePair
    }

    override fun setPendingSharePair(pair: Pair<Int, Long>?) {
        this.pendingSharePair = pair
    }

    override fun getMatchedCachedLocalShareStatus(isPip: Boolean): LocalShareStatus? {
        val result = if (isPip) pipStatus else normalStatus
        Logger2.info(TAG, "[getMatchedCachedLocalShareStatus] isPip:$isPip, result:${result}")
        return result
    }

    override fun getFlag(): Boolean {
        return flag
    }

    override fun setFlag(flag: Boolean) {
        this.flag = flag
    }

}
