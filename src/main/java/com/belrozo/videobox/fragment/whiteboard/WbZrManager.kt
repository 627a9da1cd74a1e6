package com.belrozo.videobox.fragment.whiteboard

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.ZMServiceHubHelper
import com.belrozo.videobox.webwb.webview.WebWbHostJsBridge
import com.belrozo.videobox.zr.PairRoomStateListener
import com.belrozo.videobox.zr.ZRWhiteboardManager
import com.belrozo.videobox.zr.view.ZmPairRoomPanel
import org.json.JSONObject
import us.zoom.core.event.EventTarget
import us.zoom.core.event.EventTask
import us.zoom.core.helper.Logger2
import us.zoom.libtools.helper.EventTaskManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * The whiteboard page's side of the paired room system: it tells the page the pairing state, opens
 * a board on the room, and refreshes the page UI when the pairing changes. Pairing changes are
 * queued on the fragment's event task manager, so they are applied while the page is active.
 */
class WbZrManager(
    private val eventTaskManager: EventTaskManager?,
    private val viewModel: ZMPtWbViewModel,
    private val callback: Callback
) {

    companion object {
        private const val TAG = "WbZrManager"

        /** The entrance type the pair-room flow reports for the whiteboard. */
        private const val PAIR_ENTRANCE_WHITEBOARD = 2
        private const val ZR_INFO_KEY = "zrInfo"
    }

    interface Callback {
        val webView: WebView?
        val fragment: Fragment
        val fragmentManager: FragmentManager?
        fun refreshWbUi()
        fun requestPermission(permission: String, requestCode: Int): Boolean
    }

    private var prepared = false

    /**
     * Room detection, device list and cleared pairing are applied at once; conference changes
     * are queued behind pending tasks.
     */
    private val zrStateListener = object : PairRoomStateListener {
        override fun onDetectZoomRoomStateChange() {
            postPairZrChange(true)
        }

        override fun onMyDeviceListUpdate() {
            postPairZrChange(true)
        }

        override fun onPairedZRInfoCleared() {
            postPairZrChange(true)
        }

        override fun onZRConfChange() {
            postPairZrChange(false)
        }
    }

    /** Starts listening to the pairing; repeated calls add the listener once. */
    fun prepare() {
        if (prepared) {
            return
        }
        prepared = true
        ZRWhiteboardManager.getInstance().addListener(zrStateListener)
    }

    /** The pairing may have changed while the page was in the background. */
    fun onResume() {
        if (prepared) {
            onPairZrChanged()
        }
    }

    fun onDestroy() {
        if (!prepared) {
            return
        }
        prepared = false
        ZRWhiteboardManager.getInstance().removeListener(zrStateListener)
    }

    /** Sends the pairing state (paired, room name, room id) to the page; nothing without a web view. */
    fun queryPairedStatusToJs() {
        val webView = callback.webView ?: return
        val manager = ZRWhiteboardManager.getInstance()
        val isPaired = manager.isPaired()
        val info = JSONObject()
            .put("isPaired", isPaired)
            .put("roomName", if (isPaired) manager.getPairedRoomName() ?: "" else "")
            .put("zrId", if (isPaired) ZMServiceHubHelper.getInstance().getRoomDeviceId() ?: "" else "")
        Logger2.info(TAG, "queryPairedStatusToJs isPaired=%b fromType=%d", isPaired, viewModel.fromType)
        WebWbHostJsBridge.sendMessageToJs(webView, JSONObject().put(ZR_INFO_KEY, info).toString())
    }

    /**
     * Opens the board on the paired room. Without a pairing, the pair-with-room flow starts
     * instead (its record-audio request comes back to the page's pair-room panel).
     */
    fun sendZrCmd(docId: String?, zrId: String?) {
        Logger2.info(TAG, "sendZrCmd docId=%s zrId=%s", docId, zrId)
        if (docId.isNullOrEmpty()) {
            return
        }
        if (ZRWhiteboardManager.getInstance().isPaired()) {
            ZMServiceHubHelper.getInstance().openWhiteboardOnZR(docId)
            return
        }
        val fragment = callback.fragment
        val activity = fragment.activity as? ZMActivity ?: return
        ZmPairRoomPanel.requestPairWithPermission(activity, fragment as? ZMDialogFragment, PAIR_ENTRANCE_WHITEBOARD)
    }

    private fun postPairZrChange(immediate: Boolean) {
        val manager = eventTaskManager ?: return
        val task = object : EventTask("onPairZRChange") {
            override fun run(target: EventTarget) {
                onPairZrChanged()
            }
        }
        if (immediate) {
            manager.push(task)
        } else {
            manager.pushLater(task)
        }
    }

    private fun onPairZrChanged() {
        callback.refreshWbUi()
        queryPairedStatusToJs()
    }
}
