package us.zoom.component.businessline.meeting.business.menu

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem

/**
 * A menu of the given rows followed by the given content; onShow runs when it is shown and
 * onClose when it is dismissed (a tapped row dismisses it first).
 */
fun MenuEntry(
    menu: List<ZmMenuItem>,
    content: @Composable (MenuContentScope) -> Unit,
    onClose: () -> Unit,
    onShow: () -> Unit,
    tag: String = "ListMenuEntry",
): MenuEntry = ListMenuEntry(menu, content, onClose, onShow, tag)

/**
 * What a list menu's content can draw: a row that only dismisses the menu.
 */
class MenuContentScope(private val dismiss: () -> Unit) {

    @Composable
    fun Button(@StringRes message: Int) {
        ZMMenuItem(text = stringResource(id = message), onClick = dismiss)
    }
}

private class ListMenuEntry(
    private val menu: List<ZmMenuItem>,
    private val content: @Composable (MenuContentScope) -> Unit,
    private val onClose: () -> Unit,
    private val onShow: () -> Unit,
    override val tag: String,
) : MenuEntry {

    @Composable
    override fun MainPage() {
        LaunchedEffect(Unit) { onShow() }
        ZMMenu(expanded = true, onDismissRequest = onClose) {
            menu.forEach { item ->
                ZMMenuItem(text = stringResource(id = item.nameId), onClick = {
                    onClose()
                    item.onClick()
                })
            }
            content(MenuContentScope(onClose))
        }
    }
}
