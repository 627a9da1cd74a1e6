/*
 * Loads a group chat's details and an external invite link, then renders the link as a QR bitmap,
 * publishing each step through observable wrappers. loadInviteLink drives the flow. It validates
 * the session, posts the group fields, and waits on fetchInviteLink's listener-based request. It
 * then passes the link to createQrCode. Any failure clears loading and posts a distinct negative
 * errorCode.
 */
package us.zoom.zimmsg.chats.chatinfo.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.ktx.dpToPx
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

class IMInviteLinkViewModel : ViewModel() {

    val groupAvailable: LiveDataWrapper<Boolean> = LiveDataWrapper()

    val groupName: LiveDataWrapper<String> = LiveDataWrapper()

    val groupDesc: LiveDataWrapper<String> = LiveDataWrapper()

    val roomVisibility: LiveDataWrapper<Int> = LiveDataWrapper()

    val inviteLink: LiveDataWrapper<String> = LiveDataWrapper()

    val qrCode: LiveDataWrapper<Bitmap?> = LiveDataWrapper()

    /**
     * Negative codes by failing step: -1 means a null session id, -2 a missing or non-group
     * session, -3 no link within the wait, and -4 a failed QR encoding.
     */
    val errorCode: LiveDataWrapper<Int> = LiveDataWrapper()

    val loading: LiveDataWrapper<Boolean> = LiveDataWrapper()

    /**
     * Launches a coroutine that only calls loadInviteLink. That call launches its own separate
     * coroutine in viewModelScope, so the returned Job ends without waiting for the load.
     */
    fun resetLink(
        sessionId: String?,
        messengerInst: MessengerInstance,
        context: Context
    ) = viewModelScope.launch {
        loadInviteLink(sessionId, messengerInst, context)
    }

    fun loadInviteLink(
        sessionId: String?,
        messengerInst: MessengerInstance,
        context: Context
    ) = viewModelScope.launch {
        if (sessionId == null) {
            loading.postValue(false)
            errorCode.postValue(-1)
            return@launch
        }

        loading.postValue(true)
        val zoomMessenger = messengerInst.getZoomMessenger()
        val session = zoomMessenger?.getSessionById(sessionId)
        // This branch is also taken when the messenger or session is null, since the safe call
        // then yields null rather than true.
        if (session?.isGroup() != true) {
            loading.postValue(false)
            errorCode.postValue(-2)
            return@launch
        }

        val group = zoomMessenger?.getGroupById(sessionId)
        // Posted before the link request; true when the group was found.
        groupAvailable.postValue(group != null)
        groupName.postValue(group?.getGroupName() ?: "")
        groupDesc.postValue(group?.getGroupDesc() ?: "")
        // 0 for a public room, 1 otherwise
        roomVisibility.postValue(if (group?.isPublicRoom() == true) 0 else 1)

        // Suspends for up to about five seconds while the link request is answered.
        val linkResult = fetchInviteLink(sessionId, messengerInst)
        if (linkResult == null) {
            loading.postValue(false)
            errorCode.postValue(-3)
            return@launch
        }
        val qrCode = createQrCode(linkResult, context)
        if (qrCode == null) {
            loading.postValue(false)
            errorCode.postValue(-4)
            return@launch
        }
        // A new link is posted only together with its QR bitmap, after both have succeeded.
        inviteLink.postValue(linkResult)
        this@IMInviteLinkViewModel.qrCode.postValue(qrCode)
        loading.postValue(false)
    }

    /**
     * Registers a one-shot listener, sends the request, then polls the completed flag instead of
     * suspending on the callback. Returns null when the messenger or manager is missing, when no
     * callback arrives in time, or when the callback gives a null URL. ttl and resultCode are not
     * examined.
     */
    private suspend fun fetchInviteLink(
        sessionId: String?,
        messengerInst: MessengerInstance
    ): String? {
        val zoomMessenger = messengerInst.getZoomMessenger() ?: return null
        val deepLinkManager = zoomMessenger.getDeepLinkManager() ?: return null

        var result: String? = null
        var completed = false
        val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onInviteLinkCreated(linkURL: String?, ttl: Long, resultCode: Int) {
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                result = linkURL
                completed = true
            }
        }
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
        deepLinkManager.sendExternalInviteLinkRequest(sessionId, 0)
        // Poll for the callback, 100 ms per step
        var retries = 50
        while (!completed && retries >= 0) {
            retries--
            delay(100)
        }
        // On timeout the listener is removed here, because its own callback, which would remove
        // it, never ran.
        if (!completed) {
            DeepLinkV2ManagerUI.getInstance().removeListener(listener)
        }
        return result
    }

    /**
     * Returns null for a null or empty URL or when encoding throws. Otherwise it returns a square
     * bitmap 212 dp wide, encoded with ErrorCorrectionLevel.H, the highest QR level.
     */
    private fun createQrCode(url: String?, context: Context): Bitmap? {
        if (StringUtils.isEmptyOrNull(url)) {
            return null
        }
        val width = context.dpToPx(212f)
        var matrix: BitMatrix? = null
        try {
            val hintMap = HashMap<EncodeHintType, Any>()
            hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            matrix = QRCodeWriter().encode(
                url,
                BarcodeFormat.QR_CODE,
                width,
                width,
                hintMap
            )
        } catch (e: WriterException) {
            // Ignored; a missing matrix yields no bitmap below.
        }
        if (matrix == null) {
            return null
        }
        // Copies the matrix one pixel at a time, with i as x and j as y, drawing set bits black
        // and the rest white. RGB_565 is enough because only those two colors appear.
        val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565)
        for (i in 0..<width) {
            for (j in 0..<width) {
                if (matrix[i, j]) {
                    bitmap.setPixel(i, j, Color.BLACK)
                } else {
                    bitmap.setPixel(i, j, Color.WHITE)
                }
            }
        }
        return bitmap
    }
}
