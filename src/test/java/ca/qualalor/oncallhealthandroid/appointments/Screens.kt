package ca.qualalor.oncallhealthandroid.appointments

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The screen's text, laid out first. */
fun AppDriver.shown(): List<String> = layOut().screenText()

/**
 * The content descriptions of the Compose elements on the screen and in the windows over it (icon buttons' names); an
 * element that its layout leaves unplaced (a toolbar button moved into the toolbar's More menu) does not show.
 */
fun AppDriver.descriptions(): List<String> = (overlays() + current.window.decorView).flatMap { root ->
    root.nodes().filter { it.layoutInfo.isPlaced }.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
}

/** Taps what shows [text] on the laid-out screen. */
fun AppDriver.tap(text: String): AppDriver = layOut().click(text).layOut()

/** Taps the Compose button showing [text] (a title with the same text is passed over). */
fun AppDriver.press(text: String): AppDriver {
    val node = layOut().current.window.decorView.nodes().filter { n -> n.texts().any { it.equals(text, true) } }
        .mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
        .firstOrNull() ?: throw AssertionError("no button \"$text\" on the screen: ${screenText()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    return settle().layOut()
}

/** Taps the last button in the bar that shows [text] (or is named so), right of it (an icon button without a name, at the bar's end). */
fun AppDriver.pressBarEnd(text: String): AppDriver {
    val nodes = layOut().current.window.decorView.nodes()
    val label = nodes.firstOrNull { n -> n.names().any { it == text } }?.boundsInRoot ?: throw AssertionError("\"$text\" is not on the screen: ${screenText()}")
    val node = nodes.filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.left >= label.right && it.boundsInRoot.top < label.bottom && it.boundsInRoot.bottom > label.top }
        .maxByOrNull { it.boundsInRoot.right } ?: throw AssertionError("no button right of \"$text\": ${screenText()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    return settle().layOut()
}

/**
 * Taps the first of [buttons] that the list card titled [title] shows (a Compose card, or a view card up to its list
 * item), scrolling to it; a disabled one is an error.
 */
fun AppDriver.pressInCard(title: String, vararg buttons: String): AppDriver {
    scrollTo(title)
    fun shows(text: String?) = buttons.any { it.equals(text, true) }
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    val node = current.window.decorView.nodes().filter { n -> n.texts().any { it == title } }.firstNotNullOfOrNull { t ->
        generateSequence(t.parent) { it.parent }.firstNotNullOfOrNull { card -> card.all().firstOrNull { n -> n.texts().any(::shows) } }
    }?.let { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
    if (node != null) {
        if (node.config.contains(SemanticsProperties.Disabled)) throw AssertionError("the button of \"$title\" is disabled: ${onScreen()}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        return settle().layOut()
    }
    val titles = mutableListOf<View>().also { current.window.decorView.walk(it) }
        .filter { it is TextView && it.text?.toString() == title && it.getGlobalVisibleRect(android.graphics.Rect()) }
    for (t in titles) for (card in generateSequence(t.parent as? View) { it.parent as? View }) {
        val label = mutableListOf<View>().also { card.walk(it) }.firstOrNull { it is TextView && shows(it.text?.toString()) }
        val target = label?.let { generateSequence(it) { v -> v.parent as? View }.firstOrNull(View::hasOnClickListeners) }
        if (target != null) {
            if (!target.isEnabled) throw AssertionError("the button of \"$title\" is disabled: ${onScreen()}")
            target.performClick()
            return settle().layOut()
        }
        if (card.parent is androidx.recyclerview.widget.RecyclerView) break
    }
    throw AssertionError("no card \"$title\" with ${buttons.toList()} on screen: ${onScreen()}")
}

const val MEETING_LEAVE = "Accessibility Button: Leave Meeting"
/** The host's button in the place of [MEETING_LEAVE]: the SDK's toolbar names it End Meeting for a host. */
const val MEETING_END = "Accessibility Button: End Meeting"

/**
 * The meeting screen's controls (their names): a tap on the screen shows or hides them (they hide again after a few
 * seconds), so it is tapped until they show. The toolbar's first layout moves the buttons that do not fit into its More
 * menu, which shows at the next frame: that frame runs before the controls are read.
 */
fun AppDriver.meetingControls(): List<String> {
    repeat(2) {
        if (layOut().descriptions().any { it == MEETING_LEAVE || it == MEETING_END }) return controlsAfterFrame()
        val view = current.window.decorView
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 4f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 4f, 0))
        layOut()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }
    return controlsAfterFrame()
}

private fun AppDriver.controlsAfterFrame(): List<String> {
    framesOnClock { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    return layOut().descriptions()
}

/**
 * Joins the video appointment titled [title] from its card in the Appointments tab (Join, then Join Now where the
 * app asks how to join).
 */
fun AppDriver.joinVideoAppointment(title: String): AppDriver {
    tap("Appointments").waitFor(title).pressInCard(title, "Join Appointment", "Join")
    return if ("Join Now" in dialogText()) clickInDialog("Join Now") else this
}

private fun View.walk(out: MutableList<View>) {
    if (visibility != View.VISIBLE) return
    out += this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).walk(out)
}

private fun View.nodes(): List<SemanticsNode> {
    val views = mutableListOf<View>().also { walk(it) }
    val out = mutableListOf<SemanticsNode>()
    fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
    views.filterIsInstance<ViewRootForTest>().forEach { add(it.semanticsOwner.unmergedRootSemanticsNode) }
    return out
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The node's text and its content description (an icon button's name). */
private fun SemanticsNode.names() = texts() + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Whether the Compose element named [name] (its content description) in a window over the screen shows as selected. */
fun AppDriver.selectedInDialog(name: String): Boolean = layOut().overlays().flatMap { it.nodes() }
    .first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(name) == true }
    .config.getOrNull(SemanticsProperties.Selected) == true

