/*
 * Builds the tab list for the external requests screen from two nullable messenger feature flags.
 * The external contacts tab comes first when the sidebar new tab style is on, the contact requests
 * tab is always present, and the sent invites tab comes last when external approval is on.
 * loadTabs publishes the list through tabs, while buildTabs returns the same order with a
 * different set of title strings.
 */
package us.zoom.zimmsg.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

class ExternalRequestsFragmentViewModel : ViewModel() {

    data class TabInfo(val title: String, val tabType: TabType)

    enum class TabType {
        CONTACT_REQUEST,
        SENT_CHAT_INVITES,
        EXTERNAL_CONTACTS
    }

    val tabs = LiveDataWrapper<List<TabInfo>>()

    fun loadTabs(context: Context) {
        val tabInfos = mutableListOf<TabInfo>()
        // The flags are compared to true, so a missing messenger or flag leaves that tab out.
        if (isSidebarNewTabStyleEnabled() == true) {
            tabInfos.add(TabInfo(context.getString(R.string.zm_mm_lbl_external_contacts_68451), TabType.EXTERNAL_CONTACTS))
        }
        tabInfos.add(TabInfo(context.getString(R.string.zm_lbl_contact_requests_14291), TabType.CONTACT_REQUEST))
        if (isExternalApproveEnabled() == true) {
            tabInfos.add(TabInfo(context.getString(R.string.zm_external_requests_tab_sent_860337), TabType.SENT_CHAT_INVITES))
        }
        tabs.setValue(tabInfos)
    }

    // 是否启用了侧边栏新式标签样式
    fun isSidebarNewTabStyleEnabled(): Boolean? {
        return MessengerModule.getInstance().zoomMessenger?.isEnableSidebarNewTabStyle
    }

    // 是否启用了外部审批
    fun isExternalApproveEnabled(): Boolean? {
        return MessengerModule.getInstance().zoomMessenger?.isEnableExternalApprove
    }

    /**
     * With both flags off, only the contact requests tab is returned; with both on, all three tabs
     * are returned in enum-independent order: external contacts, requests, invites.
     */
    fun buildTabs(context: Context): List<TabInfo> {
        val tabInfos = mutableListOf<TabInfo>()
        if (isSidebarNewTabStyleEnabled() == true) {
            tabInfos.add(TabInfo(context.getString(R.string.zm_im_external_tab_contacts_902560), TabType.EXTERNAL_CONTACTS))
        }
        tabInfos.add(TabInfo(context.getString(R.string.zm_im_external_tab_requests_902560), TabType.CONTACT_REQUEST))
        if (isExternalApproveEnabled() == true) {
            tabInfos.add(TabInfo(context.getString(R.string.zm_im_external_tab_invites_902560), TabType.SENT_CHAT_INVITES))
        }
        return tabInfos
    }
}
