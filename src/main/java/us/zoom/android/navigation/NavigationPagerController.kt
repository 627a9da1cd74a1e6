/*
 * Facade over the NavigationPagerAdapter attached to the binding's ViewPager2. setUpPager must run
 * first. It installs the adapter, disables swiping, drops item animations, and registers a
 * callback that selects the matching tab whenever a page becomes current. Until then, every
 * adapter-backed call is a no-op returning null or empty.
 */
package us.zoom.android.navigation

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class NavigationPagerController(
    private val navigationContext: ZmNavigationContext
) : NavigationContextProvider {

    fun addPage(itemPage: ZmNavigationPage) {
        getPagerAdapter()?.addPage(itemPage)
    }

    fun getPages(): MutableSet<ZmNavigationPage>? {
        return getPagerAdapter()?.getPages()
    }

    fun registerPage(itemPage: ZmNavigationPage) {
        getPagerAdapter()?.registerPage(itemPage)
    }

    fun removePageItem(itemPage: ZmNavigationPage) {
        getPagerAdapter()?.removePageItem(itemPage)
    }

    /**
     * Discarding also clears the view model entry and cache but sends no adapter notification,
     * unlike removePageItem.
     */
    fun discardPage(itemPage: ZmNavigationPage) {
        getPagerAdapter()?.removePage(itemPage)
    }

    private fun getPagerAdapter(): NavigationPagerAdapter? {
        // A different adapter type would throw here, while a missing adapter yields null.
        return navigationContext.binding.viewPager.adapter as NavigationPagerAdapter?
    }

    fun insertPage(itemPage: ZmNavigationPage) {
        getPagerAdapter()?.insertPage(itemPage)
    }

    /**
     * Returns null when no adapter is installed, Unit otherwise.
     */
    fun selectPage(navigationPage: ZmNavigationPage, immediately: Boolean = false): Unit? =
        getPagerAdapter()?.selectPage(navigationPage, immediately)

    fun findPageByUniqueId(uniqueId: String?): ZmNavigationPage? {
        return getPagerAdapter()?.findPageByUniqueId(uniqueId)
    }

    /**
     * Pages without a created fragment are skipped.
     */
    fun getFragments(): List<Fragment> {
        return getPages()?.mapNotNull { it.getFragment() } ?: emptyList()
    }

    fun insertPageItem(itemPage: ZmNavigationPage) {
        insertPage(itemPage)
    }

    fun notifyPagesChanged() {
        getPagerAdapter()?.notifyDataSetChanged()
    }

    fun getCurrentPage(): ZmNavigationPage? {
        return getPagerAdapter()?.getCurrentPage()
    }

    fun setUpPager() {
        val binding = navigationContext.binding
        val contentAdapter = NavigationPagerAdapter(
            getNavigationContext(),
            binding.viewPager
        )

        binding.viewPager.adapter = contentAdapter
        // Pages change only by code, never by swiping.
        binding.viewPager.isUserInputEnabled = false

        // ViewPager2's first child is its internal RecyclerView; clearing its animator removes
        // page change animations.
        val child = binding.viewPager.getChildAt(0)
        (child as RecyclerView).itemAnimator = null
        binding.viewPager.registerOnPageChangeCallback(PageChangeCallback(contentAdapter))
    }

    /**
     * Set removal only, unlike discardPage and removePageItem.
     */
    fun removePage(itemPage: ZmNavigationPage) {
        getPagerAdapter()?.removePageFromSet(itemPage)
    }

    override fun getNavigationContext(): ZmNavigationContext {
        return navigationContext
    }

    internal class PageChangeCallback(
        private val pagerAdapter: NavigationPagerAdapter
    ) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Page selection flows back to tab selection, keeping tabs in step with the pager.
            pagerAdapter.getPageAt(position).toZmNavigationTab().select()
        }
    }

    /**
     * Does nothing when no page has this id.
     */
    fun selectPageByUniqueId(uniqueId: String) {
        getPages()?.find { it.owner.uniqueId == uniqueId }
            ?.let {
                selectPage(it)
            }
    }
}