/** The text shown in the windows over the screen (views and Compose), topmost first. */
fun AppDriver.dialogText(): List<String> = layOut().overlays().flatMap { root ->
    mutableListOf<View>().also { root.walk(it) }.filterIsInstance<TextView>()
        .mapNotNull { it.text?.toString()?.takeIf(String::isNotBlank) } + root.nodes().flatMap { it.texts() }
}

/** Taps the view or Compose element showing [text] (or named so, an icon button) in a window over the screen (dialog, sheet, menu). */
fun AppDriver.clickInDialog(text: String): AppDriver {
    for (root in layOut().overlays()) {
        root.nodes().firstOrNull { n -> n.names().any { it.equals(text, true) } }?.let { node ->
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            n?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
            return settle().layOut()
        }
        val shown = mutableListOf<View>().also { root.walk(it) }
            .firstOrNull { it is TextView && it.text?.toString().equals(text, true) } ?: continue
        (generateSequence(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: shown).performClick()
        return settle().layOut()
    }
    throw AssertionError("\"$text\" is not in a dialog: ${dialogText()}")
}

/** Taps the [index]th Compose icon button (a clickable element without text) of the screen, top to bottom. */
fun AppDriver.clickIcon(index: Int): AppDriver {
    layOut()
    val icons = current.window.decorView.nodes().filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().isEmpty() &&
            n.children.none { it.texts().isNotEmpty() }
    }
    icons[index].config[SemanticsActions.OnClick].action!!.invoke()
    return settle().layOut()
}

/** Scrolls the screen's lists (Compose and views) from the top down until [text] shows. */
fun AppDriver.scrollTo(text: String): AppDriver {
    mutableListOf<View>().also { current.window.decorView.walk(it) }
        .filterIsInstance<androidx.recyclerview.widget.RecyclerView>().filter { it.parent !is androidx.viewpager2.widget.ViewPager2 }
        .forEach { it.scrollToPosition(0) }
    settle(300)
    repeat(30) {
        if (shown().any { it.equals(text, true) }) return this
        current.window.decorView.nodes().filter { it.config.contains(SemanticsActions.ScrollBy) }
            .forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, 400f) }
        mutableListOf<View>().also { current.window.decorView.walk(it) }
            .filter { it is androidx.recyclerview.widget.RecyclerView || it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView }
            .forEach { it.scrollBy(0, 400) }
        settle(300)
    }
    throw AssertionError("\"$text\" is not on the screen: ${screenText()}")
}

/** Waits (running the app, for at most 30 s: replies come slowly on a busy machine) until [text] shows on the screen. */
fun AppDriver.waitFor(text: String): AppDriver {
    val end = System.currentTimeMillis() + 30000
    while (System.currentTimeMillis() < end) { if (shown().any { it.contains(text, true) }) return this; settle(300) }
    throw AssertionError("\"$text\" is not on the screen: ${screenText()}")
}

/**
 * Picks [item] from the Compose drop-down menu showing [field]. An open menu (and the focused field's
 * cursor) animates without end, and the host runs a frame right away whenever one is asked for: so
 * frames come on the looper's clock from here on, until [framesOnDemand].
 */
fun AppDriver.pickFromMenu(field: String, item: String): AppDriver {
    org.robolectric.shadows.ShadowChoreographer.setPaused(true)
    return tap(field).clickInDialog(item)
}

/** Frames again run as soon as they are asked for (the host's default), once no endless animation is left on screen. */
fun AppDriver.framesOnDemand(): AppDriver {
    org.robolectric.shadows.ShadowChoreographer.setPaused(false)
    return this
}

