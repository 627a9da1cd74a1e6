/*
 * Drives a detail screen's top bar for a web page shown in the host. Calls through
 * NavigationBarCallbacks change the bar's visibility, back action, title and right-hand buttons,
 * and taps on the bar go back to the page as scripts run in the host's webView. Each change goes
 * through doOnTopBarView, which fetches the bar on each call and logs and drops the change when
 * none is found. Right items and more-menu groups are kept in the data store, so an update that
 * carries only one list rebuilds the bar using the stored copy of the other.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import us.zoom.android.navigation.dp
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.unite.util.HybridNavigationUtil
import us.zoom.videomeetings.R
import us.zoom.unite.navigation.NavigationModels.NavBarRightItem

class DefaultDetailNavigationConfigHandler(
    private val logicHook: NavigationHost,
    private val dataStore: HybridNavigationDataStore,
) : NavigationBarCallbacks {

    override fun setVisible(show: Boolean) {
        Logger2.info(TAG, "onShowDetailNavigationBar, show=$show")
        // The lambda ignores the bar it is given and goes through uniteUi, yet it still runs only
        // when a ZMPrismDefaultTopBar is found.
        doOnTopBarView("onShowDetailNavigationBar") { logicHook.uniteUi.setToolbarVisible(show) }
    }

    override fun setStyle(style: Int) {
        Logger2.info(TAG, "onSetBackButtonStyle, style=$style")
        doOnTopBarView("onSetBackButtonStyle") {
            // A new listener replaces the old one on each call; back and cancel both send the same
            // page event, so the page cannot tell them apart.
            it.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    Logger2.info(TAG, "user click back")
                    dispatchBackButtonClick()
                }

                override fun onCancel() {
                    Logger2.info(TAG, "user click cancel")
                    dispatchBackButtonClick()
                }
            })
            it.setNavigationAction(style)
        }
    }

    override fun setTitle(title: String) {
        Logger2.info(TAG, "onSetNavBarTitle, title=$title")
        doOnTopBarView("onSetNavBarTitle") {
            it.setTitle(title)
        }
    }

    override fun updateMoreMenuAndNavBarItems(
        moreMenuContent: List<List<MenuRow>>?,
        navBarRightItems: List<NavBarRightItem>?
    ) {
        // Stays false only when both arguments are null, and then nothing is stored and the bar is
        // left as it is.
        var needRefreshTopBar = false
        Logger2.info(
            TAG,
            "onSetMoreMenuContentOrNavBarRightItems, hasMoreMenuContent=${moreMenuContent != null}, " +
                "hasNavBarRightItems=${navBarRightItems != null}"
        )
        if (moreMenuContent != null) {
            needRefreshTopBar = true
            dataStore.setNavigationDetailMoreMenuContent(moreMenuContent)
        }
        if (navBarRightItems != null) {
            needRefreshTopBar = true
            dataStore.setNavigationDetailRightItems(navBarRightItems)
        }
        if (!needRefreshTopBar) {
            return
        }
        doOnTopBarView("onSetMoreMenuContentOrNavBarRightItems") {
            // Clearing first lets repeated updates rebuild the bar from the store without adding
            // duplicate buttons.
            it.removeAllElements()
            // add navBarRightItems
            for (navBarRightItem in dataStore.getNavigationDetailRightItems()) {
                var button: ZMPrismButton? = null
                // An icon takes priority over a title whenever either icon string is present.
                if (navBarRightItem.iconBase64 != null || navBarRightItem.darkIconBase64 != null) {
                    val lightIcon = navBarRightItem.iconBase64 ?: ""
                    val darkIcon = navBarRightItem.darkIconBase64 ?: ""
                    // Picks the dark icon only in night mode when one is given, so in day mode or
                    // with no dark icon the light one is decoded.
                    val iconBase64 = if (UiUtils.isSystemNightMode() && darkIcon.isNotEmpty()) darkIcon else lightIcon
                    val bitmap = HybridNavigationUtil.decodeIconBase64(iconBase64)
                    val drawable =
                        BitmapDrawable(logicHook.navigationFragment.resources, bitmap)
                    button = it.addIcon(drawable)
                    // The item's axLabel becomes the accessibility description for an icon button,
                    // which has no text of its own.
                    button.contentDescription = navBarRightItem.axLabel
                } else if (navBarRightItem.title != null) {
                    button = it.addText(navBarRightItem.title)
                }

                // An item with neither an icon nor a title adds no button and so gets no click
                // handling.
                button?.setOnClickListener {
                    val webView = logicHook.webView
                    if (webView == null) {
                        Logger2.warn(TAG, "click NavBarRightItem, but can't find webview!!!")
                        return@setOnClickListener
                    }
                    // The item's actionId is sent as actionID so the page can tell which button
                    // was tapped.
                    val postMsg =
                        HybridNavigationUtil.buildMobileUiActionScript(
                            "onNavRightItemClick"
                        ) { result ->
                            result.put("actionID", navBarRightItem.actionId)
                        }
                    // With no webView the tap is only logged, and the page never hears of it.
                    webView.executeJs(postMsg)
                }
            }

            // add moreMenuContent
            if (dataStore.getNavigationDetailMoreMenuContent().isNotEmpty()) {
                val button =
                    it.addIcon(R.drawable.detail_nav_bar_more_icon)
                button.contentDescription = logicHook.navigationFragment.resources.getString(R.string.zm_top_bar_more_content_description_921726)
                button.setOnClickListener {
                    Logger2.info(TAG, "click detail nav bar more")
                    val context = logicHook.navigationFragment.requireContext()
                    // The menu reads the store when tapped, not when the button was built, so it
                    // shows the latest stored groups.
                    MenuPopup.factory.createAnchoredWithConfig(
                        context, button
                    ) {
                        // The keep-open flag comes from HybridNavigationUtil.hasSubTitleMenuItem,
                        // checked over the same groups the menu shows.
                        setKeepOpen(HybridNavigationUtil.hasSubTitleMenuItem(dataStore.getNavigationDetailMoreMenuContent()))
                        setGroups(dataStore.getNavigationDetailMoreMenuContent())
                        gravity = Gravity.END
                        xOffset = 4.dp
                        yOffset = 4.dp
                        setDividerVisible(true)
                        setOnMenuItemClickListener { menuItem ->
                            val webView = logicHook.webView
                            if (webView == null) {
                                Logger2.warn(TAG, "click MoreMenuIcon, but can't find webview!!!")
                                return@setOnMenuItemClickListener
                            }
                            val postMsg =
                                HybridNavigationUtil.buildMobileUiActionScript(
                                    "onDetailMoreMenuClick"
                                ) { result ->
                                    result.put("actionID", menuItem.tag)
                                }
                            webView.executeJs(postMsg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the page a back event with no payload and does nothing else, so any navigation is left
     * to the page.
     */
    private fun dispatchBackButtonClick() {
        val webView = logicHook.webView
        if (webView == null) {
            Logger2.warn(TAG, "notifyBackButtonClick, but can't find webview!!!")
            return
        }
        val script = HybridNavigationUtil.buildMobileUiActionScript("onBackButtonClick")
        webView.executeJs(script)
    }

    private fun doOnTopBarView(function: String, action: (ZMPrismDefaultTopBar) -> Unit) {
        // The local copy reads the getter once, so the check and the action use the same bar and a
        // smart cast is possible.
        val topBar = topBar
        if (topBar == null) {
            Logger2.error(TAG, "doOnTopBarView, $function, but can't find TopBarView!!!")
            return
        }
        action(topBar)
    }

    /**
     * Fetched fresh from the host on each access, and null when the view is missing or is some
     * other type.
     */
    private val topBar: ZMPrismDefaultTopBar?
        get() = logicHook.uniteUi.getTopBarView() as? ZMPrismDefaultTopBar

    companion object {
        private const val TAG = "DefaultDetailNavigationConfigHandler"
    }
}
