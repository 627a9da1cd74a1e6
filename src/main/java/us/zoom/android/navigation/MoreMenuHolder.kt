/*
 * Exposes a MoreMenuProvider whose rows are typed as plain MenuRow.
 */
package us.zoom.android.navigation

import us.zoom.prism.menu.MenuRow

interface MoreMenuHolder {
    fun getMoreMenuProvider(): MoreMenuProvider<MenuRow>
}
