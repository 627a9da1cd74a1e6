/*
 * Hosts the whiteboard entry screen. It can run as its own activity through SimpleActivity, or as
 * a main tab built by newInstance. All real work lives in a ZMPtWbLogic that owns a ZMPtWbUI. Each
 * lifecycle, result, permission and visibility callback is passed to that logic after the super
 * call. The fragment also acts as its own more-menu provider: it gives menu building to the logic
 * and answers item clicks with a room-pairing request.
 */
package com.belrozo.videobox.fragment.whiteboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.zr.view.ZmPairRoomPanel
import us.zoom.android.navigation.MoreMenuProvider
import us.zoom.business.tab.BusinessTab
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuItem2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment
import us.zoom.unite.navigation.HybridNavigationHost
import us.zoom.unite.navigation.HybridNavigationHandler2

/**
 * 白板入口的fragment
 */
class ZMPtWbFragment : ZMLazyLoadDialogFragment(), BusinessTab, HybridNavigationHost,
    MoreMenuProvider<MenuItem2> {

    companion object {
        private var TAG = "ZMPtWbFragment"

        @JvmField
        val WHITEBOARD_FROM_TYPE_ARG = "ARG_WHITEBOARD_FROM_TYPE"

        @JvmField
        val ROOT_URL_ARG = "ARG_ROOT_URL"

        @JvmStatic
        fun show(fragment: Fragment?, arguments: Bundle?) {
            // A null fragment launches nothing.
            fragment?: return
            SimpleActivity.show(
                fragment,
                ZMPtWbFragment::class.java.name,
                arguments,
                0
            )
        }

        @JvmStatic
        fun show(activity: ZMActivity, arguments: Bundle?) {
            SimpleActivity.show(
                activity,
                ZMPtWbFragment::class.java.name,
                arguments,
                0
            )
        }

        /**
         * Builds the main-tab variant, with the root URL taken from WhiteboardNavigator and the
         * origin set to MAIN_TAB.
         */
        @JvmStatic
        fun newInstance(): ZMPtWbFragment =
            ZMPtWbFragment().apply {
                arguments = Bundle().apply {
                    putString(ROOT_URL_ARG, WhiteboardNavigator.getRootUrl())
                    putInt(WHITEBOARD_FROM_TYPE_ARG, ZMPtWbLauncherType.MAIN_TAB)
                }
            }
    }

    /**
     * Created with the fragment, so the logic and UI exist before onCreate and last as long as
     * this instance.
     */
    private val logic = ZMPtWbLogic(this, ZMPtWbUI(this))

    fun refreshLogic() {
        logic.reloadUrl()
    }

    override fun dismiss() {
        finishFragment(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing showsDialog makes DialogFragment add the view inline like a normal fragment,
        // with no dialog window.
        showsDialog = false
        logic.onCreate(savedInstanceState)

    }

    /**
     * Called by the lazy-load base class; it starts the logic's navigation work instead of doing
     * it in onCreate.
     */
    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        logic.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logic.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logic.onHiddenChanged(hidden)
    }

    override fun getHybridNavigationHandler(): HybridNavigationHandler2 =
        logic.navigationUniteHandler

    /**
     * The logic builds the icon menu from the given button and may return null.
     */
    override fun onCreateIconMenu(iconMenuView: ZMPrismButton): MenuItem2? = logic.createIconMenu(iconMenuView)

    /**
     * The more menu is offered only when the logic reports split pane enabled.
     */
    override fun shouldShowMoreMenu(): Boolean = logic.isSplitPaneEnabled()

    override fun getMoreMenuProvider(): MoreMenuProvider<MenuItem2> = this

    override fun onCreateMenuItems(fragment: Fragment, prismMenu: MenuPopup): List<List<MenuItem2>> =
        logic.getMenuGroups(fragment, prismMenu)

    /**
     * Every item click, whatever the item, asks to pair a room with permission. Nothing happens
     * when the host activity is not a ZMActivity.
     */
    override fun onMenuItemClick(fragment: Fragment, menuItem: MenuItem2) {
        (activity as? ZMActivity)?.let {
            ZmPairRoomPanel.requestPairWithPermission(it, this, 2)
        }
    }
}
