/*
 * Applies navigation-bar state pushed from the hybrid layer to a NavigationBarView, keeping values
 * that need comparison or later lookup in HybridNavigationDataStore. Header updates change only
 * the parts passed as non-null. Base64 images are decoded into drawables using the navigation
 * fragment's resources. Several setters skip refreshing the top bar when the stored value is
 * unchanged. Setting the primary navigation item rebuilds a derived menu item in the store before
 * the bar is refreshed.
 */
package us.zoom.unite.navigation

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import us.zoom.android.navigation.NavigationBarView
import us.zoom.core.helper.Logger2
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.unite.navigation.NavigationModels.PrimaryNavigationItem
import us.zoom.unite.util.HybridNavigationUtil

open class DefaultNavigationConfig constructor(
    private val topBar: NavigationBarView,
    private val logicHook: NavigationHost,
    private val dataStore: HybridNavigationDataStore
) : NavigationBarUpdater {

    /**
     * Update nav header (avatar/presence status/feature name)
     */
    override fun updateHeader(
        base64AvatarData: String?,
        featureTitle: String?,
        userStatus: PresenceStatus?,
    ) {
        Logger2.info(
            TAG,
            "onSetUserContent avatar=${base64AvatarData?.length ?: 0}, featureTitle=${featureTitle}, userStatus=${userStatus}"
        )
        // A null argument leaves that part of the header as it is; an avatar that fails to decode
        // is skipped, leaving only the log line.
        if (base64AvatarData != null) {
            val bitmap: Bitmap? = HybridNavigationUtil.decodeIconBase64(base64AvatarData)
            if (bitmap != null) {
                topBar.setIcon(BitmapDrawable(logicHook.navigationFragment.resources, bitmap))
            }
        }
        if (featureTitle != null) {
            topBar.setTitle(featureTitle)
        }
        if (userStatus != null) {
            topBar.setPresence(userStatus)
        }
    }

    override fun setShowFAB(show: Boolean) {
        Logger2.info(TAG, "onSetIconMenuRedDotVisible ${show}")
        // One flag drives both visibility and enabled state, so a hidden bar is also disabled.
        topBar.setVisible(show)
        topBar.setEnabled(show)
    }

    override fun setShowSearch(show: Boolean) {
        Logger2.info(TAG, "onShowNavigationBar show=${show}")
        if (show) {
            topBar.show()
        } else {
            topBar.hide()
        }
    }

    /**
     * Update more menu content; the top bar is refreshed only when the menu switches between empty and non-empty.
     */
    override fun setMoreMenuContent(newMoreMenuContent: List<List<MenuRow>>) {
        val currentMoreMenuContent = dataStore.getMoreMenuContent()
        // Example: going from 0 to 3 groups refreshes the bar, while going from 3 to 5 groups only
        // stores the new content.
        val needRefreshMoreMenu = currentMoreMenuContent.isEmpty() != newMoreMenuContent.isEmpty()
        Logger2.info(
            TAG,
            "onSetMoreMenuContent, currentSize=${currentMoreMenuContent.size}, newSize=${newMoreMenuContent.size}, needRefreshMoreMenu=$needRefreshMoreMenu"
        )
        // The new content is stored even when no refresh follows.
        dataStore.setMoreMenuContent(newMoreMenuContent)
        if (needRefreshMoreMenu) {
            topBar.onRefresh()
        }
    }

    override fun setShowAIC(show: Boolean) {
        Logger2.info(TAG, "onShowAIC ${show}")
        // reset() runs only when the AIC flag actually changes, so repeated calls with the same
        // value cost nothing.
        if (dataStore.isShowAIC() != show) {
            dataStore.setShowAIC(show)
            topBar.reset()
        }
    }

    override fun setPrimaryNavigationItem(primaryNavigationItem: PrimaryNavigationItem?) {
        Logger2.info(TAG, "onSetPrimaryNavigationItem, isNull=${primaryNavigationItem === null}")
        dataStore.setPrimaryNavigationItem(primaryNavigationItem)
        // The derived menu item is rebuilt before onRefresh so that it matches the item just
        // stored.
        updateRedDotAndChip()
        topBar.onRefresh()
    }

    private fun updateRedDotAndChip() {
        val item = dataStore.getPrimaryNavigationItem()
        // Clearing the item also clears the derived menu item.
        if (item === null) {
            dataStore.setPrimaryNavigationIcon(null)
            return
        }
        val menuItem = MenuItem2(item.axLabel)
        // The fixed tag marks this menu item as the primary navigation entry.
        menuItem.tag = "_primary_navigation_item_"
        val bitmap = HybridNavigationUtil.decodeIconBase64(item.iconBase64)
        // If the icon fails to decode, the menu item is still stored, just without a trailing
        // icon.
        if (bitmap !== null) {
            menuItem.trailingIcon = IconItem(BitmapDrawable(logicHook.navigationFragment.resources, bitmap))
        }
        dataStore.setPrimaryNavigationIcon(menuItem)
    }

    companion object {
        private const val TAG = "DefaultNavigationConfig"
    }
}
