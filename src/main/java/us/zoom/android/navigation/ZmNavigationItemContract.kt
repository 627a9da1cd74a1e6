/*
 * Contract every navigation item meets: a stable uniqueId, a string-resource name, its bar group,
 * page and display, and a refresh hook.
 */
package us.zoom.android.navigation

interface ZmNavigationItemContract : TopBarHost {

    val uniqueId: String

    /**
     * By default the name resource is resolved through appContext on each read; ZmNavigationItem
     * overrides this.
     */
    val title: String
        get() = appContext.getString(name)

    val itemGroup: NavigationBarView

    val name: Int

    /**
     * A lambda, so callers must invoke it to get the current value.
     */
    val isEnabled: () -> Boolean

    val page: NavigationEntry

    val display: ZmNavigationItemDisplay

    // 按当前状态同步 item 的 enable 状态
    fun refresh()
}
