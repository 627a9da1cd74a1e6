/*
 * Applies sub navigation commands to a chip tab bar and reports chip taps back to the page. Each
 * public method logs, then goes through doOnSubNavigationBar, which fetches the bar from the
 * subclass and skips the action with a warning when it is absent. Every chip carries its actionId
 * in tag. Update and select find a chip by that tag, and a tap sends the tag to the web view from
 * logicHook as an onSubNavigationItemClick action.
 */
package us.zoom.unite.navigation

import us.zoom.core.helper.Logger2
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.unite.util.HybridNavigationUtil

/**
 * This class will handle sub navigation logic event.
 */
abstract class BaseSubNavigationHandler(private val logicHook: NavigationHost) : SubNavigationController {
    companion object {
        private const val TAG = "SubNavigationHandler"
    }

    override fun setSubNavigationVisible(show: Boolean) {
        Logger2.info(TAG, "${getLogTag()} onShowSubNavigation, show=$show")
        doOnSubNavigationBar("onShowSubNavigation") {
            setSubNavigationVisible2(show)
        }
    }

    /**
     * Subclass hook that does the actual show or hide. It is reached only when
     * getSubNavigationView returns a bar.
     */
    abstract fun setSubNavigationVisible2(show: Boolean)

    override fun setSubNavigationItems(items: List<NavigationModels.SubNavigationItem>) {
        Logger2.info(TAG, "${getLogTag()} onSetSubNavigationItems, items.size=${items.size}")
        doOnSubNavigationBar("onSetSubNavigationItems") {
            // Rebuilds from scratch, so the items replace the current chips rather than extend
            // them, and an empty list leaves the bar with no chips.
            it.clearChips()
            items.forEach { item ->
                val chip = ZMPrismChipTabLayout.TabChip(item.title).apply {
                    tag = item.actionId
                    badgeStyle = item.badgeType
                    badgeCount = item.badgeNumber
                }
                it.addChip(chip)
            }
            // Installed again on each call. The listener reads the tag at tap time instead of
            // capturing the item.
            it.setOnChipTabSelectListener { chip, _ ->
                val actionId = chip.tag
                // A chip whose tag is not a String triggers no JS call.
                if (actionId !is String) {
                    Logger2.warn(TAG, "${this.getLogTag()} onChipClick, but can't get actionId!!!")
                    return@setOnChipTabSelectListener
                }
                val webView = logicHook.getWebView()
                if (webView == null) {
                    Logger2.warn(TAG, "${this.getLogTag()} onChipClick, but can't find webview!!!")
                    return@setOnChipTabSelectListener
                }
                // Passes the tapped chip's actionId under the key actionID to the page's
                // onSubNavigationItemClick action.
                webView.executeJs(HybridNavigationUtil.buildMobileUiActionScript("onSubNavigationItemClick") { sb ->
                    sb.put("actionID", actionId)
                })
            }
        }
    }

    override fun updateActionBadge(
        actionId: String,
        updateTitle: String?,
        updateBadgeStyle: NotifierBadgeStyle?,
        updateBadgeNumber: Int?
    ) {
        Logger2.info(TAG, "${getLogTag()} onSubNavigationUpdate, actionId=$actionId, updateTitle=$updateTitle, style=$updateBadgeStyle, num=$updateBadgeNumber")
        doOnSubNavigationBar("onSubNavigationUpdate") { view ->
            val chip = view.getChips().firstOrNull { it.tag == actionId }
            if (chip != null) {
                // A null argument leaves that property as it is, so a caller can update just the
                // badge count.
                updateTitle?.let { chip.text = it }
                updateBadgeStyle?.let { chip.badgeStyle = it }
                updateBadgeNumber?.let { chip.badgeCount = it }
            } else {
                Logger2.warn(TAG, "${getLogTag()} update SubNavigation can't find id=$actionId")
            }
        }
    }

    override fun setSelectedActionId(actionId: String) {
        Logger2.info(TAG, "${getLogTag()} onSelectSubNavigationItem, actionId=$actionId")
        doOnSubNavigationBar("onSelectSubNavigationItem") { view ->
            val chip = view.getChips().firstOrNull { it.tag == actionId }
            if (chip == null) {
                Logger2.warn(TAG, "${getLogTag()} onSelectSubNavigationItem can't find, id=$actionId")
                return@doOnSubNavigationBar
            }
            // Leaves an already selected chip untouched instead of calling selectChip on it again.
            if (chip == view.getSelectedChip()) {
                Logger2.info(TAG, "${getLogTag()} already select")
                return@doOnSubNavigationBar
            }
            view.selectChip(chip)
        }
    }

    /**
     * The function argument is used only in the warning message.
     */
    private fun doOnSubNavigationBar(function: String, action: (view: ZMPrismChipTabLayout) -> Unit) {
        val view = getSubNavigationView()
        if (view == null) {
            Logger2.warn(TAG, "${getLogTag()} doOnSubNavigationBar, $function, but can't find SubNavigationView!!!")
        } else {
            action(view)
        }
    }

    abstract fun getSubNavigationView(): ZMPrismChipTabLayout?

    abstract fun getLogTag(): String
}
