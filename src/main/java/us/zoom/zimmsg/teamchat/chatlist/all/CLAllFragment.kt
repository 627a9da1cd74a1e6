/*
 * Shows the All chat-list tab, built on a data source whose filter accepts every session. Load
 * states from that source drive page-load reporting, and each successful non-empty list is copied
 * into the shared ChatListItemStore, which is emptied when the view is destroyed. An empty list
 * offers either a new-chat action or an add-contacts dialog, depending on whether inviting new
 * contacts is enabled. Choosing phone contacts may request READ_CONTACTS with code 1000. The
 * result returns through onRequestPermissionsResult, which opens the contacts screen or a failure
 * dialog and then updates BuddyManager.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import android.Manifest
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry

import us.zoom.business.buddy.BuddyManager
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.uicommon.adapter.ZMMenuAdapter
import us.zoom.uicommon.dialog.ZmDialog
import us.zoom.uicommon.track.PageInfo
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.dialog.ContactsPermissionFailedDialog
import us.zoom.zimmsg.fragment.MMPhoneContactsInZoomFragment
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.model.PageTrackConfig
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListItemStore
import us.zoom.zimmsg.teamchat.chatlist.comm.DataFilter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.DataLoadStrategy
import us.zoom.zmsg.list.EmptyStateConfig
import us.zoom.zmsg.list.ListDataSource
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.util.resolveFragmentManager
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.viewmodel.observeState

class CLAllFragment : IMCommChatListFragment() {

    /**
     * The getter is renamed because a property named filterViewModel would otherwise produce a JVM
     * getter that clashes with the getFilterViewModel() override below.
     */
    @get:JvmName("filterViewModelLazy")
    private val filterViewModel: AllSidebarModule by lazy {
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes while the fragment lives.
        ViewModelProvider(this).get(AllSidebarModule::class.java)
    }

    override fun getFilterViewModel(): AllSidebarModule = filterViewModel
    override val dataFilter: DataFilter = AllChatListFilter()
    /**
     * Created on first access and wired to dataFilter, so the list has the same filter as
     * getFilterViewModel and the base class.
     */
    override val dataSource: ListDataSource<String, ChatListItem> by lazy {
        AllDataSource(dataFilter)
    }
    /**
     * Supplies the option list for the add-contacts dialog built in inviteNewContact.
     */
    private val viewModel: AddContactViewModel by viewModels()
    override fun getTabDef(): MMCLTabItemDef = MMCLTabItemDef.ALL

    override val isMainTab: Boolean
        get() = true

    override fun getUseViewLifecycleForData(): Boolean = true

    override fun getDataLoadStrategy(): DataLoadStrategy = DataLoadStrategy.REPEAT

    override fun getLogTag(): String = TAG

    override fun getEmptyConfigNoFilter(): EmptyStateConfig {
        // Both configs share the icon and tip. Only the button differs: it starts a new chat when
        // invites are off, and opens the add-contacts dialog when they are on.
        return if (!MessengerModule.isInviteNewContactEnabled()) {
            EmptyStateConfig(
                iconRes = R.drawable.ic_im_chat_list_empty_all,
                tipsRes = R.string.zm_im_tab_empty_tips_all_902560,
                subTipsRes = 0,
                rectRes = R.string.zm_btn_channel_start_new_chat_323431,
                listener = {
                    teamChatViewModel.startNewChat()
                }
            )
        } else {
            EmptyStateConfig(
                iconRes = R.drawable.ic_im_chat_list_empty_all,
                tipsRes = R.string.zm_im_tab_empty_tips_all_902560,
                subTipsRes = 0,
                rectRes = R.string.zm_invite_new_contact_545398,
                listener = {
                    inviteNewContact()
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed,
        // matching getUseViewLifecycleForData returning true.
        dataSource.getLiveData().observeState(viewLifecycleOwner) {
            onLoading {
                onLoadStarted()
                ZoomPerfTelemetry.addPerfTelemetryStart(
                    PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(3).build()
                )
            }
            onSuccess {
                // Which finish callback runs depends on the web sign-on state at the moment the
                // load ends, not when it started.
                if (MessengerModule.getInstance().isWebSignedOn) {
                    onWebSignedOnLoadFinished(true)
                } else {
                    onLoadFinished(true)
                }
                // An empty result leaves the previously stored items in place, so the store keeps
                // the last non-empty list until onDestroyView clears it.
                it.list.takeIf { items -> items.isNotEmpty() }?.also {
                    ChatListItemStore.replaceItems(it)
                }
            }
            // On failure only the load is reported as unsuccessful, with the same sign-on
            // branching, and the store is left unchanged.
            onError { _, _, _ ->
                if (MessengerModule.getInstance().isWebSignedOn) {
                    onWebSignedOnLoadFinished(false)
                } else {
                    onLoadFinished(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onClear runs on the filter view model every time the tab resumes, not only on first
        // display.
        filterViewModel.onClear()
    }

    override fun getTrackConfig(): PageInfo {
        val pageInfo = PageTrackConfig(IMPage.CHATLIST)
        pageInfo.trackOnShow = true
        pageInfo.trackOnHide = true
        return pageInfo
    }

    private fun onLoadStarted() = onPageLoadStart()

    /** A load before web sign-on comes from local data only. */
    private fun onLoadFinished(success: Boolean) = onPageLocalLoaded(success)

    private fun onWebSignedOnLoadFinished(success: Boolean) = onPageDataLoaded(success)

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with replaceItems in the success handler, so stored items do not outlive this
        // fragment's view.
        ChatListItemStore.clearItems()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The handling runs through launchInViewScope rather than directly inside the callback.
        launchInViewScope {
            handleRequestPermissionResult(requestCode, permissions, grantResults)
        }
    }

    private fun handleRequestPermissionResult(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray?
    ) {
        // If either array is null, nothing happens: no screen is shown and BuddyManager is not
        // touched.
        if (permissions != null && grantResults != null) {
            // 1000 is the request code used in showPhoneContactsInZoom. For example, if the user
            // grants READ_CONTACTS there, the contacts screen opens, and the code below still
            // updates BuddyManager and refreshes it.
            if (requestCode == 1000) {
                onContactsPermissionRequestByPhoneMatch()
            }
            val permission = permissions.firstOrNull {
                Manifest.permission.READ_CONTACTS == it
            }
            // BuddyManager is updated only if READ_CONTACTS was among the requested permissions.
            // If it was denied, the state is still updated but refresh is skipped.
            permission ?: return
            BuddyManager.getInstance().apply {
                updateContactsPermission()
                if (isContactsPermissionGranted()) {
                    refresh()
                }
            }
        }
    }

    //弹出添加联系人的对话框
    private fun inviteNewContact() {
        // A detached fragment has no context, so no dialog is shown.
        val context = context ?: return
        val adapter =
            ZMMenuAdapter<ContactsMenuItem>(context, false)
        adapter.addAll(viewModel.getAddContactOptions())
        val dlg = ZmDialog.ZmAlertDialogBuilder(context)
            .setTitle(R.string.zm_lbl_add_contacts_79032)
            .setAdapter(adapter) { _, which ->
                val item = adapter.getItem(which)
                // A tap that maps to no item is ignored. Actions other than the two known codes do
                // nothing.
                item ?: return@setAdapter
                when (item.action) {
                    ContactsMenuItem.ACTION_ADD_BUDDY -> {
                        MMAddBuddySearchFragment.show(this)
                    }
                    ContactsMenuItem.ACTION_PHONE_CONTACTS -> {
                        showPhoneContactsInZoom()
                    }
                    else -> {
                    }
                }
            }.create()
        // The dialog can be dismissed by touching outside it without choosing an option.
        dlg.setCanceledOnTouchOutside(true)
        dlg.show()
    }

    private fun onContactsPermissionRequestByPhoneMatch() {
        // This checks the current grant state rather than grantResults, so a denied request leads
        // to the failure dialog.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            MMPhoneContactsInZoomFragment.show(this, 0)
        } else {
            // If no fragment manager can be resolved, the failure dialog is silently skipped.
            resolveFragmentManager()?.apply {
                ContactsPermissionFailedDialog.show(this)
            }
        }
    }

    private fun showPhoneContactsInZoom() {
        // When the permission is already granted, the screen opens at once. Otherwise the request
        // goes out with code 1000, and the answer is handled in handleRequestPermissionResult.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            MMPhoneContactsInZoomFragment.show(this, 0)
        } else {
            zm_requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                1000
            )
        }
    }

    companion object {
        private const val TAG = "CLAllFragment"

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            // Opens the fragment inside SimpleActivity with an empty argument bundle.
            val args = Bundle()
            SimpleActivity.show(
                fragment, CLAllFragment::class.java.name, args,
                0, false, true
            )
        }
    }

}
