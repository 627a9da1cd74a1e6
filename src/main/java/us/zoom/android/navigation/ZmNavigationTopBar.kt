/*
 * Links a navigation item's top bar to its page's parent fragment. Each setter first stores the
 * value in the NavigationHeader and then forwards it to the parent fragment if one exists, so
 * getters return the stored value even when no fragment is attached. The other calls only forward
 * to the fragment or the page, to show, hide, search or reload. TopBarBuilder collects header
 * values, and build creates a new top bar around a fresh NavigationHeader. The companion provides
 * the default header values and a do-nothing bar for items that have none.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.presencestatus.PresenceStatus

class ZmNavigationTopBar(
    private val owner: ZmNavigationItem,
    private val topBarData: NavigationHeader
) : NavigationBarView {

    /**
     * The cast runs at construction, so building a top bar for an item whose page is not a
     * ZmNavigationPage throws ClassCastException.
     */
    private val page = owner.page as ZmNavigationPage

    override fun setAvatar(resId: Int) {
        topBarData.avatar = resId
        page.parentFragment?.setAvatar(resId)
    }

    /**
     * The flag only toggles the red dot on the more menu, through the parent fragment.
     */
    override fun setEnabled(red: Boolean) {
       page.parentFragment?.setMoreMenuRedDotVisible(red)
    }

    override fun getIcon(): Drawable? = topBarData.icon

    override fun onPrimaryAction() {
        page.parentFragment?.activeSearch()
    }

    /**
     * The secondary action reloads the page's own fragment rather than calling the parent
     * fragment.
     */
    override fun onSecondaryAction() {
        page.reloadFragment()
    }

    override fun getAvatarView(): ZMPrismAvatarView? = page.parentFragment?.getAvatarView()

    override fun getChipTabLayout(): ZMPrismChipTabLayout? = page.parentFragment?.getChipLayout()

    /** Shows the chip-tab row of the shared top bar (getChipTabLayout). */
    fun showChipTabLayout() {
        page.parentFragment?.showChipLayout()
    }

    override fun getAvatar(): Int = topBarData.avatar

    override fun getPresence(): PresenceStatus {
        return topBarData.presence
    }

    override fun getTitle(): String {
        return topBarData.title
    }

    override fun onRefresh() {
        page.parentFragment?.showChipLayout()
    }


    override fun hide() {
        page.parentFragment?.hideTopBar()
    }

    override fun onHidden() {
        page.parentFragment?.hideChipLayout()
    }

    /**
     * onShown and reset show or hide the page's fragment, while show and hide act on the parent
     * fragment's top bar.
     */
    override fun onShown() {
        page.showFragment()
    }

    fun getOwner(): ZmNavigationItem {
        return owner
    }

    fun getTopBarData(): NavigationHeader {
        return topBarData
    }

    /** The stored header data, with the page's live chip tabs; prepare() shows them. */
    val header: ZmNavigationHeader = object : ZmNavigationHeader by topBarData {
        override val chipTabLayout: ZMPrismChipTabLayout?
            get() = this@ZmNavigationTopBar.getChipTabLayout()

        override fun prepare() = this@ZmNavigationTopBar.onRefresh()
    }

    /**
     * Compact mode is the header's global-top-bar flag, which TopBarBuilder.globalTopBar turns on.
     */
    fun isCompact(): Boolean {
        return topBarData.isGlobalTopBar
    }

    override fun show() {
        page.parentFragment?.showTopBar()
    }

    override fun onAttached() {
        page.parentFragment?.cancelSearch()
    }

    override fun setIcon(value: Drawable?) {
        topBarData.icon = value
        page.parentFragment?.setAvatarDrawable(value)
    }

    override fun setTitle(title: String) {
        topBarData.title = title
        page.parentFragment?.setTitle(title)
    }

    override fun setPresence(presence: PresenceStatus) {
        topBarData.presence = presence
        page.parentFragment?.setPresenceStatus(presence)
    }

    /**
     * Like setEnabled, this only drives a red dot, here the one on the icon menu.
     */
    override fun setVisible(visible: Boolean) {
        page.parentFragment?.setIconMenuRedDotVisible(visible)
    }

    override fun reset() {
        page.hideFragment()
    }

    override fun setSubtitle(subtitle: CharSequence) {
        page.parentFragment?.setSearchText(subtitle)
    }

    override fun setAvatarName(name:String?, colorSeed: String?) {
        page.parentFragment?.setAvatarName(name, colorSeed)
    }

    override fun setAccessoryView(view: View) {
        page.parentFragment?.addBannerView(view)
    }

    class TopBarBuilder(
        private val owner: ZmNavigationItem
    ) {

        /**
         * The start values equal EMPTY's, so a builder that never calls withDefaults produces the
         * same header as one that does.
         */
        private var globalTopBar = false
        private var avatar = -1
        private var title: String = ""
        private var presence: PresenceStatus = PresenceStatus.Empty
        private var searchBarHideOnScroll = true

        fun getAvatar(): Int = avatar

        fun getPresence(): PresenceStatus {
            return presence
        }

        fun isSearchBarHideOnScroll(): Boolean {
            return searchBarHideOnScroll
        }

        fun getTitle(): String {
            return title
        }

        /**
         * Resets every field, including globalTopBar, to EMPTY's values and discards earlier
         * builder calls.
         */
        fun withDefaults(): TopBarBuilder {
            globalTopBar = EMPTY.isGlobalTopBar
            avatar = EMPTY.avatar
            title = EMPTY.title
            presence = EMPTY.presence
            searchBarHideOnScroll = EMPTY.searchBarHideOnScroll
            return this
        }

        fun disableSearchBarHideOnScroll(): TopBarBuilder {
            this.searchBarHideOnScroll = false
            return this
        }

        fun globalTopBar(): TopBarBuilder {
            this.globalTopBar = true
            return this
        }

        fun avatar(avatar: Int): TopBarBuilder {
            this.avatar = avatar
            return this
        }

        fun title(title: String): TopBarBuilder {
            this.title = title
            return this
        }

        fun presence(presence: PresenceStatus): TopBarBuilder {
            this.presence = presence
            return this
        }

        /**
         * These setters return Unit, unlike the builder methods above, so they cannot be chained.
         */
        fun setSearchBarHideOnScroll(searchBarHideOnScroll: Boolean) {
            this.searchBarHideOnScroll = searchBarHideOnScroll
        }

        fun setAvatar(avatar: Int) {
            this.avatar = avatar
        }

        fun setTitle(title: String) {
            this.title = title
        }

        fun setPresence(presence: PresenceStatus) {
            this.presence = presence
        }

        /**
         * Each call builds a new header from the current fields, so bars built from the same
         * builder share no header state.
         */
        fun build(): NavigationBarView = ZmNavigationTopBar(
            owner,
            NavigationHeader(avatar, null, null, title, presence, globalTopBar, searchBarHideOnScroll)
        )
    }

    companion object {
        /**
         * Default header values, read by TopBarBuilder.withDefaults and by the default item group.
         */
        val EMPTY = NavigationHeader(
            -1, null, null, "", PresenceStatus.Empty, false, true
        )

        /** Placeholder group of an item that has no top bar yet; addItem replaces it with a default top bar. */
        private val DEFAULT_ITEM_GROUP = object : NavigationBarView {
            override fun getTitle() = EMPTY.title
            override fun setTitle(title: String) {}
            override fun getAvatarView(): ZMPrismAvatarView? = null
            override fun getPresence() = EMPTY.presence
            override fun setPresence(status: PresenceStatus) {}
            override fun getAvatar() = EMPTY.avatar
            override fun setAvatar(avatar: Int) {}
            override fun getIcon(): Drawable? = null
            override fun setIcon(drawable: Drawable?) {}
            override fun getChipTabLayout(): ZMPrismChipTabLayout? = null
        }

        /**
         * Returns the same object on every call. Its setters discard their values and its getters
         * return EMPTY's, so it holds no per-item state.
         */
        fun defaultItemGroup(): NavigationBarView = DEFAULT_ITEM_GROUP
    }

}
