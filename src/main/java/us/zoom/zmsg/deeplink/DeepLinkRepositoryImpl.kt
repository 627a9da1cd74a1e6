/*
 * Connects deep-link and invite-link operations to the messenger instance's deep-link manager and
 * its UI callback singletons. Each call fetches the messenger fresh from the instance and quietly
 * does nothing, or returns false or null, when it or its deep-link manager is absent. Asynchronous
 * requests register a one-shot listener that removes itself once it has handled a callback. The
 * suspend group methods instead poll in 100 ms steps until a matching notification arrives or a
 * step limit runs out.
 */
package us.zoom.zmsg.deeplink

import com.belrozo.videobox.ptapp.IMProtos
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import us.zoom.business.common.AppConfigHolder
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.listener.CallbackResult
import us.zoom.zmsg.listener.PairResultCallback
import us.zoom.zmsg.listener.ResultCallback
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.listener.UrlLaunchListener
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI

/**
 * Holds no state of its own beyond the instance, so each call reflects whatever messenger the
 * instance holds at that moment.
 */
class DeepLinkRepositoryImpl(private val inst: MessengerInstance) : CmcDeepLinkService {

    override fun removeListener2(listener: UrlLaunchListener) {
        inst.getBaseMsgUI()?.removeSinkChatProtListener(listener)
    }

    override fun addListener3(listener: UrlLaunchListener?) {
        inst.getBaseMsgUI()?.addSinkChatProtListener(listener)
    }

    /**
     * Empty or null links are dropped before reaching the meeting service; anything else is handed
     * over as a URL to join.
     */
    override fun openLink(link: String?) {
        if (StringUtils.isEmptyOrNull(link)) {
            return
        }
        AppConfigHolder.getInstance().getMeetingService().joinMeetingByURL(link, true)
    }

    override fun isCmcLink(link: String?): Boolean {
        return inst.getZoomMessenger()?.deepLinkManager?.isExternalInviteLink(link) ?: false
    }

