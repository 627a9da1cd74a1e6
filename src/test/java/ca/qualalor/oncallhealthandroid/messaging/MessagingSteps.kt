package ca.qualalor.oncallhealthandroid.messaging

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.websocket.WebSocketService
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Base of the messaging tests, with the other side of a conversation played through the backend's API. */
abstract class MessagingSteps : AppTest() {
    @Before
    fun forgetEarlierSocket() {
        // The app keeps one web socket per process in WebSocketService's companion; an earlier
        // test's app, never destroyed, leaves its socket to a stopped backend there.
        WebSocketService::class.java.getDeclaredField("webSocket").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the app signed in as [user], once its tabs show (a cold start may sign in slower than the driver's quiet time). */
    fun signIn(user: String, password: String): AppDriver =
        launch(user, password).apply { for (i in 1..10) if ("Messages" !in screenText()) settle() }

    /** Signs [email] in at the backend, as another device of that user would; the API token. */
    fun token(email: String, password: String): String =
        api("POST", "/api/api-token-auth/", null, """{"username":"$email","password":"$password"}""").getString("token")

    /** Calls the backend's API as the user of [token]; the reply. */
    fun api(method: String, path: String, token: String?, body: String? = null): JSONObject {
        val request = Request.Builder().url(backend.baseUrl() + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Token $it") }
        return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    /** [text] posted to [thread] by the user of [token]. */
    fun post(token: String, thread: Int, text: String) = api("POST", "/messaging/api/threads/$thread/messages/", token, """{"text":"$text"}""")

    companion object {
        const val ALEX = "Alex Sample"
        const val JORDAN = "Jordan Rivera"
    }
}

/** Whether the Messages tab of the bottom navigation shows its unread badge. */
val AppDriver.messagesBadge: Boolean
    get() = current.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.navigation_messages)?.isVisible == true

/** Taps [text] once it shows (a reply from the backend may come after the screen has settled). */
fun AppDriver.open(text: String): AppDriver {
    for (i in 1..10) if (screenText().none { it.equals(text, true) }) settle()
    return click(text)
}

/** Selects the tab [text] of the messages split view's tab row (shown on tablets; its tabs take taps in performClick). */
fun AppDriver.tab(text: String): AppDriver {
    val tabs = current.findViewById<MessageSplitView>(R.id.message_split_view_render).binding.tabs
    (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == text }.view.performClick()
    return settle()
}

/** Whether [text] shows within a few short settles (a snackbar comes once the loading toast has faded, and goes after a few seconds). */
fun AppDriver.shows(text: String): Boolean {
    for (i in 1..20) if (text !in screenText()) settle(quietMillis = 200)
    return text in screenText()
}

/** Taps the view [id] of the current screen. */
fun AppDriver.tap(id: Int, quietMillis: Long = 1500): AppDriver {
    current.findViewById<View>(id).performClick()
    return settle(quietMillis)
}

/** Answers the document picker the app opened last with [name] holding [content], as Android's picker hands it back. */
fun AppDriver.pickDocument(name: String, content: ByteArray): AppDriver {
    val file = File(app.cacheDir, "picked/$name").apply { parentFile!!.mkdirs(); writeBytes(content) }
    val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", file)
    // The bytes come through the resolver's stream: Robolectric on Java 17 can't open the
    // provider's file descriptors (no --add-opens java.io).
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    shadowOf(current).receiveResult(outsideIntents.removeLast(), Activity.RESULT_OK, Intent().setData(uri))
    return settle()
}
