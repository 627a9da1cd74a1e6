/*
 * A navigation page tied to one ZmNavigationItem, holding its page data, layout and caching
 * options, and the factory for its content fragment. The hosting ZmNavigationParentFragment is
 * attached through setFragment. Most page calls forward to it and do nothing while it is null.
 * Opening and deselection go through the owner's navigationContext: open selects the page in the
 * gesture controller, and onDeselected removes it from the navigation supervisor. Pages are made
 * with Builder, which reuses page data stored in the view model.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.ColorInt
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import us.zoom.videomeetings.R

class ZmNavigationPage(
    val owner: ZmNavigationItem,
    val pageData: ZmNavigationPageData,
    val showSkeletonBeforeSignIn: Boolean = false,
    val tabBarPadding: Int,
    val backgroundColor: Int,
    val cacheStrategy: PageCacheStrategy,
    val isOpenPageByNewActivity: Boolean,
    val mustCreateFragmentAfterLogin: Boolean,
    val fragmentFactory: PageFragmentProvider,
    val searchBarHideOnScroll: Boolean,
) : TopBarHost, NavigationEntry {

    override val name get() = pageData.name

    /**
     * Starts as the owner's topBar. It is a separate property, so reassigning either one later
     * does not reassign the other.
     */
    override var topBar: PackedSegmentId = owner.topBar

    @UiThread
    fun isFragmentReady(): Boolean {
        return fragment?.handleBackPress() ?: false
    }

    /**
     * Timestamp taken at construction from elapsedRealtimeNanos, a monotonic clock that keeps
     * counting through deep sleep.
     */
    internal val creationTimeNanos = SystemClock.elapsedRealtimeNanos()

    /**
     * Null until setFragment attaches a parent fragment. While it is null, the forwarding calls
     * below do nothing and getFragment returns null.
     */
    private var fragment: ZmNavigationParentFragment? = null

    val parentFragment: ZmNavigationParentFragment? get() = fragment

    /** True once another page is the pager's current one. */
    val isLeft: Boolean get() = owner.navigationContext.gestureController.getCurrentPage() != this

    /** True while the page's content fragment locks navigation away from it. */
    val isLocked: Boolean get() = (getFragment() as? NavigationPageCallbacks)?.isNavigationLocked() == true

    fun setFragment(value: ZmNavigationParentFragment?) {
        fragment = value
    }

    override fun onSelected() {
        this.fragment?.updateFloatingActionButtonPublic()
    }

    override fun onDeselected() {
        // ZmNavigationPageCache calls this when it evicts the page, posted to the main thread.
        owner.navigationContext.navigationSupervisor.removePage(this)
    }

    override fun onRelease() {
        this.fragment?.notifyChangeContentFragment()
    }

    override fun getFragment(): Fragment? {
        // Returns the child content fragment, not the parent; isLocked checks this child for
        // NavigationPageCallbacks.
        return this.fragment?.getChildFragment()
    }

    override fun open() {
        // Selection goes through the gesture controller using the owner's uniqueId, not this page
        // object.
        owner.navigationContext.gestureController.selectPageByUniqueId(owner.uniqueId)
    }

    /** Re-reads the content fragment's more menu, search bar and floating button. */
    override fun refresh() {
        this.fragment?.updateMoreMenuPublic()
        this.fragment?.updateSearchBarPublic()
        this.fragment?.updateFloatingActionButtonPublic()
    }

    override fun setIcon(icon: Drawable) {
        // The drawable is applied as the floating action button's style.
        this.fragment?.setFloatingActionButtonStyle(icon)
    }

    fun hideFragment() {
        // Only forwards to the parent fragment's showAic.
        this.fragment?.showAic()
    }

    fun showFragment() {
        // Only refreshes the parent fragment's more menu.
        this.fragment?.updateMoreMenuPublic()
    }

    fun reloadFragment() {
        // Only refreshes the parent fragment's search bar.
        this.fragment?.updateSearchBarPublic()
    }

    override fun toString(): String {
        return "ZmNavigationPage(${owner.uniqueId}) ${owner.topBar.toFormattedString()}"
    }

    class Builder(private val owner: ZmNavigationItem) {

        private var showSkeletonBeforeSignIn = false
        private var tabBarPadding = 0
        private var backgroundColor = 0
        private var mustCreateFragmentAfterLogin = false
        /**
         * Pages are LRU-cached unless another strategy is set; ZmNavigationPageCache stores only
         * LRU_CACHE pages.
         */
        private var cacheStrategy = PageCacheStrategy.LRU_CACHE
        private var openInNewActivity = false
        private var searchBarHideOnScroll = true

        init {
            // The default background is read from the owner's activity when the builder is
            // constructed, so that activity must already be set. withBackgroundColor overrides it.
            backgroundColor = owner.navigationContext.activity.getColor(R.color.background_bg_neutral)
        }

        fun withNavigationBarHeight(): Builder {
            // Without this call, tabBarPadding stays 0.
            tabBarPadding = appContext.resources.getDimensionPixelSize(R.dimen.zm_prism_navigation_bar_height)
            return this
        }

        fun buildWithDefaultFragment(): NavigationEntry {
            // This sets the flag on the builder itself, so any later build on the same builder
            // also opens in a new activity.
            openInNewActivity = true
            return build(NoFragmentProvider)
        }

        fun withoutSearchBarHideOnScroll(): Builder {
            searchBarHideOnScroll = false
            return this
        }

        fun withMustCreateFragmentAfterLogin(): Builder {
            mustCreateFragmentAfterLogin = true
            return this
        }

        fun withSkeletonBeforeSignIn(): Builder {
            showSkeletonBeforeSignIn = true
            return this
        }

        fun withCacheStrategy(cacheStrategy: PageCacheStrategy): Builder {
            this.cacheStrategy = cacheStrategy
            return this
        }

        fun withBackgroundColor(@ColorInt color: Int): Builder {
            this.backgroundColor = color
            return this
        }

        fun build(
            fragmentFactory: PageFragmentProvider
        ): NavigationEntry {
            // Falls back to a new ZmNavigationPageData keyed by the owner's name when the view model
            // has none.
            val pageData = owner.navigationContext.internalViewModel.findPage(owner.name) ?: ZmNavigationPageData(owner.name)

            // Each call creates a new page. Pages built for the same owner name share one
            // ZmNavigationPageData when the view model holds it.
            return ZmNavigationPage(
                owner,
                pageData,
                showSkeletonBeforeSignIn,
                tabBarPadding,
                backgroundColor,
                cacheStrategy,
                openInNewActivity,
                mustCreateFragmentAfterLogin,
                fragmentFactory,
                searchBarHideOnScroll
            )
        }
    }
}
