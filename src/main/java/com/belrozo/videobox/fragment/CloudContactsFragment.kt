/*
 * Shows the cloud contacts of one folder in a list and keeps that list current from
 * contact-service callbacks. onCreateView builds the views and adapter and registers
 * contactsListener and buddyGroupCallback. Only then does it read the folder arguments and request
 * all contacts, so the first response finds both a listener and a folderId to filter by. Each
 * contactsListener callback keeps only entries of this folder, converts them to ZmBuddyMetaInfo
 * and hands them to the adapter, and create and delete also post a ContactsCountChangedEvent.
 * Pull-to-refresh asks the helper to refresh the folder, and onDestroyView removes both listeners.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.AddrBookItemDetailsActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.eventbus.ContactsCountChangedEvent
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.view.ContactsAdapter
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI

/**
 * Serves as the click listener for the back and close buttons and for views with id
 * addr_item_layout, whose tag must hold a ZmBuddyMetaInfo.
 */
class CloudContactsFragment : ZMDialogFragment(), View.OnClickListener {
    private var closeButton: Button? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ContactsAdapter? = null
    private var titleView: TextView? = null
    private var titleBar: View? = null
    private var emptyView: View? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Null until initFolderArgs copies it from the arguments. Every contact callback compares
     * incoming folder IDs to it, so while it is null, entries with a non-null folder ID are
     * dropped.
     */
    private var folderId: String? = null
    private var backButton: ImageButton? = null

    /**
     * Callbacks from the shared contacts-integration UI carry entries of any folder, so each
     * handler filters on folderId before touching the adapter.
     */
    private val contactsListener = object : ContactsIntegrationServiceHelperUI.ContactsUIListener() {
        override fun onRetrieveAllContacts(
            result: Int,
            contactLists: IMProtos.CmmIntegrationContactFeedList?
        ) {
            // Runs before the null check, so the refresh spinner stops even when no list arrives.
            stopRefreshing()
            if (contactLists == null) {
                Logger2.debug(LOG_TAG, "OnRetrieveAllContacts contactLists is null")
                return
            }
            val buddyList = mutableListOf<ZmBuddyMetaInfo>()
            val infos =
                contactLists.infosList
            for (info in infos) {
                // retrieve contacts for relevant folder only.
                if (info.folderID == folderId) {
                    // fromCloudContactInfo may yield null, and such entries are skipped through
                    // let rather than added.
                    ZmBuddyMetaInfo.fromCloudContactInfo(
                        info,
                        MessengerModule.getInstance()
                    )?.let {
                        buddyList.add(it)
                    }
                }
            }
            // show or hide your empty view
            emptyView?.isVisible = buddyList.isEmpty()
            // Visibility follows the filtered count. For example, 5 incoming infos with 2 in this
            // folder give 2 buddies, which hides the empty view and shows the list.
            recyclerView?.isVisible = buddyList.isNotEmpty()
            adapter?.addItems(buddyList)
        }

        // Only replaces matching contacts through updateContactsSafe and leaves the empty view and
        // list visibility as they are.
        override fun onContactsUpdated(result: Int, reqID: String, updatedContactsList: IMProtos.CmmIntegrationContactFeedList?) {
            Logger2.debug(LOG_TAG, "OnUpdateContacts")
            if (updatedContactsList == null) {
                return
            }
            val infos = updatedContactsList.infosList
            val retrieveContacts = mutableListOf<ZmBuddyMetaInfo>()
            for (info in infos) {
                // retrieve contacts for relevant folder only.
                if (info.folderID == folderId) {
                    ZmBuddyMetaInfo.fromCloudContactInfo(
                        info,
                        MessengerModule.getInstance()
                    )?.let {
                        retrieveContacts.add(it)
                    }
                }
            }
            adapter?.updateContactsSafe(retrieveContacts)
        }

        override fun onAllContactsRetrieved() {
            Logger2.debug(LOG_TAG, "OnAllContactsRetrieved")
        }

        override fun onRefreshContactsDone(result: Int, folderID: String) {
            // Posting to the main looper makes the spinner change run on the UI thread whatever
            // thread calls this. The folderID argument is not checked, so any refresh completion
            // stops the spinner.
            Handler(Looper.getMainLooper()).post{
                stopRefreshing()
            }
            Logger2.debug(LOG_TAG, "OnRefreshContactsDone result=$result")
        }

        override fun onContactsCreated(result: Int, reqID: String, createContacts: IMProtos.CmmIntegrationContactFeedList?) {
            Logger2.debug(LOG_TAG, "OnCreateContacts")
            if (createContacts == null) {
                return
            }

            // show or hide your empty view
            if (adapter?.itemCount == 0) {
                emptyView?.isVisible = false
                recyclerView?.isVisible = true
            }

            val ugList = createContacts.infosList

            val buddyList = mutableListOf<ZmBuddyMetaInfo>()
            for (otherInfo in ugList) {
                if (otherInfo.folderID == folderId) {
                    ZmBuddyMetaInfo.fromCloudContactInfo(
                        otherInfo,
                        MessengerModule.getInstance())?.let {
                        buddyList.add(it)
                    }
                }
            }
            adapter?.addSafe(buddyList)
            // The count is read after addSafe, and it falls back to 0 when there is no adapter.
            EventBus.getInstance().post(
                ContactsCountChangedEvent(
                    folderId,
                    adapter?.itemCount ?: 0
                )
            )
        }


        override fun onDeleteContacts(
            result: Int,
            reqID: String,
            deletedContactList: MutableList<String>?,
            folderID: String,
        ) {
            Logger2.debug(LOG_TAG, "OnDeleteContacts")
            if (deletedContactList == null) {
                return
            }

            // show or hide your empty view
            if (folderID == folderId && deletedContactList.size == adapter?.itemCount) {
                emptyView?.isVisible = true
                recyclerView?.isVisible = false
            }
            adapter?.deleteSafe(deletedContactList)
            EventBus.getInstance().post(ContactsCountChangedEvent(folderId, adapter?.itemCount ?: 0))
        }

        private fun stopRefreshing() {
            refreshLayout?.isRefreshing = false
        }
    }

