/*
 * Serves as a base fragment for a secondary list page of keyed items, wiring a shared page helper
 * to the subclass's top bar, filter view model and popup menus. On view creation it binds the
 * helper and shows the subclass's tab in the optional unread view model. On view destruction it
 * hides that tab and removes tab observers tied to the view lifecycle. A back press first tries to
 * select the subclass's tab and otherwise closes the page, through a routed fragment result on
 * tablets or by finishing the activity. Subclasses supply the tab key, top bar and config, and
 * react to filter or sort changes through overridable hooks.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import us.zoom.android.navigation.dp
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuPopup.OnMenuItemClickListener
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zmsg.dataflow.KeyedItem
import us.zoom.zmsg.dataflow.ScrollToTopHandler
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.util.activityViewModelsOrNull
import androidx.fragment.app.activityViewModels

abstract class AbsSecondaryFragment<K, V : KeyedItem<K>> : ZMFragment(), ScrollToTopHandler {

    /**
     * The helper sends config lookups and filter or sort callbacks back to this fragment, and its
     * config getter calls getTopBarConfig on every read instead of caching the value.
     */
    protected val secondaryPage = object : AbsSecondaryPage<K, V>() {
        override val pageConfig: ToolbarConfig?
                get() = this@AbsSecondaryFragment.getTopBarConfig()

        override fun onFilterChanged(filter: FilterOption<V>) {
            onSelectedFilter(filter)
        }

        override fun onSortChanged(sort: SortOption<V>) {
            onSelectedSort(sort)
        }
    }

    protected open var showTopBarByArgs = true

    protected abstract fun getTabKey(): String?

    protected abstract fun getTopBar(): ZMPrismDefaultTopBar?

    protected abstract fun getTopBarConfig(): ToolbarConfig?

    protected abstract fun getFilterViewModel(): FilterSortViewModel<V>?

    protected val tabControlViewModel: TabViewModel by activityViewModels()

    /**
     * This comes from activityViewModelsOrNull, so it can be null, and every use below goes
     * through a safe call.
     */
    protected val tabUnreadViewModel: MergedUnreadViewModel? by activityViewModelsOrNull()

    override fun notifyScrollToTheTop() {}

    /**
     * Removes the root view's background, and does nothing when no view has been created.
     */
    open fun clearBackground() {
        if (view?.background != null) {
            view?.background = null
        }
    }

    protected fun dismiss() {
        // On tablets the page lives in a routed container, so ask the container to close it
        if (ZmDeviceUtils.isTabletNew(activity)) {
            // The close request is a fragment result keyed "tablet_chats_fragment_route" with
            // route_action "fragment_route_close", sent through the manager that
            // getFragmentManagerByType(1) returns, and nothing happens if that manager is null.
            getFragmentManagerByType(1)?.setFragmentResult(
                "tablet_chats_fragment_route",
                Bundle().apply {
                    putString("route_action", "fragment_route_close")
                }
            )
        } else {
            activity?.finish()
        }
    }

    /** Sets [resultCode] on the host activity and finishes it. */
    protected fun finishActivity(resultCode: Int) {
        // If the fragment is detached, no result is set and nothing is finished.
        val activity = activity ?: return
        activity.setResult(resultCode)
        activity.finish()
    }

    fun isTopBarShown(): Boolean {
        // Returns false both when there is no top bar and when the top bar is not visible.
        return getTopBar()?.visibility == View.VISIBLE
    }

    protected fun shouldShowTopBar(): Boolean {
        // This is read from the page helper's state, not from the top bar view's visibility as in
        // isTopBarShown.
        return secondaryPage.isSubTopBarShown
    }

    protected open fun onBackPressed() {
        // A null tabKey skips the tab switch and dismisses; otherwise a
        // successful tab switch consumes the press before the page closes.
        val tabKey = getTabKey()
        if (tabKey != null && tabControlViewModel.trySelectTab(tabKey)) return
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabUnreadViewModel?.hideTab(getTabKey())
        tabControlViewModel.tabKeys.removeObservers(viewLifecycleOwner)
        tabControlViewModel.visibility.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The popup host sends menu requests to showMenuList without a dismiss listener, and the
        // helper's dismiss signal runs the same back handling as a back press.
        secondaryPage.bind(
            this,
            getTopBar(),
            getFilterViewModel(),
            object : AbsSecondaryPage.PopupMenuHost {
                override fun showPopup(
                    anchor: View,
                    items: List<List<MenuRow>>?,
                    listener: OnMenuItemClickListener?
                ) {
                    showMenuList(anchor, items, listener)
                }

                override fun onDismiss() {
                    onBackPressed()
                }
            },
        )
        // This pairs with hideTab in onDestroyView, so the unread model holds this tab only while
        // the view exists.
        tabUnreadViewModel?.showTab(getTabKey())
    }

    /**
     * The default does nothing, and subclasses override it to react to filter changes from the
     * helper.
     */
    protected open fun onSelectedFilter(filter: FilterOption<V>) {
    }

    protected open fun onSelectedSort(sort: SortOption<V>) {
    }

    protected fun showMenuList(
        anchor: View,
        items: List<List<MenuRow>>?,
        listener: OnMenuItemClickListener?,
        dismissListener: PopupWindow.OnDismissListener? = null,
    ) {
        // Null or empty groups show nothing, and so does a detached fragment.
        if (items.isNullOrEmpty()) return
        val activity = activity ?: return
        // The popup is anchored at the end edge and offset 4 dp on both axes, with dividers and
        // keep-open enabled, and a dismiss listener is attached only when one is passed.
        MenuPopup.factory.createAnchoredWithConfig(activity, anchor) {
            setGroups(items)
            setGravity(Gravity.END)
            setXOffset(dp(4))
            setYOffset(dp(4))
            setDividerVisible(true)
            setKeepOpen(true)
            setOnMenuItemClickListener(listener)
            dismissListener?.let { setOnDismissListener(it) }
        }
    }
}
