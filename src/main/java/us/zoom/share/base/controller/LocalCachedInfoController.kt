/*
 * In-memory cache of local share info: a current and a pending pair of instance type and source
 * id, a Boolean flag, and the last local share status kept separately for pip and normal mode.
 */
package us.zoom.share.base.controller

import us.zoom.share.base.data.LocalShareStatus

interface LocalCachedInfoController {
    fun getShareSourcePair(): Pair<Int, Long>?
    fun setShareSourcePair(pair: Pair<Int, Long>?)

    fun updateCachedLocalShareStatus(status: LocalShareStatus, isPip: Boolean)
    /**
     * get cached share status
     * @param isPip whether it is pip mode
     */

    fun getMatchedCachedLocalShareStatus(isPip: Boolean): LocalShareStatus?
    fun getFlag(): Boolean
    fun setFlag(flag: Boolean)

    fun getPendingSharePair(): Pair<Int, Long>?
    fun setPendingSharePair(pair: Pair<Int, Long>?)
}
