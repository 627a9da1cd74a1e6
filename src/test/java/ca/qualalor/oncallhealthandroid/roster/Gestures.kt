package ca.qualalor.oncallhealthandroid.roster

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
import com.google.android.material.tabs.TabLayout

private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** Selects the tab titled [title] of the screen's tab bar, as a tap on it does. */
fun AppDriver.selectTab(title: String): AppDriver {
    val tab = current.window.decorView.all().filterIsInstance<TabLayout>().flatMap { t -> (0 until t.tabCount).mapNotNull(t::getTabAt) }
        .firstOrNull { it.text.toString().equals(title, true) } ?: throw AssertionError("no tab \"$title\"")
    tab.select()
    // The pager slides there as frames are drawn, which the host does not do: it is put there at once.
    current.window.decorView.all().filterIsInstance<androidx.viewpager.widget.ViewPager>().forEach { it.setCurrentItem(tab.position, false) }
    return settle()
}

/** Taps the [index]th icon button (left to right) of the screen's header bar. */
fun AppDriver.tapHeaderIcon(index: Int): AppDriver {
    val nodes = composeNodes()
    fun SemanticsNode.hasText(): Boolean = config.contains(SemanticsProperties.Text) || children.any { it.hasText() }
    val icons = nodes.filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && !n.hasText() && n.boundsInRoot.height > 0 && n.boundsInRoot.top < 64
    }.sortedBy { it.boundsInRoot.left }
    icons[index].config[SemanticsActions.OnClick].action!!.invoke()
    return settle()
}

/** Taps the view or Compose element showing [text] and returns what the screen shows right after (a snackbar goes in a few seconds). */
fun AppDriver.tapAndRead(text: String): List<String> {
    val node = composeNodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, true) } == true }
    if (node != null) {
        generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
    } else {
        var v: View? = current.window.decorView.all().firstOrNull { it.isShown && it is TextView && it.text.toString().equals(text, true) }
            ?: throw AssertionError("\"$text\" is not on the screen: ${screenText()}")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }
    settle(quietMillis = 300)
    return screenText()
}

private fun AppDriver.composeNodes(): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun add(n: SemanticsNode) { nodes += n; n.children.forEach(::add) }
    current.window.decorView.all().filter { it.isShown && it is ViewRootForTest }.forEach { add((it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) }
    return nodes
}

/** Base of this area's tests: the screen is a common phone's, tall enough for the lists shown. */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
abstract class OnDeviceTest : AppTest()

/** The names in the contact list, top to bottom. */
fun AppDriver.contactNames(): List<String> =
    current.findViewById<View>(ca.qualalor.oncallhealthandroid.R.id.rv_roster).all()
        .filter { it.id == ca.qualalor.oncallhealthandroid.R.id.name && it.isShown }.map { (it as TextView).text.toString() }