/** The text of what shows on screen now (the current page of a pager, not its neighbours). */
fun AppDriver.onScreen(): List<String> {
    layOut()
    val views = mutableListOf<View>().also { current.window.decorView.walk(it) }.filter { it.getGlobalVisibleRect(android.graphics.Rect()) }
    return views.flatMap { v ->
        when (v) {
            is ViewRootForTest -> (v as View).nodes().flatMap { it.texts() }
            is TextView -> listOfNotNull(v.text?.toString()?.takeIf(String::isNotBlank))
            else -> emptyList()
        }
    }
}

/** Taps the [index]th element showing [text] among those on screen now (the current page of a pager). */
fun AppDriver.tapOnScreen(text: String, index: Int = 0): AppDriver {
    layOut()
    val targets = mutableListOf<Pair<Any, () -> Unit>>()
    mutableListOf<View>().also { current.window.decorView.walk(it) }.filter { it.getGlobalVisibleRect(android.graphics.Rect()) }.forEach { v ->
        if (v is ViewRootForTest) (v as View).nodes().filter { n -> n.texts().any { it.equals(text, true) } }.forEach { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) }
                ?.let { c -> targets += c.id to { c.config[SemanticsActions.OnClick].action!!.invoke(); Unit } }
        } else if (v is TextView && v.text?.toString().equals(text, true)) {
            generateSequence<View>(v) { it.parent as? View }.take(3).firstOrNull { it.hasOnClickListeners() }?.let { c -> targets += c to { c.performClick(); Unit } }
        }
    }
    targets.distinctBy { it.first }.getOrNull(index)?.second?.invoke() ?: throw AssertionError("\"$text\" #$index is not on screen: ${onScreen()}")
    return settle().layOut()
}

/** Taps the button [button] of the card (list item) titled [title], scrolling the list to it. */
fun AppDriver.tapInCard(title: String, button: String): AppDriver {
    scrollTo(title)
    val views = mutableListOf<View>().also { current.window.decorView.walk(it) }
    val card = views.filter { it is TextView && it.text?.toString() == title && it.getGlobalVisibleRect(android.graphics.Rect()) }
        .firstNotNullOfOrNull { t ->
            generateSequence(t.parent as? View) { it.parent as? View }.firstOrNull { a ->
                mutableListOf<View>().also { a.walk(it) }.any { it is TextView && it.text?.toString() == button && it.hasOnClickListeners() }
            }
        } ?: throw AssertionError("no card \"$title\" with \"$button\" on screen: ${onScreen()}")
    val target = mutableListOf<View>().also { card.walk(it) }.first { it is TextView && it.text?.toString() == button && it.hasOnClickListeners() }
    target.parent.requestChildRectangleOnScreen(target, android.graphics.Rect(0, 0, target.width, target.height), true)
    target.performClick()
    return settle().layOut()
}

/** Types into the text field (view) showing [shown] as its text or hint, focusing it first as a tap would. */
fun AppDriver.enter(shown: String, value: String): AppDriver {
    val field = mutableListOf<View>().also { current.window.decorView.walk(it) }.filterIsInstance<android.widget.EditText>()
        .firstOrNull { it.text.toString() == shown || it.hint?.toString() == shown } ?: throw AssertionError("no field \"$shown\": ${screenText()}")
    field.requestFocus()
    field.setText(value)
    return settle()
}

/**
 * Taps the button showing [text] and runs only what is due now, without letting time pass: a
 * snackbar it shows is still there to be read.
 */
fun AppDriver.tapNow(text: String): AppDriver {
    val views = mutableListOf<View>().also { current.window.decorView.walk(it) }
    (views.firstOrNull { it is TextView && it.text?.toString() == text && it.hasOnClickListeners() }
        ?: views.firstOrNull { it.contentDescription?.toString() == text } ?: throw AssertionError("no button \"$text\": ${screenText()}")).performClick()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    return layOut()
}

/** Flips the switch or check box showing [text]. */
fun AppDriver.toggle(text: String): AppDriver {
    mutableListOf<View>().also { current.window.decorView.walk(it) }
        .first { it is android.widget.CompoundButton && it.text?.toString() == text }.performClick()
    return settle()
}

/** Whether the (last) Compose button showing [text] can be tapped. */
fun AppDriver.enabled(text: String): Boolean {
    val button = layOut().current.window.decorView.nodes().filter { n -> n.texts().any { it.equals(text, true) } }
        .mapNotNull { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.OnClick) } }
        .lastOrNull() ?: throw AssertionError("no button \"$text\": ${screenText()}")
    return !button.config.contains(SemanticsProperties.Disabled)
}

/** Scrolls the screen's lists (views) to their last item. */
fun AppDriver.scrollToEnd(): AppDriver {
    mutableListOf<View>().also { current.window.decorView.walk(it) }
        .filterIsInstance<androidx.recyclerview.widget.RecyclerView>().filter { it.parent !is androidx.viewpager2.widget.ViewPager2 }
        .forEach { rv -> rv.adapter?.itemCount?.takeIf { it > 0 }?.let { rv.scrollToPosition(it - 1) } }
    return settle(300).layOut()
}
