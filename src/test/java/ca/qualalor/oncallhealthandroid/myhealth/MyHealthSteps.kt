package ca.qualalor.oncallhealthandroid.myhealth

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.windows
import ca.qualalor.oncallhealthandroid.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CompletableFuture


private fun nodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

private fun SemanticsNode.tap() = generateSequence(this) { it.parent }
    .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()

private fun SemanticsNode.shows(text: String) =
    config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || config.getOrNull(SemanticsProperties.EditableText)?.text == text

/**
 * Opens the "View by user" picker that shows [shown] and picks [name] from its menu. An open menu
 * animates without end and the host runs each frame as soon as it is asked for, so meanwhile
 * frames run on the looper's clock.
 */
fun AppDriver.pickClientRecord(shown: String, name: String): AppDriver {
    framesOnClock {
        nodes(current.window.decorView).first { it.shows(shown) }.tap()
        settle()
        val menu = windows().first { it !== current.window.decorView }
        nodes(menu).first { it.shows(name) }.tap()
        settle()
    }
    return settle()
}

/** The address the current web view page was opened at. */
fun AppDriver.webViewAddress(): String = shadowOf(current.findViewById<WebView>(R.id.web_view)).lastLoadedUrl

/**
 * Does what the user does on the web view's page: submits its form, then the web view follows
 * the page's redirect.
 */
fun AppDriver.submitWebViewPage(): AppDriver = followLink(postPage(webViewAddress()))

/** Submits the form of the web page at [address] with the session cookies the app handed the web view; its redirect. */
fun postPage(address: String): String =
    OkHttpClient.Builder().followRedirects(false).build().newCall(
        Request.Builder().url(address).header("Cookie", CookieManager.getInstance().getCookie(address))
            .post(ByteArray(0).toRequestBody()).build()
    ).execute().use { it.header("Location") ?: error("the page did not redirect: ${it.code}") }

/** The web view is sent to [url] (a link or redirect), as its WebViewClient sees it. */
fun AppDriver.followLink(url: String): AppDriver {
    val webView = current.findViewById<WebView>(R.id.web_view)
    val request = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    if (shadowOf(webView).webViewClient?.shouldOverrideUrlLoading(webView, request) != true) webView.loadUrl(url)
    return settle()
}

/** Runs [block] off the main thread while the main looper turns (Retrofit answers on it). */
fun <T> onMainLooper(block: () -> T): T {
    val future = CompletableFuture.supplyAsync(block)
    while (!future.isDone) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    return future.get()
}
