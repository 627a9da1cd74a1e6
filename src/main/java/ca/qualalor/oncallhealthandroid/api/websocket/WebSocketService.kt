/*
 * Keeps one process-wide web socket to the server, authenticated with the request token, and turns
 * each incoming JSON message into a local broadcast with the didReceiveMessage action. The socket
 * and a retry counter live in the companion, so every instance shares them. connect does nothing
 * while a socket exists. A failure of the current socket clears it and schedules connect again
 * with a growing delay, and a successful open resets the counter.
 */
package ca.qualalor.oncallhealthandroid.api.websocket

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.pushnotifications.OCFirebaseMessagingService
import ca.qualalor.oncallhealthandroid.environment.URL
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.SocketMessage

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketService(private val context: Context, private val whitelabelHelper: WhitelabelHelper) :
    WebSocketListener() {

    fun connect() {
        if (WebSocketService.webSocket != null) {
            return
        }
        // A read timeout of zero disables it, so an idle socket is not dropped for silence.
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build()
        WebSocketService.webSocket = okHttpClient.newWebSocket(
            Request.Builder()
                .url(URL.getWebSocketUrl(whitelabelHelper))
                .header("X-Authorization", "Token " + OnCallRequest.Companion.token)
                .build(), this
        )
        okHttpClient.dispatcher.executorService.shutdown()
    }

    fun close(code: Int = 1000) {
        WebSocketService.webSocket?.close(code, null)
        // Clearing the reference means a later failure of the closed socket is ignored by the
        // identity check in onFailure.
        WebSocketService.webSocket = null
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // Underscore naming maps JSON keys such as thread_id onto fields such as threadId.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
        val socketMessage = gson.fromJson(text, SocketMessage::class.java)

        val intent = Intent(OCFirebaseMessagingService.didReceiveMessageIdentifier)
        intent.putExtra("threadId", socketMessage.threadId)
        intent.putExtra("appointmentId", socketMessage.appointmentId)
        intent.putExtra("type", socketMessage.type)
        intent.putExtra("userId", socketMessage.userId)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        socketRetryCount = 0
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        // Failures from a socket that was already replaced or closed are ignored, so they neither
        // clear the current one nor add retries.
        if (webSocket !== WebSocketService.webSocket) {
            return
        }
        WebSocketService.webSocket = null
        socketRetryCount++

        if (socketRetryCount < 50) {
            // Each retry waits as many seconds as the failure count and runs on the main thread,
            // so the third consecutive failure waits 3 s. Counts 1 to 49 retry, and the 50th
            // failure stops retrying and resets the counter.
            Handler(Looper.getMainLooper()).postDelayed({
                this.connect()
            }, (socketRetryCount * 1000).toLong())
        } else {
            socketRetryCount = 0
        }
    }

    companion object {
        private var socketRetryCount = 0
        private var webSocket: WebSocket? = null
    }
}
