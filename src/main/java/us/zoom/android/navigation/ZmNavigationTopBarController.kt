/*
 * Fans top bar updates from ZmNavigationTopBarAdapter out to the pages the gesture controller
 * holds, all through applyToTopBars. When getPages returns null, updates are dropped, and nothing
 * is kept for top bars shown later. setTitle changes nothing and only logs an error.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.presencestatus.PresenceStatus

class ZmNavigationTopBarController(
    val navigationContext: ZmNavigationContext,
    val navigationTopBar: ZmNavigationTopBarAdapter,
) {
    fun setPresenceStatus(presence: PresenceStatus) {
        applyToTopBars { it.setPresence(presence) }
    }

    // Runs the action on every compact top bar whose page is not opened in a new activity.
    private fun applyToTopBars(block: (ZmNavigationTopBar) -> Unit) {
        (getPages() ?: return)
            .map { it.owner.itemGroup }
            .filterIsInstance<ZmNavigationTopBar>()
            .filter { it.isCompact() }
            .filter { !(it.getOwner().page as ZmNavigationPage).isOpenPageByNewActivity }
            .forEach(block)
    }

    private fun getPages() = navigationContext.gestureController.getPages()

    fun setAvatarDrawable(avatar: Int) {
        applyToTopBars { it.setAvatar(avatar) }
    }

    /**
     * Drawable overload; the Int overload above sets an avatar id instead.
     */
    fun setAvatarDrawable(avatar: Drawable?) {
        applyToTopBars { it.setIcon(avatar) }
    }

    fun setTitle(title: String) {
        ZmNavigationLogger.logError("Title should not change by global")
    }

    fun getAvatarSize(): Int {
        // Only the first page is consulted. A missing page, fragment or avatar view yields 0.
        return getPages()?.firstOrNull()?.parentFragment?.getAvatarView()?.targetSize ?: 0
    }

    fun setAvatarName(name: String?, colorSeed: String?) {
        applyToTopBars { it.setAvatarName(name, colorSeed) }
    }

    fun notifyAicButtonVisibilityChanged() {
        applyToTopBars { it.reset() }
    }
}
