/*
 * Share source queries that mirror part of ShareSourceApi per instance type, plus
 * isShareInProgress and getShareSourcePair. Its Int pair differs from the Int-and-Long pairs that
 * LocalCachedInfoController stores.
 */
package us.zoom.share.base.controller

import com.belrozo.videobox.confapp.ConfAppProtos

interface ShareSourceController {
    fun isShareInProgress(): Boolean
    fun hasShareSource(confInstType: Int): Boolean
    fun isShareSourceValid(confInstType: Int, shareSourceId: Long): Boolean
    fun getShareSourceCount(): Int
    fun getShareSourceId(confInstType: Int): Long
    fun getShareSourceCategory(confInstType: Int, shareSourceId: Long) : Int
    fun getShareSourceBriefInfoList(confInstType: Int): ConfAppProtos.ShareSourceBriefInfoList?
    fun getShareSourcePair(confInstType: Int, shareSourceId: Long) : Pair<Int, Int>
}
