/*
 * Configures the phone navigation entry as a stateless singleton: enablement follows the SIP call
 * manager's phone-tab flag, the tab shows a dot badge, and the page uses KEEP_ALIVE caching.
 * getPhoneFragment picks the page's fragment from several call-manager flags read at build time,
 * so the page can hold a PBX view or one of the vendor call screens.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.android.navigation.ZmNavigationLogger
import us.zoom.android.navigation.ZmNavigationPage
import us.zoom.android.navigation.ZmNavigationTab
import us.zoom.android.navigation.logError
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment
import us.zoom.zphone.zpsi.ui.PSIPhoneCallBaseFragment
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment

object PhoneNavigationConfigure : (ZmNavigationItem, ZmNavigationItemData) -> Unit {
    override fun invoke(configureItem: ZmNavigationItem, it: ZmNavigationItemData) {
        it.apply {
            // The flag is read when the provider is called, not once here, so a changed value
            // counts at the next check.
            setEnabledProvider {
                val isEnabled = CmmSIPCallManager.getInstance().isEnablePhoneTab
                ZmNavigationLogger.logError("configurePhone isEnabled = $isEnabled")
                isEnabled
            }
            setItemTab(
                ZmNavigationTab.TabBuilder(configureItem)
                    .icon(R.drawable.zm_prism_navigation_phone_icon)
                    .badgeStyle(NotifierBadgeStyle.DOT)
                    .build()
            )
            setItemPage(
                ZmNavigationPage.Builder(configureItem)
                    .withCacheStrategy(PageCacheStrategy.KEEP_ALIVE)
                    .build {
                        getPhoneFragment()
                    }
            )
        }
    }

    private fun getPhoneFragment(): Fragment {
        ZmNavigationLogger.logError("configurePhone ZmNavigationPage.build")
        val isCloudPBXEnabled = CmmSIPCallManager.getInstance().isCloudPBXEnabled2()
        val isSipPhoneEnabled = CmmSIPCallManager.getInstance().isSipPhoneEnabled
        // Cloud PBX comes first; with it off, a disabled SIP phone also gives the PBX tab.
        // Example: cloudPBX false, SIP true, Avaya false, Mitel true gives MitelPhoneCallFragment.
        // If Avaya and Mitel were both true, Avaya is checked first and wins.
        return if (isCloudPBXEnabled || !isSipPhoneEnabled) {
            PhonePBXTabFragment()
        } else {
            if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled) {
                AvayaPhoneCallFragment()
            } else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled) {
                MitelPhoneCallFragment()
            } else {
                PSIPhoneCallBaseFragment()
            }
        }

    }
}
