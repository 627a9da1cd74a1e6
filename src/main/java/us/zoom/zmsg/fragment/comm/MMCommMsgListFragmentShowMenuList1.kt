/*
 * Configures a MenuPopup: it sets the grouped rows, END gravity, 4 dp x and y offsets, visible
 * dividers, keep-open and the click listener. The listener is passed through as given, even when
 * it is null.
 */
package us.zoom.zmsg.fragment.comm

import androidx.core.view.GravityCompat
import us.zoom.android.navigation.dp
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuRow

internal class MMCommMsgListFragmentShowMenuList1(
    private val items: List<List<MenuRow>>,
    private val listener: MenuPopup.OnMenuItemClickListener?
) : (MenuPopup) -> Unit {
    override fun invoke(menu: MenuPopup) {
        menu.setGroups(items)
        menu.setGravity(GravityCompat.END)
        menu.setXOffset(dp(4))
        menu.setYOffset(dp(4))
        menu.setDividerVisible(true)
        menu.setKeepOpen(true)
        menu.setOnMenuItemClickListener(listener)
    }
}
