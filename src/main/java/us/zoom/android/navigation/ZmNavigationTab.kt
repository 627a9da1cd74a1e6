package us.zoom.android.navigation

/**
 * A selectable tab identified by tabId, whose checked state can be set.
 */
interface ZmNavigationTab {
    val tabId: Int

    var isChecked: Boolean

    fun selectTab(index: Int)
}
