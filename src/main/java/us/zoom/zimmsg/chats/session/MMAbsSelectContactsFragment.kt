/*
 * Gathers the contacts chosen in the dataSource selection manager and, when showWarnings is on,
 * turns them into warning text. One line appears if any chosen contact is outside the user's
 * organization, and another if the count reaches the group member limit. Subclasses set dataSource
 * and showWarnings, then call buildWarningMessage.
 */
package us.zoom.zimmsg.chats.session

import us.zoom.core.helper.ResourceHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zimmsg.contacts.select.biz.ExistingMucModule
import us.zoom.zimmsg.contacts.select.comm.ContactSelectionManager
import us.zoom.zimmsg.module.MessengerModule

abstract class MMAbsSelectContactsFragment<T : ContactSelectionManager> : ZMDialogFragment() {

    protected lateinit var selectionController : ExistingMucModule
    @JvmField protected var showWarnings : Boolean = false
    @JvmField protected var dataSource : T? = null


    private fun getExternalUsersWarning(): String? {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return null
        // A single contact that fails the same-organization check is enough to produce the
        // warning.
        return getSelectedContacts()?.find {
            !zoomMessenger.isRealSameOrg(it.addrBookItem?.getJid())
        }?.let { ResourceHelper.getString(R.string.zm_lbl_external_users_can_see_your_company_name_645929) }
    }

    protected fun buildWarningMessage(): String? {
        // Null or blank warnings are dropped. With warnings on but none applying, the result is an
        // empty string, not null.
        return if(showWarnings) listOf(getExternalUsersWarning(), getMucCapacityWarning())
            .filter { !it.isNullOrBlank() }
            .joinToString("\n") else null
    }

    protected fun getMucCapacityWarning(): String? {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return null
        if (zoomMessenger.isDisableCreatePrivateChannel) return null;
        return zoomMessenger.mucUserLimit.takeIf {
            // Fires once the count reaches the limit. With a limit of 50, selecting 50 gives 50 >
            // 49 and a warning, while 49 does not. A limit of zero or less never warns.
            it > 0 && getSelectedCount() > (it -1)
        }?.let {
            getString(R.string.zm_alert_select_muc_capacity_limit_867914, it)
        }
    }

    protected fun getSelectedContacts(): List<MMSelectContactsListItem>? {
        return dataSource?.getSelectedItems()
    }

    protected fun getSelectedCount(): Int {
        // Zero when dataSource is unset or returns no list.
        return dataSource?.getSelectedItems()?.size ?: 0
    }
}
