/*
 * Wraps the share-source part of the api reached through the delegated ApiHost to implement
 * ShareSourceController. Each method fetches getApi() once and returns a fixed fallback when it is
 * null: false, 0, 0L, Pair(0, 0), null, or 1 for the count. Otherwise it forwards to
 * getShareSourceApi(), logging on most paths. isShareInProgress is the one method that finds its
 * own conf inst type, reading it from getShareStateApi() before asking whether that instance is
 * sending. getShareSourcePair unpacks a single long into two ints.
 */
package us.zoom.share.base.controller

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.Logger2
import us.zoom.share.base.common.ApiHost

class ShareNativeControllerImpl(private val host: ApiHost) : ApiHost by host, ShareSourceController {

    companion object {
        private const val TAG = "ShareNativeControllerImpl"
    }

    override fun hasShareSource(confInstType: Int): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[isViewingPureComputerAudio] api is null")
            return false
        }
        val result = api.getShareSourceApi().hasShareSource(confInstType)
        Logger2.e(TAG, "[isViewingPureComputerAudio] result:$result")
        return result
    }

    override fun isShareInProgress(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[isSendingShare] api is null")
            return false
        }
        // Other methods take the conf inst type as a parameter; here it is read from the
        // share-state api of the same api object that answers the sending query.
        val confInstType = api.getShareStateApi().getConfInstType()
        val result = api.getShareSourceApi().isSendingShare(confInstType)
        Logger2.e(TAG, "[isSendingShare] confInstType:$confInstType, result:$result")
        return result
    }

    override fun getShareSourceId(confInstType: Int): Long {
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[getMySendingShareSourceId] api is null")
            // Without an api the id is 0L, which callers cannot tell apart from an id of 0
            // reported by the api.
            return 0L
        }
        val result = api.getShareSourceApi().getShareSourceId(confInstType)
        Logger2.e(TAG, "[getMySendingShareSourceId] result:$result")
        return result
    }

    override fun isShareSourceValid(confInstType: Int, shareSourceId: Long): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[isMyShareSource] api is null")
            return false
        }
        val result = api.getShareSourceApi().isShareSourceValid(confInstType, shareSourceId)
        Logger2.e(TAG, "[isMyShareSource] result:$result")
        return result
    }

    override fun getShareSourcePair(confInstType: Int, shareSourceId: Long): Pair<Int, Int> {
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] api is null")
            // Without an api the result equals the unpacking of a resolution of 0.
            return Pair(0, 0)
        }

        // the resolution is packed into a long: low 16 bits first, next 16 bits second
        val resolution = api.getShareSourceApi().getShareDataResolution(confInstType, shareSourceId)
        // For example, 0x04380780 gives first = 0x0780 = 1920 and second = 0x0438 = 1080.
        val first = (resolution and 0xFFFF).toInt()
        // Shifting by 16 and then masking keeps only bits 16 to 31, so any bits above 31 are
        // dropped from both halves.
        val second = ((resolution shr 16) and 0xFFFF).toInt()
        val result = Pair(first, second)
        Logger2.e(
            TAG,
            "[getShareDataResolution] confInstType:$confInstType, shareSourceId:$shareSourceId, result:$result"
        )
        return result
    }

    // 获取所有的可自动订阅的source list
    override fun getShareSourceBriefInfoList(confInstType: Int): ConfAppProtos.ShareSourceBriefInfoList? {
        // A null result means either that no api was available or that the api itself returned
        // null.
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[getSortedAutoSubscribableShareSourceBriefInfo] api is null")
            return null
        }
        val result = api.getShareSourceApi().getShareSourceBriefInfoList(confInstType)
        Logger2.e(
            TAG,
            "[getSortedAutoSubscribableShareSourceBriefInfo] confInstType: $confInstType, result:$result"
        )
        return result
    }

    /**
     * Unlike its neighbours, the successful path returns the api's category without logging it.
     */
    override fun getShareSourceCategory(confInstType: Int, shareSourceId: Long): Int {
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[getShareSessionType] api is null")
            return 0
        }
        return api.getShareSourceApi().getShareSourceCategory(confInstType, shareSourceId)
    }

    /**
     * This takes no conf inst type and returns the api's count without logging it.
     */
    override fun getShareSourceCount(): Int {
        val api = getApi()
        if (api == null) {
            Logger2.e(TAG, "[getShareSessionType] api is null")
            // The default without an api is 1, not the 0 that getShareSourceCategory uses.
            return 1
        }

        return api.getShareSourceApi().getShareSourceCount()
    }
}