    /**
     * Only the first onJoinRequestCallback is used, whatever its reqId, and it then unregisters
     * the listener, so overlapping calls share whichever result arrives first.
     */
    override fun queryChannelStatus(sessionId: String?, callback: ResultCallback<Int>) {
        inst.getZoomMessenger()?.deepLinkManager?.let {
            // The callback is held weakly, so a caller that has been collected receives nothing,
            // while the listener still removes itself.
            val reference = WeakReference(callback)
            DeepLinkV2ManagerUI.getInstance().addListener(
                object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                    override fun onJoinRequestCallback(reqId: String, result: Int) {
                        DeepLinkV2ManagerUI.getInstance().removeListener(this)
                        reference.get()?.onResult(result, CallbackResult.SUCCESS)
                    }
                }
            )
            it.sendJoinRequest(sessionId)
        }
    }

    override fun updateSessionTtl(sessionId: String?, ttl: Long) {
        inst.getZoomMessenger()?.deepLinkManager?.sendResetInviteLinkRequest(sessionId, ttl)
    }

    /**
     * The callback fires only for a matching decode with error code 0; on a non-zero code the
     * listener is removed and the callback is never called.
     */
    override fun resolveDeeplink(deeplink: String?, callback: ResultCallback<String>) {
        // The decoded value doubles as the request id that the decode callback is matched against
        // below.
        val decodedLink = inst.getZoomMessenger()?.deepLinkManager?.decodeLink(deeplink)
        if (StringUtils.isEmptyOrNull(decodedLink)) {
            return
        }
        DeepLinkV2ManagerUI.getInstance().addDecodeListener(
            object : DeepLinkV2ManagerUI.IDeepLinkV2ManagerUIDecodeListener {
                override fun onDecodeCallback(
                    requestId: String,
                    link: String,
                    sessionId: String,
                    messageId: String,
                    serverTime: Long,
                    errorCode: Int,
                    isContactLink: Boolean,
                    linkId: String,
                    roomFlags: Long
                ) {
                    if (!StringUtils.isSameString(decodedLink, requestId)) {
                        return
                    }
                    DeepLinkV2ManagerUI.getInstance().removeDecodeListener(this)
                    if (errorCode == 0) {
                        callback.onResult(sessionId, CallbackResult.SUCCESS)
                    }
                }
            }
        )
    }

    /**
     * Both flags must be on; if there is no messenger, deep links count as unsupported.
     */
    override fun isDeepLinkSupported(): Boolean {
        val zoomMessenger = inst.getZoomMessenger() ?: return false
        return zoomMessenger.isEnableDeepLinkPhase3 && zoomMessenger.isEnableDeepLink
    }

    override fun resolveLink(link: String?): String? {
        return inst.getZoomMessenger()?.deepLinkManager?.decodeLink(link)
    }

    /**
     * Reports the join result and block reason through the pair callback, matched by the request
     * id returned from sendJoinRequestV2.
     */
    override fun requestExternalJoin(
        sessionId: String?,
        linkId: String?,
        privilegeType: Int,
        accountTrusted: Boolean,
        callback: PairResultCallback<Int, Int>
    ) {
        inst.getZoomMessenger()?.deepLinkManager?.let {
            // Declared before the listener so the listener's closure can read the id assigned
            // further down after the request is sent.
            var joinRequestId: String? = null
            DeepLinkV2ManagerUI.getInstance().addListener(
                object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                    override fun onJoinRequestV2Callback(reqId: String, result: Int, blockReason: Int) {
                        if (!StringUtils.isSameString(reqId, joinRequestId)) {
                            return
                        }
                        DeepLinkV2ManagerUI.getInstance().removeListener(this)
                        callback.onResult(result, blockReason, CallbackResult.SUCCESS)
                    }
                }
            )
            // Until this assignment, any V2 callback is compared against null.
            joinRequestId = it.sendJoinRequestV2(sessionId, linkId, privilegeType, accountTrusted)
        }
    }

    /**
     * Uses the same two flags as isDeepLinkSupported, so the two methods always agree.
     */
    override fun isListening(): Boolean {
        val zoomMessenger = inst.getZoomMessenger() ?: return false
        return zoomMessenger.isEnableDeepLinkPhase3 && zoomMessenger.isEnableDeepLink
    }

    /**
     * Matches onJoinRequestV2Callback by the request id returned from approveJoinRequest, then
     * passes only the result on and drops the block reason.
     */
    override fun queryMemberStatus(sessionId: String?, userJid: String?, serverTime: Long, callback: ResultCallback<Int>) {
        val zoomMessenger = inst.getZoomMessenger()
        if (zoomMessenger == null) {
            return
        }
        val deepLinkManager = zoomMessenger.deepLinkManager
        if (deepLinkManager == null) {
            return
        }
        val reference = WeakReference(callback)
        val reqId: String = deepLinkManager.approveJoinRequest(sessionId, userJid, serverTime)
        DeepLinkV2ManagerUI.getInstance().addListener(
            object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                override fun onJoinRequestV2Callback(requestId: String, result: Int, blockReason: Int) {
                    if (!StringUtils.isSameString(reqId, requestId)) {
                        return
                    }
                    DeepLinkV2ManagerUI.getInstance().removeListener(this)
                    reference.get()?.onResult(result, CallbackResult.SUCCESS)
                }
            })
    }

    /**
     * Same request as updateSessionTtl.
     */
    override fun setSessionTtl(sessionId: String?, ttl: Long) {
        inst.getZoomMessenger()?.deepLinkManager?.sendResetInviteLinkRequest(sessionId, ttl)
    }

    /**
     * Like queryChannelStatus, this takes the first onJoinRequestCallback without checking its
     * reqId and unregisters right after it.
     */
    override fun queryLinkStatus(uuid: String?, sessionId: String?, linkId: String?, callback: ResultCallback<Int>) {
        val zoomMessenger = inst.getZoomMessenger()
        if (zoomMessenger == null) {
            return
        }
        val deepLinkManager = zoomMessenger.deepLinkManager
        if (deepLinkManager == null) {
            return
        }
        val reference = WeakReference(callback)
        DeepLinkV2ManagerUI.getInstance().addListener(
            object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                override fun onJoinRequestCallback(reqId: String, result: Int) {
                    DeepLinkV2ManagerUI.getInstance().removeListener(this)
                    reference.get()?.onResult(result, CallbackResult.SUCCESS)
                }
            }
        )
        deepLinkManager.sendExternalInviteJoinRequest(uuid, sessionId, linkId)
    }

    /**
     * Defers to the manager's Zoom-link check and returns false when no messenger or manager
     * exists.
     */
    override fun isValidLink(link: String?): Boolean {
        return inst.getZoomMessenger()?.deepLinkManager?.isZoomLink(link) ?: false
    }

    /**
     * Returns the preview whose reqID matches the fetch request, or null once the wait runs out.
     */
    override suspend fun fetchPreviewGroupInfo(groupId: String?): IMProtos.PrevewGroupInfo? {
        var info: IMProtos.PrevewGroupInfo? = null
        val zoomMessenger = inst.getZoomMessenger() ?: return null
        val reqId: String? = zoomMessenger.fetchPreviewGroupInfo(groupId)
        val listener = object :
            ZoomGroupInvitationUI.SimpleZoomGroupInvitationUIListener() {
            override fun Notify_PreviewGroupInfoReceived(groupInfo: IMProtos.PrevewGroupInfo) {
                if (!StringUtils.isSameString(reqId, groupInfo.reqID)) {
                    return
                }
                // Written from the listener callback and read by the polling loop below; the loop
                // ends on its next pass after this becomes non-null.
                info = groupInfo
            }
        }
        inst.getZoomGroupInvitationUI().addListener(listener)
        // The count runs from 50 down to 0 inclusive, so the loop waits up to 51 times 100 ms,
        // about 5.1 seconds, before giving up.
        var count = 50
        while (count >= 0 && info == null) {
            delay(100)
            count--
        }
        // The listener is removed whether or not a result came, so a late notification cannot
        // write to info afterwards.
        inst.getZoomGroupInvitationUI().removeListener(listener)
        return info
    }

    /**
     * Same polling scheme as fetchPreviewGroupInfo, with the request made through the
     * group-invitation fetch that also takes the link id.
     */
    override suspend fun fetchPreviewGroupInfoForLink(groupId: String?, linkId: String?): IMProtos.PrevewGroupInfo? {
        var info: IMProtos.PrevewGroupInfo? = null
        val zoomMessenger = inst.getZoomMessenger() ?: return null
        val reqId: String =
            zoomMessenger.fetchPreviewGroupInfoWithGroupInvitation(
                groupId,
                9,
                linkId
            )
        val listener = object :
            ZoomGroupInvitationUI.SimpleZoomGroupInvitationUIListener() {
            override fun Notify_PreviewGroupInfoReceived(groupInfo: IMProtos.PrevewGroupInfo) {
                if (!StringUtils.isSameString(reqId, groupInfo.reqID)) {
                    return
                }
                info = groupInfo
            }
        }
        inst.getZoomGroupInvitationUI().addListener(listener)
        var count = 50
        while (count >= 0 && info == null) {
            delay(100)//间隔 100 ms
            count--
        }
        inst.getZoomGroupInvitationUI().removeListener(listener)
        return info
    }

    /**
     * Returns true at once if the user is already a member; otherwise it waits for a group event
     * and then decides by checking membership again.
     */
    override suspend fun checkGroupAvailability(
        groupId: String?,
        timeout: Long
    ): Boolean? {
        val zoomMessenger = inst.getZoomMessenger()
        val group = zoomMessenger?.getGroupById(groupId)
        if (group != null && group.amIInGroup()) {
            //用户已经在群组中
            return true
        }
        var isSuccess = false
        // Setting isSuccess only shortens the wait and never decides the return value.
        val createListener = ZoomMessengerGroupUI.IZoomMessengerGroupUIListener {
                groupAction, _ ->
            // Any group action ends the wait, except action type 3 on another group
            if (!StringUtils.isSameString(groupAction.groupId, groupId) && groupAction.actionType == 3) {
                return@IZoomMessengerGroupUIListener
            }
            isSuccess = true
        }
        // The timeout is turned into 100 ms steps by integer division, for example 3000 gives 30
        // steps; any timeout under 100 gives 0, so the loop is skipped and only the membership
        // check below runs.
        var count = timeout / 100
        inst.getZoomMessengerGroupUI().addListener(createListener)
        while (count > 0  &&   !isSuccess) {
            delay(100)//间隔 100 ms
            count--
        }
        inst.getZoomMessengerGroupUI().removeListener(createListener)
        // The messenger is fetched again because it may have changed or gone away during the wait;
        // the result is true only if the user is now in the group.
        val zoomMessenger2 = inst.getZoomMessenger()
        val group2 = zoomMessenger2?.getGroupById(groupId)
        if (zoomMessenger2 == null || group2 == null || !group2.amIInGroup()) {
            return false
        }
        return true
    }

    /**
     * Feature availability here means only that the messenger reports a good connection, and false
     * when there is no messenger.
     */
    override fun isFeatureAvailable(): Boolean {
        return inst.getZoomMessenger()?.isConnectionGood ?: false
    }
}