    /**
     * Any pending-invitation status change, whatever the old and new values, makes the adapter
     * refresh all pending contacts.
     */
    private val buddyGroupCallback: ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback =
        object :
            ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
            override fun On_PendingContactInvitationStatusChanged(
                oldInvitation: IMProtos.ContactInvitation?,
                newInvitation: IMProtos.ContactInvitation?
            ) {
                adapter?.updateAllPendingContactsSafe()
            }
        }

    /**
     * Does nothing unless a current profile exists, cloud contacts are enabled and a helper is
     * available. Swipe-to-refresh is enabled only when the cloud contact type equals 3. The
     * request's return value is only logged, and the contact data itself comes back through
     * contactsListener.
     */
    private fun loadContacts(refreshContacts: Boolean) {
        val profile = ZmPTApp.getInstance().userApp.getCurrentUserProfile()
        if (profile == null) {
            Logger2.info("IMAddrBookListFragment", "profile is null - unable to load cloud contacts")
            return
        }
        if (profile.isCloudContactsEnabled()) {
            val cloudConTypeConnected = profile.getCloudContactType()
            refreshLayout?.isEnabled = cloudConTypeConnected == 3

            val helper = ZmContactApp.getInstance().getContactsIntegrationServiceHelper() ?: return
            if (refreshContacts) {
                // A refresh targets this folder only, while the initial load asks for all contacts
                // of the connected type, which the callbacks then filter.
                val result = helper.refreshContacts(folderId)
                Logger2.info(LOG_TAG, "type=$cloudConTypeConnected refreshContacts res=$result")
            } else {
                val result = helper.retrieveAllContacts(cloudConTypeConnected)
                Logger2.info(LOG_TAG, "type=$cloudConTypeConnected retrieveAllContacts res=$result")
            }
        }
    }

    /**
     * Sets the title and folderId before loadContacts, so callbacks triggered by the load already
     * filter by this folder. Without arguments, nothing is loaded and the list stays empty.
     */
    private fun initFolderArgs() {
        if (arguments != null) {
            titleView?.text = arguments?.getString(ARG_FOLDER_NAME_KEY)
            folderId = arguments?.getString(ARG_FOLDER_ID_KEY)
            // Retrieve all buddy contacts
            loadContacts(false)

        }


    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack, R.id.btnClose -> {
                // On tablets the screen is closed by sending a fragment result with route_action
                // fragment_route_close to the manager returned for type 1, instead of calling
                // dismiss.
                if (ZmDeviceUtils.isTabletNew(activity)) {
                    val resultBundle = Bundle().apply {
                        putString("route_action", "fragment_route_close")
                    }
                    getFragmentManagerByType(1)?.setFragmentResult("tablet_contacts_fragment_route", resultBundle)
                } else {
                    dismiss()
                }
            }
            R.id.addr_item_layout -> {
                // The unchecked cast throws if the tag holds anything other than a
                // ZmBuddyMetaInfo.
                val buddyMetaInfo = v.tag as ZmBuddyMetaInfo
                // On phones the details screen opens only when the host is a ZMActivity. On
                // tablets it is opened from this fragment with its result target.
                if (!ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                    if (activity is ZMActivity) {
                        activity?.let {
                            AddrBookItemDetailsActivity.show(
                                it as ZMActivity, buddyMetaInfo, false, 0, null
                            )
                        }
                    }
                } else {
                    AddrBookItemDetailsActivity.show(
                        this,
                        FragmentResultHelper.getResultTarget(this),
                        buddyMetaInfo,
                        false, 0, null
                    )
                }
            }
        }
    }


    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.zm_mm_cloud_contacts_fragment, container, false)
        backButton = view.findViewById(R.id.btnBack)
        recyclerView = view.findViewById(R.id.cloud_contacts_recyclerview)
        titleView = view.findViewById(R.id.txtTitle)
        closeButton = view.findViewById(R.id.btnClose)
        titleBar = view.findViewById(R.id.panelTitleBar)
        refreshLayout = view.findViewById(R.id.refresh_contacts_layout)
        emptyView = view.findViewById(R.id.emptyView)

        // Forces a white title bar, a white status bar and the primary text color regardless of
        // theme.
        titleBar?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.zm_white))
        titleView?.setTextColor(ContextCompat.getColor(requireContext(), R.color.zm_v2_txt_primary))
        backButton?.setImageDrawable(resources.getDrawable(R.drawable.zm_ic_back_tablet))
        UiUtils.applyStatusBarColor(context, resources.getColor(R.color.zm_white));
        // Tablet Settings
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            closeButton?.visibility = View.VISIBLE
            backButton?.visibility = View.GONE
        }


        // Starts empty and is filled only by the listener callbacks.
        adapter = ContactsAdapter(mutableListOf(), this, NavigationServiceImpl.getInstance())
        recyclerView?.adapter = adapter

        refreshLayout?.setOnRefreshListener {
            refreshContacts()
        }
        closeButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        // Registering the change listener
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactsListener)
        // Both listeners must be registered before initFolderArgs so the response to the initial
        // load is not missed.
        MessengerModule.getInstance().getExternalBuddyGroupUI().addListener(buddyGroupCallback)

        // Load your folder's contacts if the arguments are set
        initFolderArgs()

        return view
    }

    /**
     * Mirrors the registration in onCreateView, so callbacks stop reaching this fragment once its
     * views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // unRegistering the change listeners
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactsListener)
        MessengerModule.getInstance().getExternalBuddyGroupUI().removeListener(buddyGroupCallback)
    }

    private fun refreshContacts() {
        loadContacts(true)
    }

    override fun dismiss() {
        val activity = activity
        // Hides the soft keyboard before either close path. On phones, onClick reaches this
        // through dismiss, while the tablet branch there sends the same result directly.
        KeyboardUtils.hideSoftInput(activity, view)
        if (ZmDeviceUtils.isTabletNew(activity)) {
            getFragmentManagerByType(1)?.let {
                val resultBundle = Bundle().apply {
                    putString("route_action", "fragment_route_close")
                }
                it.setFragmentResult("tablet_contacts_fragment_route", resultBundle)
            }
        } else {
            finishFragment(true)
        }
    }

    companion object {

        // Folder Id is for identifying your grouped contacts
        const val ARG_FOLDER_ID_KEY = "CLOUD_CONTACT_FOLDER_ID_KEY"
        // Folder Name is for showing your title name
        const val ARG_FOLDER_NAME_KEY = "CLOUD_CONTACT_FOLDER_NAME_KEY"
        private const val LOG_TAG = "CloudContactsFragment"

        /**
         * Packs the folder ID and name under the keys that initFolderArgs reads, then launches
         * this fragment through SimpleActivity.
         */
        fun show(
            activity: ZMActivity,
            folderId: String,
            folderName: String
        ) {

            val args = Bundle().apply {
                putString(ARG_FOLDER_ID_KEY, folderId)
                putString(ARG_FOLDER_NAME_KEY, folderName)
            }

            activity.let { it ->
                SimpleActivity.show(
                    it,
                    CloudContactsFragment::class.java.name,
                    args, 0, 0, false, 1
                )
            }
        }
    }
}
