package ca.qualalor.oncallhealthandroid.attachments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.FileProvider
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.windows
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

// Driving helpers for screens that open their own windows (alert dialogs, bottom sheets, Compose
// dialogs), which AppDriver, looking at the current activity's window only, does not see.

private class Found(
    val text: String?, val click: (() -> Unit)?, val setText: ((String) -> Unit)?, val labels: List<String> = emptyList(),
    val near: (() -> Unit)? = null,
)

private fun scan(root: View): List<Found> {
    val out = mutableListOf<Found>()
    fun node(n: SemanticsNode) {
        val texts = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // The control itself or one holding it; else the control beside a label (a radio button's text).
        // A disabled control ignores taps, as on a screen.
        fun SemanticsNode.tapAction() = config.getOrNull(SemanticsActions.OnClick)?.action?.let { a ->
            if (SemanticsProperties.Disabled in config) ({ false }) else a
        }
        val click = generateSequence(n) { it.parent }.firstNotNullOfOrNull { it.tapAction() }
        val siblings = n.parent?.children.orEmpty()
        val at = siblings.indexOfFirst { it.id == n.id }.coerceAtLeast(0)
        val near = (siblings.take(at).reversed() + siblings.drop(at + 1)).firstNotNullOfOrNull { it.tapAction() }
        texts.forEach { out += Found(it, click?.let { a -> { a() } }, null, near = near?.let { a -> { a() } }) }
        n.config.getOrNull(SemanticsActions.SetText)?.action?.let { set ->
            // Its placeholder, and the labels before it in its parent.
            val siblings = n.parent?.children.orEmpty().takeWhile { it.id != n.id }
            val labels = (n.children + siblings.reversed()).flatMap { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            out += Found(n.config.getOrNull(SemanticsProperties.EditableText)?.text, null, { set(AnnotatedString(it)) }, labels)
        }
        n.children.forEach(::node)
    }
    val seen = ArrayDeque<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) node(v.semanticsOwner.unmergedRootSemanticsNode)
        // A field or list is labelled by its hint and by the texts just before it (its question).
        val labels = listOfNotNull((v as? EditText)?.hint?.toString()) + seen.reversed()
        if (v is Spinner) out += Found(v.selectedItem?.toString(), null, { o ->
            v.setSelection((0 until v.count).first { v.getItemAtPosition(it).toString() == o })
        }, labels)
        if (v is TextView && !v.text.isNullOrBlank()) { seen.addLast(v.text.toString()); if (seen.size > 3) seen.removeFirst() }
        if (v is EditText) out += Found(v.text?.toString(), null, { v.setText(it) }, labels)
        else if (!v.contentDescription.isNullOrBlank() && v !is ViewRootForTest) {
            val target = generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v
            out += Found(v.contentDescription.toString(), { if (target.isEnabled) target.performClick() }, null)
        }
        else if (v is TextView && !v.text.isNullOrBlank()) {
            val target = generateSequence(v as View) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: v
            out += Found(v.text.toString(), { if (target.isEnabled) target.performClick() }, null)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** The text of the topmost window. */
fun topText(): List<String> = windows().firstOrNull()?.let { scan(it).mapNotNull { f -> f.text } }.orEmpty()

/**
 * Taps [text] in the topmost window that shows it (the first one after [after], when given); with
 * settle false it returns at once, to [waitFor] a message that shows only briefly.
 */
fun AppDriver.tap(text: String, after: String? = null, settle: Boolean = true): AppDriver {
    val hit = windows().firstNotNullOfOrNull { w ->
        val all = scan(w)
        all.drop(if (after == null) 0 else all.indexOfFirst { it.text == after }.let { if (it < 0) all.size else it })
            .filter { it.text.equals(text, true) }.let { l -> l.firstNotNullOfOrNull { it.click } ?: l.firstNotNullOfOrNull { it.near } }
    } ?: throw AssertionError("\"$text\" is not tappable on screen: ${topText()}")
    hit()
    return if (settle) settle() else this
}

/** Whether a text view under [v] holds [text], shown yet or still fading in (a snackbar's). */
private fun shows(v: View, text: String): Boolean =
    (v is TextView && v.text?.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })

/**
 * Runs the app until [text] shows in any window (a snackbar, say), looking after each step of the clock (a later
 * snackbar replaces it), for at most 60 s of a busy machine's time.
 */
fun AppDriver.waitFor(text: String): Boolean = framesOnClock {
    val end = System.currentTimeMillis() + 60000
    while (System.currentTimeMillis() < end) {
        if (windows().any { w -> scan(w).any { it.text == text } || shows(w, text) }) return@framesOnClock true
        settle(quietMillis = 10, timeoutMillis = 50)
    }
    false
}

/** Types into (or, for a drop-down, chooses in) the field labelled or hinted [label] in the topmost window that has it. */
fun AppDriver.enter(label: String, text: String): AppDriver {
    val hit = windows().firstNotNullOfOrNull { w -> scan(w).firstOrNull { it.setText != null && it.labels.any { l -> l.startsWith(label, true) } } }
        ?: throw AssertionError("no field \"$label\" on screen: ${topText()}")
    hit.setText!!(text)
    return settle()
}

/** Presses back on the open dialog or sheet, which dismisses it. */
fun AppDriver.dismissDialog(): AppDriver {
    (ShadowDialog.getShownDialogs().last { it.isShowing } as ComponentDialog).onBackPressedDispatcher.onBackPressed()
    return settle()
}

/**
 * Answers the document picker the app opened last with [name] holding [content], as a content
 * URI of the app's file provider, the way Android's picker hands back a document.
 */
fun AppDriver.pickDocument(name: String, content: ByteArray): AppDriver {
    val file = File(app.cacheDir, "picked/$name").apply { parentFile!!.mkdirs(); writeBytes(content) }
    val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", file)
    // The provider answers the name and size; the bytes are read through the resolver's stream,
    // as Robolectric on Java 17 cannot open the provider's file descriptors without --add-opens java.io.
    shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
    val request = outsideIntents.removeLast()
    shadowOf(current).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    return settle()
}

/** Draws a zigzag stroke with a finger across the Compose element tagged [tag] (its ending), in the topmost window that has it. */
fun AppDriver.drawStroke(tag: String): AppDriver {
    fun find(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsProperties.TestTag)?.endsWith(tag) == true) n else n.children.firstNotNullOfOrNull(::find)
    val (root, node) = windows().flatMap { w -> allViews(w).filterIsInstance<ViewRootForTest>() }
        .firstNotNullOfOrNull { r -> find(r.semanticsOwner.unmergedRootSemanticsNode)?.let { r to it } }
        ?: throw AssertionError("no \"$tag\" on screen: ${topText()}")
    val b = node.boundsInRoot
    val points = listOf(0.2f to 0.3f, 0.35f to 0.7f, 0.5f to 0.3f, 0.65f to 0.7f, 0.8f to 0.3f)
        .map { (x, y) -> b.left + b.width * x to b.top + b.height * y }
    val down = SystemClock.uptimeMillis()
    (points.map { MotionEvent.ACTION_MOVE to it }.toMutableList().apply { this[0] = MotionEvent.ACTION_DOWN to points[0] } +
        (MotionEvent.ACTION_UP to points.last())).forEachIndexed { i, (action, p) ->
        val e = MotionEvent.obtain(down, down + 16L * i, action, p.first, p.second, 0)
        root.view.dispatchTouchEvent(e)
        e.recycle()
    }
    return settle()
}

/** The views of class [T] on the current screen. */
inline fun <reified T : View> AppDriver.viewsOf(): List<T> = allViews(current.window.decorView).filterIsInstance<T>()

fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/** The web view of the current screen goes to [url], as a page's link or redirect makes it (then [waitFor] or settle). */
fun AppDriver.webViewGoesTo(url: String): AppDriver {
    val web = viewsOf<WebView>().first()
    val request = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) web.loadUrl(url)
    return this
}
