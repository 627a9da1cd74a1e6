/*
 * Shows an always-expanded menu that lists the controller's current items, each with a label and
 * an icon loaded from resources. The item list is collected from the controller's state flow with
 * lifecycle awareness, so the menu recomposes whenever a new list is published. A tap outside the
 * menu and a tap on an item both go through dismissMenu, which hands this entry back to the
 * controller. On an item tap, the menu is closed before the item's action runs.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import us.zoom.component.businessline.meeting.business.menu.MenuEntry
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarStyle
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem

class MoreMenu(
    private val controller: ZmToolbarPageController,
    override val tag: String,
) : MenuEntry {

    companion object {
        private const val TAG = "MoreMenu"
    }

    @Composable
    override fun MainPage() {
        // Expanded is fixed to true, so this composable never hides itself; it only closes when
        // the controller acts on dismissMenu.
        ZMMenu(
            modifier = Modifier
                .width(ToolbarStyle.width)
                .background(ToolbarStyle.color),
            expanded = true,
            onDismissRequest = ::dismissMenu,
        ) {
            val items = controller.items.collectAsStateWithLifecycle().value
            items.forEach {
                // The menu is dismissed first, then the function returned by getOnClickAction is
                // called through the second pair of parentheses.
                ZMMenuItem(text = stringResource(id = it.getNameResId()),
                    onClick = {
                        dismissMenu()
                        it.getOnClickAction()()
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = it.getIconResId()),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified,
                        )
                    })
            }
        }
    }

    /**
     * Passes this entry itself, so the controller gets the exact MenuEntry instance that asked to
     * close.
     */
    private fun dismissMenu() {
        controller.dismissMenu(this)
    }
}
