/*
 * A mutable toolbar description with a position, a title and optional left and right buttons.
 * ButtonConfig carries the enabled flag, icon, content-description resource and click listener.
 * EmptyButtonConfig is a disabled placeholder. MenuButtonConfig is always enabled, has no
 * listener, and supplies its entries through a MenuProvider. MenuToggleConfig adds a useDefault
 * flag.
 */
package us.zoom.zmsg.list

import android.view.View
import us.zoom.prism.menu.MenuItem2

class ToolbarConfig {

    var position: Int = 0
    var title: String? = null
    var leftButton: ButtonConfig? = null
    var rightButton: ButtonConfig? = null

    open class ButtonConfig(
        val enable: Boolean = true,

        val iconRes: Int = 0,

        val contentDesc: Int = 0,

        val listener: View.OnClickListener? = null
    )

    class EmptyButtonConfig : ButtonConfig(enable = false)

    interface MenuProvider {
        /**
         * Returns menu entries as a list of groups, each group being its own list.
         */
        fun getMenuItems(): List<List<MenuItem2>>
        fun onItemSelected(item: MenuItem2)

    }

    open class MenuButtonConfig(

        iconRes: Int = 0,

        contentDesc: Int = 0,

        val menuProvider: MenuProvider?,
    ) : ButtonConfig(enable = true, iconRes = iconRes, contentDesc = contentDesc, listener = null)

    class MenuToggleConfig(

        iconRes: Int = 0,

        contentDesc: Int = 0,

        menuProvider: MenuProvider? = null,

        val useDefault: Boolean = true
    ) : MenuButtonConfig(iconRes, contentDesc, menuProvider)

}
