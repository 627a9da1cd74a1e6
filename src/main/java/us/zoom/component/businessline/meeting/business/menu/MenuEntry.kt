/*
 * Menu item contract: a composable MainPage, an identifying tag, and an optional reset.
 */
package us.zoom.component.businessline.meeting.business.menu

import androidx.compose.runtime.Composable

/**
 * 菜单项，提供可组合的界面内容
 */
interface MenuEntry {

    fun reset() {

    }

    @Composable
    fun MainPage()

    // 菜单项的标识
    val tag: String

}
