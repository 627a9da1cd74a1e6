package us.zoom.zmsg.deeplink

import android.app.Activity
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

/**
 * Checks that the user can open a session reached by a link: a session the messenger holds is
 * open to the user (0); any other is asked for with a join request, whose result and block reason
 * come back as the error and sub code (-1 without a messenger or session id).
 */
class SessionAccessChecker(private val inst: MessengerInstance) {

    fun interface Callback {
        fun onResult(errorCode: Int?, subCode: Int?, isGroup: Boolean?)
    }

    fun check(sessionId: String?, linkId: String?, privilegeType: Int, accountTrusted: Boolean, callback: Callback) {
        val messenger = inst.zoomMessenger
        if (messenger == null || sessionId.isNullOrEmpty()) {
            callback.onResult(-1, null, null)
            return
        }
        val session = messenger.getSessionById(sessionId)
        if (session != null) {
            callback.onResult(0, null, session.isGroup)
            return
        }
        val manager = messenger.deepLinkManager
        val reqId = manager?.sendJoinRequestV2(sessionId, linkId, privilegeType, accountTrusted)
        if (reqId.isNullOrEmpty()) {
            callback.onResult(-1, null, null)
            return
        }
        DeepLinkV2ManagerUI.getInstance().addListener(object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onJoinRequestV2Callback(reqId2: String, result: Int, blockReason: Int) {
                if (!StringUtils.isSameString(reqId, reqId2)) return
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                callback.onResult(result, blockReason, true)
            }
        })
    }
}

/** Makes the messenger hold a session before its chat is opened, then reports whether it does (0) or not (-1). */
class ChatOpener(private val inst: MessengerInstance) {

    fun interface Callback {
        fun onResult(errorCode: Int?, isGroup: Boolean?)
    }

    fun open(activity: Activity?, sessionId: String?, callback: Callback) {
        val messenger = inst.zoomMessenger
        val session = if (messenger == null || sessionId.isNullOrEmpty()) null
            else messenger.getSessionById(sessionId) ?: messenger.findSessionById(sessionId)
        callback.onResult(if (session != null) 0 else -1, session?.isGroup)
    }
}
