package ca.qualalor.oncallhealthandroid.profile

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import ca.qualalor.oncallhealthandroid.AppDriver
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Fills in the card widget (Stripe's CardInputWidget) of the current screen. */
fun AppDriver.enterCard(number: String, expiry: String = "1230", cvc: String = "123"): AppDriver =
    type("1234 1234 1234 1234", number).type("MM/YY", expiry).type("CVC", cvc)

private fun SemanticsNode.shows(text: String): Boolean =
    config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.any { it == text } == true ||
        children.any { it.shows(text) }

/** Runs the app until [text] shows (a reply from the backend can take longer than one settle()). */
fun AppDriver.showing(text: String, millis: Long = 10_000): AppDriver {
    val end = System.currentTimeMillis() + millis
    while (text !in layOut().screenText() && System.currentTimeMillis() < end) settle(quietMillis = 50, timeoutMillis = 300)
    return this
}

private fun AppDriver.nodes(): List<SemanticsNode> {
    layOut()
    val nodes = mutableListOf<SemanticsNode>()
    fun add(n: SemanticsNode) { nodes += n; n.children.forEach(::add) }
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    dialog?.window?.decorView?.let(::walk)
    walk(current.window.decorView)
    return nodes
}

/** The dialog showing over the screen, if any. */
val AppDriver.dialog: Dialog? get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The text shown in the dialog over the screen. */
fun AppDriver.dialogText(): List<String> {
    layOut()
    val root = dialog?.window?.decorView ?: return emptyList()
    val out = mutableListOf<String>()
    fun add(n: SemanticsNode) { n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }; n.children.forEach(::add) }
    fun walk(v: View) {
        if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** Taps the first Compose element showing [text] that can be tapped (skipping titles with the same text), in the dialog first. */
fun AppDriver.tap(text: String): AppDriver {
    for (node in nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n?.config?.get(SemanticsActions.OnClick)?.action?.let { it(); return settle().layOut() }
    }
    throw AssertionError("nothing to tap showing \"$text\": ${screenText()}")
}

/** Types into the Compose text field that shows [shown] (its text, placeholder or label) anywhere inside it, in the dialog first. */
fun AppDriver.typeIn(shown: String, text: String): AppDriver {
    val field = nodes().firstOrNull { it.config.contains(SemanticsActions.SetText) && it.shows(shown) }
        ?: throw AssertionError("no field showing \"$shown\": ${screenText()}")
    field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    return settle().layOut()
}

/** Flips the switch (a view) in the row that shows [title]. */
fun AppDriver.toggle(title: String): AppDriver {
    fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out += v; if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out); return out
    }
    var row: View? = views(current.window.decorView).firstOrNull { it is TextView && it.text.toString() == title }
    while (row != null && views(row).none { it is CompoundButton }) row = row.parent as? View
    (row?.let(::views)?.first { it is CompoundButton } ?: throw AssertionError("no switch by \"$title\": ${screenText()}")).performClick()
    return settle()
}

/** Taps the header's back button (an icon without text): the first tappable Compose element on the screen. */
fun AppDriver.tapHeaderBack(): AppDriver {
    nodes().first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action?.invoke()
    return settle().layOut()
}

/** Whether the switch (a view) in the row that shows [title] is on. */
fun AppDriver.isOn(title: String): Boolean {
    fun views(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out += v; if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out); return out
    }
    var row: View? = views(current.window.decorView).firstOrNull { it is TextView && it.text.toString() == title }
    while (row != null && views(row).none { it is CompoundButton }) row = row.parent as? View
    return (row?.let(::views)?.first { it is CompoundButton } as? CompoundButton ?: throw AssertionError("no switch by \"$title\"")).isChecked
}

/** Scrolls the screen's scrollable Compose content (list or column) to its end. */
fun AppDriver.scrollDown(): AppDriver {
    (nodes().firstOrNull { it.config.contains(SemanticsActions.ScrollBy) } ?: throw AssertionError("nothing to scroll: ${screenText()}"))
        .config[SemanticsActions.ScrollBy].action?.invoke(0f, 100_000f)
    return settle().layOut()
}

/** Whether the first tappable Compose element showing [text] is enabled. */
fun AppDriver.isEnabled(text: String): Boolean {
    for (node in nodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }) {
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        if (n != null) return !n.config.contains(SemanticsProperties.Disabled)
    }
    throw AssertionError("nothing to tap showing \"$text\": ${screenText()}")
}

/** Runs [block] (calls of the app's services) off the main thread while the main looper runs, as on Android. */
fun <T> AppDriver.call(block: suspend () -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async { runCatching { block() } }
    while (!result.isCompleted) settle(quietMillis = 20)
    return result.getCompleted().getOrThrow()
}
