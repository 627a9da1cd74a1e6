/*
 * Holds the share-source state as three nullable flows: the share info, the subscription list and
 * the displayed info. Each flow is written only through its setter and exposed read-only, and the
 * displayed info is also bridged to LiveData and narrowed to an application share. The match check
 * compares a notified instance type and source id against the displayed entry. All host interface
 * members are delegated to the host passed in.
 */
package us.zoom.meeting.sharesource.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.data.ShareTypeParcel

/**
 * Kotlin delegation forwards every IShareSourceMgrHost member to host, so this class adds only the
 * state members.
 */
class ShareSourceState(private val host: IShareSourceMgrHost) : IShareSourceMgrHost by host,
    ShareSourceStateView, ShareSourceStateStore {
    companion object {
        private const val TAG = "ShareSourceState"
    }

    /**
     * Starts as null until setShareInfo is called; a StateFlow skips assignments equal to its
     * current value, so collectors get no repeat emission.
     */
    private val _shareInfo: MutableStateFlow<ShareTypeParcel?> = MutableStateFlow(null)
    override val shareInfo: StateFlow<ShareTypeParcel?> = _shareInfo.asStateFlow()

    private val _shareList: MutableStateFlow<ShareSubscriptionList?> = MutableStateFlow(null)
    override val shareList: StateFlow<ShareSubscriptionList?> = _shareList.asStateFlow()
    /**
     * Reads the latest snapshot synchronously, with no collection.
     */
    override val currentShareList: ShareSubscriptionList?
        get() = _shareList.value

    private val _displayedInfo: MutableStateFlow<ShareTypeParcel?> = MutableStateFlow(null)
    override val displayedInfo: StateFlow<ShareTypeParcel?> = _displayedInfo.asStateFlow()

    override val displayedShareInfo: ShareTypeParcel?
        get() = _displayedInfo.value

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    override val displayedInfoLiveData: LiveData<ShareTypeParcel?> =
        _displayedInfo.asLiveData()

    /**
     * Null when nothing is displayed or the displayed type is not ApplicationShare; recomputed on
     * each displayed-info change.
     */
    override val docInfo: LiveData<ShareSourceData.ApplicationShare?> = displayedInfoLiveData.map {
        it?.shareTypeValue as? ShareSourceData.ApplicationShare
    }

    override fun setShareList(list: ShareSubscriptionList?) {
        _shareList.value = list
    }

    override fun setShareInfo(info: ShareTypeParcel?) {
        _shareInfo.value = info
    }

    override fun setDisplayedInfo(info: ShareTypeParcel?) {
        _displayedInfo.value = info
    }

    override fun isMatchedWithDisplayedNormalShareSubscriptionInfo(
        confInstType: Int,
        shareSourceId: Long
    ): Boolean {
        // With nothing displayed, the check logs and returns false without comparing.
        val displayedInfo = _displayedInfo.value ?: run {
            Logger2.e(TAG, "[isMatchedWithDisplayedNormalShareSubscriptionInfo] no display share subscription info")
            return false
        }
        val result = isMatchedNormalShareSubscriptionInfo(confInstType, shareSourceId, displayedInfo)
        Logger2.e(TAG, "[isMatchedWithDisplayedNormalShareSubscriptionInfo] result:$result")
        return result
    }

    /**
     * instanceType + shareId 标识一条正常共享
     */
    private fun isMatchedNormalShareSubscriptionInfo(
        confInstType: Int,
        shareSourceId: Long,
        targetDisplayedInfo: ShareTypeParcel
    ): Boolean {
        // 须为正常共享
        val targetNormalShare = targetDisplayedInfo.shareTypeValue as? ShareSourceData.NormalShare ?: run {
            Logger2.e(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not normal share")
            return false
        }
        // Both fields must match, e.g. a displayed share with type 1 and id 5 matches (1, 5) but
        // not (1, 6).
        if (targetNormalShare.instanceType == confInstType &&
            targetNormalShare.shareSourceId == shareSourceId) {
            return true
        }
        Logger2.e(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not matched with notified one")
        return false
    }
}
