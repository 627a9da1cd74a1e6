/*
 * Configures the QR code popup and turns item clicks into QR screens. It is passed as the
 * initializer to MenuPopup.factory.createAnchoredWithConfig. It installs the groups built by
 * showQRCodeMenus, aligns the popup to the end of its anchor with 4dp offsets, and routes clicks
 * to handleMenuItemClick.
 */
package com.belrozo.videobox.fragment.profile

import android.view.Gravity
import us.zoom.android.navigation.dp
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment

internal class QrCodeMenuInitializer(menuItems: List<List<MenuItem2>>, fragment: MainProfileFragment) : (MenuPopup) -> Unit {

    companion object {
        @JvmStatic
        private fun handleMenuItemClick(fragment: MainProfileFragment, menuItem: MenuItem2) {
            if (menuItem.index == MainProfileFragment.ID_SCAN_QR_CODE) {
                ScanQRCodeContainerFragment.startForResult(
                    fragment,
                    1010
                )
            } else if (menuItem.index == MainProfileFragment.ID_QR_CODE) {
                MyQrCodeBottomSheetFragment.showWithScanRequestCode(
                    fragment.childFragmentManager,
                    1010
                )
            }
        }
    }

    private val menuItems: List<List<MenuItem2>> = menuItems
    private val fragment: MainProfileFragment = fragment

    override fun invoke(popupMenu: MenuPopup) {
        popupMenu.setGroups(menuItems)
        popupMenu.setGravity(Gravity.END)
        popupMenu.setXOffset(dp(4))
        popupMenu.setYOffset(dp(4))
        popupMenu.setOnMenuItemClickListener {
            handleMenuItemClick(fragment, it)
        }
    }
}
