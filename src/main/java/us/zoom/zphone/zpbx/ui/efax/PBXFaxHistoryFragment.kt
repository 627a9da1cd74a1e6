/*
 * Shows the fax history list with chip tabs for inbox, follow-up, outbox, drafts and deleted
 * faxes, a filter popup, a multi-select mode with bulk actions, and a context menu for each item.
 * Data comes from PBXFaxHistoryViewModel: its LiveData drives the adapter items, the refresh
 * spinner, toasts, the SMS composer and outgoing calls. Its operate callback feeds
 * applyListOperation, which notifies the adapter and shifts selectedPositions to match. Phones and
 * tablets share one binding but differ: on phones the filter stub is inflated, many view fields
 * are rebound to the *New views, the chips move into the navigation header, and a floating action
 * button replaces ivCreateFax. Listeners registered in setupListeners are removed in
 * onDestroyView, and a main-thread handler debounces refreshes of the visible rows, which are
 * skipped while the list scrolls.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.dialog.ConfirmAlertDialog
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event2
import us.zoom.android.navigation.FloatingActionCallbacks
import us.zoom.android.navigation.NavigationPageCallbacks
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.business.tab.TabPageCallback
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.core.helper.ResourceHelper
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.common.IconItem
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.menu.MenuRow
import us.zoom.prism.menu.MenuHeader
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.DefaultDialogClickListener
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxFaxHistoryFilterLayoutBinding
import us.zoom.videomeetings.databinding.ZmPbxFaxHistoryFragmentBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSipApi
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.BubbleMenuAdapter
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.PbxNumberPageData
import us.zoom.zphone.zpbx.ui.efax.listener.FaxItemActionListener
import us.zoom.zphone.zpbx.ui.efax.view.FaxDetailsFragment
import us.zoom.zphone.zpbx.ui.sms.OnMessageContactSelectListener
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils
import java.lang.ref.WeakReference

/**
 * The fragment is its own click, chip, adapter, item-action, contact and navigation callback, so
 * one instance is handed to every listener set in setupListeners. The setup steps in onViewCreated
 * must finish before any of these callbacks arrive, because the callbacks read lateinit views, the
 * adapter and the layout manager.
 */
class PBXFaxHistoryFragment : ZMDialogFragment(),
    View.OnClickListener,
    TabPageCallback,
    FaxHistoryAdapter2.FaxHistoryListener,
    FaxItemActionListener,
    ZMPrismChipTabLayout.TabSelectListener,
    OnMessageContactSelectListener,
    FloatingActionCallbacks,
    NavigationPageCallbacks {

    companion object {
        private const val TAG = "PBXFaxHistoryFragment"
        const val ARG_LAUNCH_FROM_SETTINGS = "is_launch_from_settings"
        const val ARG_FAX_ID = "arg_fax_id"
        const val ARG_FAX_ACTION = "arg_fax_action"
        /**
         * Request code passed to PBXFaxCreateFragment.show for new faxes and reopened drafts;
         * onActivityResult only reacts to results that carry it.
         */
        private const val REQUEST_CREATE_FAX = 100
        /**
         * The two handler message ids are below, followed by the debounce delays that the number
         * and buddy-info listeners pass to scheduleRefresh.
         */
        private const val MSG_CHECK_VISIBLE_ITEMS = 1371
        private const val MSG_INITIAL_LOAD = 1372
        private const val SEARCH_DELAY_MS = 500L
        private const val DISPLAY_NAME_DELAY_MS = 500L
    }

    /**
     * Scoped to this fragment through viewModels(), so it outlives a recreated view while the
     * view-bound observers and the operate callback do not.
     */
    private val viewModel: PBXFaxHistoryViewModel by viewModels()

    /**
     * Starts true and becomes false only when the arguments carry ARG_LAUNCH_FROM_SETTINGS;
     * applyLayoutMode reads it only on tablets, to hide btnClose or wire it to finish the page.
     */
    private var closeButtonHidden = true
    /**
     * Returned from shouldShowFloatingActionButton. applyLayoutMode sets it to false on tablets,
     * which show ivCreateFax instead, and to true on phones.
     */
    private var showFab = true
    private var navigationLocked = false
    /**
     * Taken from the front activity in observeViewModel, on phones only, so it stays null on
     * tablets. applyLayoutMode and handleFeatureOptions look up the "Fax" navigation item through
     * it.
     */
    private var navigationViewModel: ZmNavigationViewModel? = null
    private lateinit var binding: ZmPbxFaxHistoryFragmentBinding

    /**
     * Starts as the chip layout in this binding. On phones applyLayoutMode replaces it with the
     * navigation header's chip layout when one exists, so every later chip call goes to the
     * header.
     */
    private lateinit var chipTabs: ZMPrismChipTabLayout
    private lateinit var titleBar: ZMIOSStyleTitlebarLayout
    private lateinit var layoutPad: ZMPrismLinearLayout
    private lateinit var layoutProcessing: RelativeLayout
    private lateinit var btnClose: Button
    private lateinit var layoutFilter: RelativeLayout
    private lateinit var tvFilter: TextView
    /**
     * On phones onCreateView rebinds btSelect and the select-mode views below to their
     * counterparts from the inflated filter stub and the *New views, so each later use reaches
     * whichever set is on screen.
     */
    private lateinit var btSelect: ZMPrismButton
    private lateinit var layoutDeleteBanner: LinearLayout
    private lateinit var tvDeleteBanner: TextView
    private lateinit var layoutSelect: RelativeLayout
    private lateinit var btFollowUp: ImageButton
    private lateinit var btDelete: ImageButton
    private lateinit var btSync: ImageButton
    private lateinit var btEraser: ImageButton
    private lateinit var tvSelect: TextView
    private lateinit var btSelectAll: Button
    private lateinit var ivCreateFax: Button
    private lateinit var listView: RecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var layoutFilterNew: ZMPrismLinearLayout
    private lateinit var historyFilterViewStub: ViewStub

    /**
     * Set only on phones, from the inflated filter stub. showFilterMenu returns without opening a
     * popup when it is null.
     */
    private var btnFilter: View? = null
    /**
     * The filter popup currently open. Its dismiss listener clears this field, so
     * dismissFilterMenu and onDestroyView never act on a popup that is already closed.
     */
    private var popupMenu: MenuPopup? = null
    /**
     * Held weakly so the fragment does not keep a closed dialog alive. dismissContextMenu closes
     * any earlier menu before a new one opens.
     */
    private var contextMenuRef: WeakReference<SimpleContextMenuDialog>? = null

    private lateinit var adapter: FaxHistoryAdapter2
    /**
     * State of the select-all toggle. toggleSelectAll reads it before flipping it,
     * toggleItemSelection recomputes it from counts, and exitSelectMode resets it.
     */
    private var isAllSelected = false
    /**
     * The last state reported by scrollListener. scheduleRefresh and refreshVisibleRange do
     * nothing unless it is idle, so row rebinds wait until scrolling stops.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Adapter positions of the rows chosen in select mode, handed to the view model's bulk
     * actions. applyListOperation shifts them on inserts and removals so they keep pointing at the
     * same rows.
     */
    private val selectedPositions = ArrayList<Int>()
    /**
     * Built by setupChipTabs and added to chipTabs on phones in applyLayoutMode. The inbox, drafts
     * and deleted chips are also kept on their own, for badge updates and for adding or removing
     * the deleted tab.
     */
    private var chipTabItems: List<ZMPrismChipTabLayout.TabChip>? = null
    private var inboxChip: ZMPrismChipTabLayout.TabChip? = null
    private var draftsChip: ZMPrismChipTabLayout.TabChip? = null
    private var deletedChip: ZMPrismChipTabLayout.TabChip? = null

    /**
     * Runs on the main looper so both messages can touch views. MSG_INITIAL_LOAD is posted once
     * from onViewCreated and MSG_CHECK_VISIBLE_ITEMS by scheduleRefresh; onDestroyView drops any
     * that are still queued.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_CHECK_VISIBLE_ITEMS -> refreshVisibleRange()
                MSG_INITIAL_LOAD -> refreshList()
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Recording the state first lets scheduleRefresh skip while the list is dragged or
            // settling, and act on the call made once the state returns to idle.
            scrollState = newState
            scheduleRefresh(0L)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // Asks for the next page when the last adapter row is visible and the list has
            // scrolled off its first row, e.g. 20 rows with rows 12..19 shown. A short list that
            // fits on screen with row 0 visible never triggers it.
            if (firstVisible > 0 && lastVisible + 1 == adapter.itemCount) {
                viewModel.loadMore()
            }
            // Once the list is back at the top with more than one row visible, a check of the
            // visible rows is queued.
            if (firstVisible == 0 && lastVisible > 0) {
                scheduleRefresh(0L)
            }
        }
    }

    /**
     * Contact changes can alter the names shown for faxes. Each callback asks the view model to
     * clear its cached names and schedules a delayed visible-row refresh only when the view model
     * reports a change.
     */
    private val buddyListListener = object : ZMBuddySyncInstance.ZMBuddyListListener {
        override fun onBuddyInfoUpdate(
            presenceChangeJids: MutableList<String>,
            infoChangeJids: MutableList<String>
        ) {
            clearDisplayNameOnInfoUpdate(infoChangeJids)
        }

        override fun onBuddyListUpdate() {
            clearSearchNameOnBuddyListUpdated()
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
            // Feature changes can arrive after the fragment is detached. The isAdded check guards
            // handleFeatureOptions, which calls getString and may finish the fragment.
            if (!isAdded) return
            handleFeatureOptions(changedBits)
        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            is_ok: Boolean,
            changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?
        ) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(is_ok, changedBits)
            if (!isAdded) return
            // Only a successful update request applies the changed bits.
            if (is_ok) {
                handleFeatureOptions(changedBits)
            }
        }

        override fun onFaxDataUpdated() {
            // Refetches the data and queues a visible-row check; scheduleRefresh drops the check
            // while scrolling or when the list is empty.
            viewModel.fetchFaxData()
            scheduleRefresh(0L)
        }
    }

    /**
     * Called with the numbers whose looked-up names were cleared. onNumbersCleared refreshes the
     * list only when the view model reports rows that match those numbers.
     */
    private val searchListener = ZMPhoneSearchHelper.NumberUpdateListener { numbers -> onNumbersCleared(numbers) }

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_BuddyPresenceChanged(jid: String) {
            super.Indicate_BuddyPresenceChanged(jid)
            refreshBuddyItem(jid)
        }

        override fun Indicate_OnlineBuddies(jidList: List<String>) {
            super.Indicate_OnlineBuddies(jidList)
            refreshOnlineBuddies(jidList)
        }

        override fun onConnectReturn(errorCode: Int, messengerInst: MessengerInstance) {
            super.onConnectReturn(errorCode, messengerInst)
            // A reconnect can change presence and names on every row, so the whole adapter is
            // rebound instead of single rows.
            applyListOperation(FaxListAction.NoItem)
        }
    }

    /**
     * Attached to tvFilter and tvSelect by setupAccessibility. It replaces the node text with a
     * spoken label built from resource strings and the view's current text. That text is read when
     * the node is built, so the label follows filter and count changes.
     */
    private val accessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            when (host.id) {
                R.id.tvFilter -> {
                    val description =
                        getString(R.string.zm_pbx_fax_accessibility_select_type_913572) +
                            ", " + tvFilter.text + ", " +
                            getString(R.string.zm_msg_button_292937)
                    info.text = description
                }

                // Both ids are matched because on phones tvSelect points to the tvSelect_new view.
                R.id.tvSelect, R.id.tvSelect_new -> {
                    val description = (getString(R.string.zm_btn_back) + " " +
                        getString(R.string.zm_msg_button_292937) +
                        ", " + tvSelect.text)
                    info.text = description
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class is a dialog fragment, but this screen is embedded as a page. The dialog
        // window is turned off here, before the view is created.
        setShowsDialog(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmPbxFaxHistoryFragmentBinding.inflate(inflater, container, false)
        chipTabs = binding.chipTabs
        titleBar = binding.panelTitleBar
        layoutPad = binding.layoutPad
        layoutProcessing = binding.layoutProcessing
        layoutFilter = binding.layoutFilter
        tvFilter = binding.tvFilter
        btSelect = binding.btSelect
        layoutDeleteBanner = binding.layoutDeleteBanner
        tvDeleteBanner = binding.tvDeleteBanner
        layoutSelect = binding.layoutSelect
        btFollowUp = binding.btFollowUp
        btDelete = binding.btDelete
        btSync = binding.btSync
        btEraser = binding.btEraser
        tvSelect = binding.tvSelect
        btSelectAll = binding.btSelectAll
        ivCreateFax = binding.ivCreateFax
        listView = binding.listView
        btnClose = binding.btnClose
        refreshLayout = binding.refreshLayout
        layoutFilterNew = binding.layoutFilterNew
        historyFilterViewStub = binding.historyFilterViewStub

        // The stub's layout is set before it is inflated. Only phones inflate it; tablets leave it
        // as a stub, so btnFilter stays null there.
        historyFilterViewStub.layoutResource =
            R.layout.zm_fragment_pbx_fax_history_filter_layout
        when {
            ZmDeviceUtils.isTabletNew() -> Unit

            else -> {
                // Inflating replaces the stub in the hierarchy. The field assignments that follow
                // move from the tablet views to the phone views, and setupListeners and every
                // later update then use the phone set.
                val filterBinding =
                    ZmFragmentPbxFaxHistoryFilterLayoutBinding.bind(binding.historyFilterViewStub.inflate())
                btnFilter = filterBinding.btnFilter
                btSelect = filterBinding.btSelect
                layoutSelect = binding.layoutSelectNew
                btFollowUp = binding.btFollowUpNew
                btDelete = binding.btDeleteNew
                btSync = binding.btSyncNew
                btEraser = binding.btEraserNew
                tvSelect = binding.tvSelectNew
                btSelectAll = binding.btSelectAllNew
                layoutDeleteBanner = binding.layoutDeleteBannerNew
                tvDeleteBanner = binding.tvDeleteBannerNew
            }
        }

        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an intent carries no refresh flag, so nothing is done.
        if (data == null) return
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CREATE_FAX) {
            // When the create screen reports a saved change, the drafts tab is selected and the
            // data refetched so the new or edited draft appears.
            if (data.getBooleanExtra("arg_refresh_list", false)) {
                draftsChip?.let(chipTabs::selectChip)
                viewModel.fetchFaxData()
            }
        }
    }

    override fun fabContentDescription(): String {
        return getString(R.string.zm_pbx_fax_title_new_fax_644913)
    }

    override fun onFloatingActionClicked() {
        onCreateFaxClick()
    }

    override fun shouldShowFloatingActionButton(): Boolean {
        return showFab
    }

    override fun isNavigationLocked(): Boolean {
        return navigationLocked
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an explicit true shows the close button; a missing argument leaves
        // closeButtonHidden at true.
        if (arguments?.getBoolean(ARG_LAUNCH_FROM_SETTINGS, false) == true) {
            closeButtonHidden = false
        }

        val context = requireContext()
        // The adapter shares the view model. It and the layout manager must exist before
        // observeViewModel and applyLayoutMode, whose observers and list setup use both.
        adapter = FaxHistoryAdapter2(context, viewModel)
        layoutManager = LinearLayoutManager(getContext())

        // Chips are created first so that applyLayoutMode can add them and set their badges.
        setupChipTabs()

        // observeViewModel must run before applyLayoutMode: on phones it sets navigationViewModel,
        // which applyLayoutMode uses to find the header's chip layout.
        observeViewModel()

        applyLayoutMode()

        // Listeners are attached after applyLayoutMode, so the chip listener lands on the chip
        // layout that was finally chosen and clicks reach the phone or tablet views picked in
        // onCreateView.
        setupListeners()

        setupAccessibility()

        // The fetch starts at once, while the refresh path that pull-to-refresh also uses runs
        // once, 500 ms later, through the handler.
        handler.sendEmptyMessageDelayed(MSG_INITIAL_LOAD, 500)
        viewModel.fetchFaxData()
    }

    /**
     * In select mode a tap toggles the row. Otherwise a received fax opens its details, first
     * being marked read if unread and not opening at all when deleted, and a draft session reopens
     * the create screen with its id.
     */
    override fun onItemClick(view: View, position: Int, item: AbstractFaxHistoryItem) {
        if (adapter.isSelectMode()) {
            toggleItemSelection(position, item)
            // isResolved is read after toggleItemSelection has flipped it, so it reports the new
            // state. Rows skipped because canEdit is true keep their state and are announced as
            // they are.
            if (!item.isResolved) {
                view.announceForAccessibility(getString(R.string.zm_txt_checkbox_unchecked_179487))
            } else {
                view.announceForAccessibility(getString(R.string.zm_txt_checkbox_checked_179487))
            }
        } else {
            if (item is FaxHistoryItem) {
                // Items without an id are ignored, both here and for draft sessions below.
                val faxId = item.getId() ?: return
                if (item.isUnread()) {
                    viewModel.toggleReadStatus(position)
                }
                if (!item.isDeleted()) {
                    FaxDetailsFragment.showFaxDetails(this, faxId)
                }
            } else if (item is FaxSession) {
                val faxId = item.getId() ?: return
                PBXFaxCreateFragment.show(this, REQUEST_CREATE_FAX, faxId)
            }
        }
    }

    /**
     * This overload, without a position, opens the context menu; the menu looks up the position by
     * id later, when an entry is tapped.
     */
    override fun onItemClick(view: View, item: AbstractFaxHistoryItem) {
        showContextMenu(item)
    }

    /**
     * A long press deletes. A fax already deleted goes through the permanent-delete confirmation,
     * any other fax is moved by deleteFax, and a draft session is discarded.
     */
    override fun onItemLongClick(view: View, position: Int, item: AbstractFaxHistoryItem) {
        when (item) {
            is FaxHistoryItem -> {
                when {
                    item.isDeleted() -> deleteFaxPermanently(position)
                    else -> {
                        deleteFax(position)
                    }
                }
            }

            is FaxSession -> {
                deleteItem(position)
            }
        }
    }

    override fun onChipSelect(chip: ZMPrismChipTabLayout.TabChip, parent: ZMPrismChipTabLayout) {
        // Changing the tab clears any selection, because the selected positions refer to the old
        // list. The action bar is updated only when the chip id maps to a FaxHistoryFilter.
        viewModel.setFilterType(chip.chipId)
        exitSelectMode()
        FaxHistoryFilter.fromId(chip.chipId)?.let { updateActionButtons(it) }
    }

    override fun onDestroyView() {
        // Undoes the registrations from setupListeners and the operate callback, so no listener or
        // view model call reaches the views of a destroyed view. Queued handler messages are
        // dropped too, because they would read the adapter and the layout manager.
        super.onDestroyView()
        viewModel.setOperateCallback(null)
        handler.removeCallbacksAndMessages(null)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        MessengerModule.getInstance().getBuddySyncInstance().removeListener(buddyListListener)
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        ZMPhoneSearchHelper.getInstance().removeListener(searchListener)
        popupMenu?.dismiss()
        popupMenu = null
        CallerIdCache.resetCache()
    }

    override fun onClick(v: View) {
        // Most actions have a tablet id and a phone *_new id, because onCreateView binds one set
        // or the other.
        when (v.id) {
            R.id.tvFilter, R.id.btnFilter -> {
                showFilterMenu()
            }

            R.id.bt_select -> {
                enterSelectMode()
            }

            R.id.bt_follow_up, R.id.bt_follow_up_new -> {
                onFollowUpClick()
            }

            R.id.bt_delete, R.id.bt_delete_new -> {
                onDeleteClick()
            }

            R.id.bt_sync, R.id.bt_sync_new -> {
                onSyncClick()
            }

            R.id.bt_eraser, R.id.bt_eraser_new -> {
                onEraseClick()
            }

            R.id.tvSelect, R.id.tvSelect_new -> {
                exitSelectMode()
            }

            R.id.bt_select_all, R.id.bt_select_all_new -> {
                toggleSelectAll()
            }

            R.id.ivCreateFax -> {
                onCreateFaxClick()
            }

        }
    }

    override fun copyNumber(position: Int) {
        // The toast is shown before the copy. The number comes from the view model's row at that
        // position.
        ZmToast.show(context!!.getString(R.string.zm_sip_copy_number_toast_85339), 0)
        ZmMimeTypeUtils.copyText(context, viewModel.getItemAt(position)?.getDisplayNumber())
    }

    override fun toggleReadStatus(position: Int) {
        viewModel.toggleReadStatus(position)
    }

    /**
     * These FaxItemActionListener methods pass the adapter position straight to the view model,
     * which owns the data and reports list changes back through the operate callback.
     */
    override fun callBack(position: Int) {
        viewModel.callBack(position)
    }

    override fun restoreFax(position: Int) {
        viewModel.restoreFax(position)
    }

    override fun toggleFollowUp(position: Int) {
        viewModel.toggleFollowUp(position)
    }

    override fun sendMessage(position: Int) {
        viewModel.sendMessage(position)
    }

    override fun deleteFax(position: Int) {
        viewModel.deleteFax(position)
    }

    override fun deleteFaxPermanently(position: Int) {
        // Nothing is deleted until the user confirms. The position is captured when the dialog
        // opens, so the row must still be at that index when the user confirms.
        ConfirmAlertDialog.show(
            requireContext(),
            getString(R.string.zm_pbx_fax_delete_dialog_title_644913),
            getString(R.string.zm_pbx_fax_delete_dialog_content_644913),
            getString(R.string.zm_btn_delete),
            getString(R.string.zm_btn_cancel),
            object : DefaultDialogClickListener() {
                override fun onPositiveClick() {
                    viewModel.deleteFaxPermanently(position)
                }
            }
        )
    }

    override fun onContactSelected(messageContact: PBXMessageContact, isSelected: Boolean) {
        val activity = activity
        // Only a selected contact inside a ZMActivity opens the SMS screen, addressed to that one
        // number.
        if (isSelected && activity is ZMActivity) {
            PBXSMSActivity.showAsToNumbers(
                activity,
                arrayListOf(messageContact.phoneNumber)
            )
        }
    }

    private fun setupAccessibility() {
        // Runs after onCreateView has settled tvSelect, so on phones the delegate goes to the *New
        // text view.
        ViewCompat.setAccessibilityDelegate(tvFilter, accessibilityDelegate)
        ViewCompat.setAccessibilityDelegate(tvSelect, accessibilityDelegate)
    }

    private fun buildFilterSections(): List<List<MenuRow>> {
        // Empty sections come back as null and are dropped. On the drafts type, for example,
        // buildFilterMenuItemsFor returns nothing, so only the lines section shows; if there are
        // also no caller ids, the popup has no groups at all.
        return listOfNotNull(
            buildFilterSection(R.string.zm_pbx_filter_header_901290, buildFilterMenuItemsFor(viewModel.getFilterType())),
            buildFilterSection(R.string.zm_btn_autoLine, buildLineMenuItems())
        )
    }

    private fun refreshBuddyItem(jid: String?) {
        // Empty jids and an empty list return early. Otherwise only the visible rows, from first
        // to last inclusive, are scanned, and each row whose buddy jid equals jid is rebound
        // through applyListOperation, which also rechecks its display info.
        if (jid.isNullOrEmpty()) return
        if (adapter.itemCount <= 0) return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        var index = firstVisible

        while (index <= lastVisible) {
            viewModel.getItemAt(index)?.takeIf { jid == it.buddyMeta?.jid }?.let {
                applyListOperation(FaxListAction.ItemPosition(index))
            }
            // The break ends the loop on the last visible row.
            if (index == lastVisible) break
            index++
        }
    }


    /**
     * Builds the tablet popup: one row per FaxHistoryFilter entry, each tagged with the filter
     * itself so that onFilterSelected can read it back. Inbox and drafts labels include their
     * counts only above zero; 3 unread faxes, for example, give the numbered inbox string. The row
     * whose id matches the current filter type is checked.
     */
    private fun buildFilterMenuItems(): List<MenuItem2> {
        return FaxHistoryFilter.entries.map { filter ->
            val (label, iconRes) = when (filter) {
                FaxHistoryFilter.ACTION_INBOX -> if (viewModel.unreadCount > 0) {
                    getString(R.string.zm_pbx_fax_history_filter_inbox_number_866916, viewModel.unreadCount) to
                        R.drawable.zm_fax_filter_menu_icon_inbox
                } else {
                    getString(R.string.zm_pbx_fax_history_filter_inbox_866916) to
                        R.drawable.zm_fax_filter_menu_icon_inbox
                }

                FaxHistoryFilter.ACTION_FOLLOW_UP -> getString(R.string.zm_sip_voicemail_filter_follow_up_332852) to R.drawable.zm_fax_filter_menu_icon_bookmark
                FaxHistoryFilter.ACTION_SENT -> getString(R.string.zm_pbx_fax_filter_sent_644913) to R.drawable.zm_fax_filter_menu_icon_sent
                FaxHistoryFilter.ACTION_DRAFTS -> if (viewModel.getDraftCount() > 0) {
                    getString(R.string.zm_pbx_fax_history_filter_drafts_number_866916, viewModel.getDraftCount()) to R.drawable.zm_fax_filter_menu_icon_draft
                } else {
                    getString(R.string.zm_scheduled_message_tab_drafts_479453) to R.drawable.zm_fax_filter_menu_icon_draft
                }

                FaxHistoryFilter.ACTION_DELETED ->
                    getString(R.string.zm_lbl_deleted_147326) to R.drawable.zm_fax_filter_menu_icon_deleted

            }

            MenuItem2(label).apply {
                tag = filter
                trailingIcon = IconItem(R.drawable.zm_ic_pbx_menu_item_selected_black)
                leadingIcon = IconItem(iconRes)
                config.setShowDivider(true)
                config.checked = filter.id == viewModel.getFilterType()
                config.setHighlight(true)
                config.trailingIconVisible = true
            }
        }
    }

    /**
     * Builds the sub-filters the phone popup offers for the current tab. Inbox offers the
     * follow-up TYPE 2 entry and both read-status entries, follow-up and deleted offer read status
     * only, and sent offers only the TYPE entry. Drafts and any other type get none, so
     * buildFilterSections drops that section.
     */
    private fun buildFilterMenuItemsFor(currentType: Int): List<MenuItem2> {
        val defs = when (currentType) {
            FaxHistoryFilter.ACTION_INBOX.id -> listOf(
                R.string.zm_sip_voicemail_filter_follow_up_332852 to
                    FilterMenuItemTag(FilterMenuItemType.TYPE, 2),
                R.string.zm_im_chatlist_item_swipe_mark_as_read_947077 to
                    FilterMenuItemTag(FilterMenuItemType.STATUS, 0),
                R.string.zm_im_chatlist_item_swipe_mark_as_unread_947077 to
                    FilterMenuItemTag(FilterMenuItemType.STATUS, 1)
            )

            FaxHistoryFilter.ACTION_FOLLOW_UP.id -> listOf(
                R.string.zm_im_chatlist_item_swipe_mark_as_read_947077 to
                    FilterMenuItemTag(FilterMenuItemType.STATUS, 0),
                R.string.zm_im_chatlist_item_swipe_mark_as_unread_947077 to
                    FilterMenuItemTag(FilterMenuItemType.STATUS, 1)
            )

            FaxHistoryFilter.ACTION_SENT.id -> listOf(
                R.string.zm_sip_voicemail_filter_follow_up_332852 to
                    FilterMenuItemTag(FilterMenuItemType.TYPE, 2)
            )

            FaxHistoryFilter.ACTION_DELETED.id -> listOf(
                R.string.zm_im_chatlist_item_swipe_mark_as_read_947077 to
                    FilterMenuItemTag(FilterMenuItemType.STATUS, 0),
                R.string.zm_im_chatlist_item_swipe_mark_as_unread_947077 to
                    FilterMenuItemTag(FilterMenuItemType.STATUS, 1)
            )

            else -> emptyList()
        }

        return defs.map { buildFilterMenuItem(it.first, it.second) }
    }

    /**
     * The checked state comes from the view model's matchesFilterTag, so it reflects filters
     * already applied.
     */
    private fun buildFilterMenuItem(labelRes: Int, tag: FilterMenuItemTag): MenuItem2 {
        return MenuItem2(getString(labelRes)).apply {
            this.tag = tag
            trailingIcon = IconItem(R.drawable.zm_ic_pbx_menu_item_selected_black)
            config.setShowDivider(true)
            config.checked = viewModel.matchesFilterTag(tag)
            config.setHighlight(true)
            config.trailingIconVisible = true
        }
    }

    /**
     * Builds one row per PBX caller id, titled with its display name and subtitled with its
     * number. Caller ids with no display name are skipped, and a null list gives no rows.
     */
    private fun buildLineMenuItems(): List<MenuItem2> {
        return buildList {
            CallerIdCache.buildPbxCallerIds()?.forEach { line ->
                val lineName = line.getDisplayName() ?: return@forEach
                val lineNumber = line.getName()
                val lineTag = FilterMenuItemTag(FilterMenuItemType.LINES, lineNumber)
                add(
                    MenuItem2(lineName).apply {
                        tag = lineTag
                        subtitle = lineNumber
                        trailingIcon =
                            IconItem(R.drawable.zm_ic_pbx_menu_item_selected_black)
                        config.setShowDivider(true)
                        config.checked = viewModel.matchesFilterTag(lineTag)
                        config.setHighlight(true)
                        config.trailingIconVisible = true
                    }
                )
            }
        }.toList()
    }

    /**
     * Returns null when there are no items, so callers can drop the group; otherwise the header
     * row comes first. A missing resource string gives a header with no title.
     */
    private fun buildFilterSection(titleRes: Int, items: List<MenuItem2>): List<MenuRow>? {
        if (items.isEmpty()) return null

        val title = ResourceHelper.getString(titleRes) ?: ""
        return buildList {
            add(MenuHeader(title))
            addAll(items)
        }
    }


    /**
     * Keeps the selected positions aligned with adapter changes. A negative delta first drops
     * positions inside the removed range [start, start - delta); then every position at or after
     * start moves by delta. Removing one row at 3 from [1,3,5] gives [1,4], and inserting 2 rows
     * at 1 into [1,4] gives [3,6].
     */
    private fun shiftSelectedPositions(start: Int, delta: Int) {
        if (delta < 0) selectedPositions.removeAll { it in start until start - delta }
        for (i in selectedPositions.indices) {
            if (selectedPositions[i] >= start) selectedPositions[i] += delta
        }
    }

    private fun updateSelectedCount() {
        // The count shown is the size of selectedPositions, so it must be called after every
        // change to that list.
        tvSelect.text = getString(
            R.string.zm_pbx_fax_history_select_numbers_selected_866916,
            selectedPositions.size
        )
    }

    /**
     * With more than one row, the trailing footer is skipped, and rows for which canEdit is true
     * are left out. For example, 6 rows ending in a footer with none editable gives positions
     * 0..4. A single row is selected unless it is the empty placeholder, the footer or editable.
     */
    private fun selectAllCheckable() {
        selectedPositions.clear()
        val dataList = adapter.items
        val itemCount = dataList.size
        val lastItem = dataList.last()
        when {
            (itemCount > 1) -> {
                // The trailing footer item is not a fax and cannot be selected
                val faxItemCount = if (lastItem is LoadingItem) {
                    itemCount - 1
                } else {
                    itemCount
                }
                for (i in 0 until faxItemCount) {
                    // A row counts as selectable only when canEdit returns false, the same rule
                    // toggleItemSelection applies to single taps.
                    CallerIdCache.canEdit(viewModel.getItemAt(i)).takeIf { it.not() }?.let {
                        selectedPositions.add(i)
                    }
                }
            }

            (itemCount == 1) -> {
                if (lastItem !is FaxEmptyItem && lastItem !is LoadingItem &&
                    !CallerIdCache.canEdit(viewModel.getItemAt(0))
                ) {
                    selectedPositions.add(0)
                }
            }
        }

    }

    /**
     * Returns the screen to filter mode and resets the button text and icon, isAllSelected, the
     * view model's per-item flags and selectedPositions. It also runs when select mode is not
     * active, for example on each tab change, where it only resets state.
     */
    private fun exitSelectMode() {
        layoutFilter.visibility = View.VISIBLE
        layoutSelect.visibility = View.GONE
        btSelectAll.text = getString(R.string.zm_sip_select_all_61381)
        btSelectAll.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.zm_fax_select_icon_checkbox1,
            0,
            0,
            0
        )
        isAllSelected = false
        viewModel.selectAllItems(false)
        adapter.setSelectMode(false)
        adapter.notifyDataSetChanged()
        selectedPositions.clear()
        when {
            ZmDeviceUtils.isTabletNew() -> Unit
            else -> {
                // After inflation, ViewStub.setVisibility applies to the inflated view, so this
                // shows the phone filter bar that enterSelectMode hid.
                historyFilterViewStub.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Driven by the view model's empty flag. An empty list disables the select button, leaves
     * select mode and refreshes the title and badges; a non-empty one only enables the button.
     */
    internal fun setSelectButtonState(isNoFaxes: Boolean) {
        when (isNoFaxes) {
            true -> {
                btSelect.isEnabled = false
                exitSelectMode()
                updateFilterTitle()
            }

            else -> {
                btSelect.isEnabled = true
            }
        }
    }

    /**
     * Any open popup is closed first, so at most one filter popup is shown at a time.
     */
    private fun showFilterMenu() {
        val ctx = context ?: return
        dismissFilterMenu()

        when {
            // Tablets show a flat list of tab filters under tvFilter. Phones show grouped
            // sub-filter and line sections under btnFilter, since their tabs are chips.
            ZmDeviceUtils.isTabletNew() -> {
                val menu = MenuPopup.create(ctx).apply {
                    setItems(buildFilterMenuItems())
                    setOnDismissListener { popupMenu = null }
                    setOnMenuItemClickListener { item -> onFilterSelected(item) }
                    setYOffset(
                        ctx.resources.getDimensionPixelOffset(
                            R.dimen.zm_padding_smallest_size
                        )
                    )
                    show(tvFilter)
                }
                popupMenu = menu
            }

            else -> {
                // A phone without the inflated filter button gets no popup.
                val anchor = btnFilter ?: return
                val menu = MenuPopup.create(ctx).apply {
                    setGroups(buildFilterSections())
                    setOnDismissListener { popupMenu = null }
                    setOnMenuItemClickListener { item -> onFilterMenuItemClick(item) }
                    setWidth(1100)
                    setYOffset(ctx.resources.getDimensionPixelOffset(R.dimen.zm_padding_smallest_size))
                    show(anchor)
                }
                popupMenu = menu
            }
        }
    }

    /**
     * Creates the five tabs, with ids from FaxHistoryFilter; only inbox and drafts show number
     * badges. The chips are not added here: applyLayoutMode adds chipTabItems on phones once the
     * final chip layout is known.
     */
    private fun setupChipTabs() {
        val inboxLabel = getString(R.string.zm_pbx_fax_history_filter_inbox_866916)
        inboxChip = ZMPrismChipTabLayout.TabChip(inboxLabel).apply {
            chipId = FaxHistoryFilter.ACTION_INBOX.id
            badgeStyle = NotifierBadgeStyle.NUMBER
        }

        val followUpLabel = getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
        val followUpChip = ZMPrismChipTabLayout.TabChip(followUpLabel).apply {
            chipId = FaxHistoryFilter.ACTION_FOLLOW_UP.id
        }

        val outboxLabel = getString(R.string.zm_pbx_fax_history_filter_outbox_914484)
        val outboxChip = ZMPrismChipTabLayout.TabChip(outboxLabel).apply {
            chipId = FaxHistoryFilter.ACTION_SENT.id
        }

        val draftsLabel = getString(R.string.zm_scheduled_message_tab_drafts_479453)
        draftsChip = ZMPrismChipTabLayout.TabChip(draftsLabel).apply {
            chipId = FaxHistoryFilter.ACTION_DRAFTS.id
            badgeStyle = NotifierBadgeStyle.NUMBER
        }

        val deletedLabel = getString(R.string.zm_lbl_deleted_147326)
        deletedChip = ZMPrismChipTabLayout.TabChip(deletedLabel).apply {
            chipId = FaxHistoryFilter.ACTION_DELETED.id
        }

        chipTabItems = listOf(
            inboxChip!!,
            followUpChip,
            outboxChip,
            draftsChip!!,
            deletedChip!!
        )

    }

    private fun dismissContextMenu() {
        // Closes the earlier menu if it is still held, then drops the reference either way.
        contextMenuRef?.get()?.dismiss()
        contextMenuRef = null
    }

    private fun dismissFilterMenu() {
        // Skipped when not added; a popup left open is then dismissed and cleared by
        // onDestroyView.
        if (!isAdded) return
        popupMenu?.dismiss()
        popupMenu = null
    }

    private fun handleFeatureOptions(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {
        // When bit 109 is among the changed bits and isPbxFeature109NotPbxUtils returns false, the
        // page is closed. Either way the "Fax" navigation item is refreshed.
        if (PbxFeatureOptions.hasFeatureBit(changedBits, 109)) {
            if (!PbxFeatureOptions.isPbxFeature109NotPbxUtils()) {
                finishFragment(true)
            }
            navigationViewModel?.navigationItemByUniqueId("Fax")?.refresh()
        }

        // Bit 40 controls the deleted tab. When it is on, a new chip is built, stored in
        // deletedChip and added. When it is off, the chip is removed, and a view on filter type 4
        // (titled Deleted by updateFilterTitle) falls back to type 0 with the inbox chip selected
        // and its badge refreshed.
        if (PbxFeatureOptions.hasFeatureBit(changedBits, 40)) {
            if (PbxFeatureOptions.isPbxFeature40()) {
                val chip = ZMPrismChipTabLayout.TabChip(getString(R.string.zm_lbl_deleted_147326))
                    .apply { chipId = FaxHistoryFilter.ACTION_DELETED.id }
                deletedChip = chip
                chipTabs.addChip(chip)
            } else {
                deletedChip?.let(chipTabs::removeChip)
                if (viewModel.getFilterType() == 4) {
                    viewModel.setFilterType(0)
                    inboxChip?.let {
                        chipTabs.selectChip(it)
                        it.badgeCount = viewModel.unreadCount
                    }
                }
            }
        }
    }

    /**
     * Registers with four shared sources, each with a matching removal in onDestroyView, so any
     * registration added here needs one there as well. btnFilter is null on tablets, hence the ?.
     * call.
     */
    private fun setupListeners() {
        chipTabs.setOnChipTabSelectListener(this)
        adapter.setListener(this)
        listView.addOnScrollListener(scrollListener)
        // Pull-to-refresh and the delayed initial load go through the same refreshList path.
        refreshLayout.setOnRefreshListener {
            refreshList()
        }

        tvFilter.setOnClickListener(this)
        btFollowUp.setOnClickListener(this)
        btDelete.setOnClickListener(this)
        btSync.setOnClickListener(this)
        btEraser.setOnClickListener(this)
        btSelect.setOnClickListener(this)
        tvSelect.setOnClickListener(this)
        btSelectAll.setOnClickListener(this)
        ivCreateFax.setOnClickListener(this)
        btnFilter?.setOnClickListener(this)

        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        MessengerModule.getInstance().getBuddySyncInstance().addListener(buddyListListener)
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
        ZMPhoneSearchHelper.getInstance().addListener(searchListener)
    }

    private fun applyLayoutMode() {
        val isTablet = ZmDeviceUtils.isTabletNew()
        when {
            // Tablets show the pad layout and the create button and turn off the floating action
            // button.
            isTablet -> {
                layoutPad.visibility = View.VISIBLE
                layoutFilterNew.visibility = View.GONE
                ivCreateFax.visibility = View.VISIBLE
                when {
                    closeButtonHidden -> {
                        btnClose.visibility = View.GONE
                    }

                    else -> {
                        // The close button is shown and finishes the page only when the screen was
                        // opened from settings.
                        btnClose.setOnClickListener { finishFragment(true) }
                    }
                }
                showFab = false
            }

            else -> {
                layoutPad.visibility = View.GONE
                layoutFilterNew.visibility = View.VISIBLE
                ivCreateFax.visibility = View.GONE
                // The header is prepared before its chip layout is read; if the header or its chip
                // layout is missing, the layout from this binding stays in use.
                navigationViewModel?.navigationItemByUniqueId("Fax")?.header?.let { header ->
                    header.prepare()
                    header.chipTabLayout?.let {
                        chipTabs = it
                    }
                }
                chipTabItems?.let(chipTabs::addChips)
                // Every chip is added first and the deleted chip removed again when feature 40 is
                // off, so the tab set matches the current feature state.
                if (!PbxFeatureOptions.isPbxFeature40()) {
                    deletedChip?.let(chipTabs::removeChip)
                }
                inboxChip?.let { chip ->
                    chipTabs.selectChip(chip)
                    chip.badgeCount = viewModel.unreadCount
                }
                draftsChip?.badgeCount = viewModel.getDraftCount()
                showFab = true
            }
        }

        // With no item animator, the many notifyItemChanged calls from refreshVisibleRange rebind
        // rows without change animations.
        listView.adapter = adapter
        listView.layoutManager = layoutManager
        listView.itemAnimator = null
        // The initial filter label assumes the inbox tab and shows the count only when it is above
        // zero.
        val inboxUnread = viewModel.unreadCount
        val inboxLabel = when {
            (inboxUnread > 0) -> {
                getString(R.string.zm_pbx_fax_history_filter_inbox_number_866916, inboxUnread)
            }

            else -> {
                getString(R.string.zm_pbx_fax_history_filter_inbox_866916)
            }
        }
        tvFilter.text = inboxLabel
        // The deleted-items banner text includes the trash retention days reported by CmmSipApi.
        tvDeleteBanner.text = getString(
            R.string.zm_pbx_fax_history_deleted_banner_day_866916,
            CmmSipApi.getTrashRetentionDays()
        )
    }

    /**
     * All observers use viewLifecycleOwner, so they stop with the view. The operate callback is
     * not tied to a lifecycle and is cleared in onDestroyView.
     */
    private fun observeViewModel() {
        viewModel.let { viewModel ->
            viewModel.dataListLiveDataReadOnly.observe(viewLifecycleOwner) { list ->
                @Suppress("UNCHECKED_CAST") adapter.items = list as List<Any>
            }
            // tipLiveData events are shown as toasts, while toastLiveData events open the SMS
            // composer through showDialogEvent.
            viewModel.tipLiveDataReadOnly.observe(viewLifecycleOwner) { toast ->
                showToastEvent(toast)
            }
            viewModel.toastLiveDataReadOnly.observe(viewLifecycleOwner) { dialog ->
                showDialogEvent(dialog)
            }
            // detailLiveData events start a call through handleCallEvent. The loading flag drives
            // the swipe spinner, and the empty flag drives the select button.
            viewModel.detailLiveDataReadOnly.observe(viewLifecycleOwner) { call ->
                handleCallEvent(call)
            }
            viewModel.loadingLiveDataReadOnly.observe(viewLifecycleOwner) { isRefreshing ->
                refreshLayout.isRefreshing = isRefreshing
            }
            viewModel.isEmptyLiveDataReadOnly.observe(viewLifecycleOwner) { isNoFaxes ->
                setSelectButtonState(isNoFaxes)
            }
            // Every list change the view model reports is replayed on the adapter and on
            // selectedPositions here.
            viewModel.setOperateCallback { action ->
                applyListOperation(action)
            }
        }
        when {
            // The navigation view model is shared with the front activity and is only needed on
            // phones.
            ZmDeviceUtils.isTabletNew() -> Unit
            else -> {
                (ZMActivity.getFrontActivity())?.let { activity ->
                    navigationViewModel =
                        ViewModelProvider(activity).get(ZmNavigationViewModel::class.java)
                }
            }
        }
    }

    private fun onCreateFaxClick() {
        // A fax can be created only when at least one caller id exists; otherwise a dialog
        // explains why not.
        val numbers = CmmSIPCallManager.getInstance().getCallerIdList()
        when (numbers.isNullOrEmpty()) {
            true -> {
                showNoNumberDialog()
            }

            else -> {
                PBXFaxCreateFragment.show(this, REQUEST_CREATE_FAX)
            }
        }
    }

    private fun onNumbersCleared(numbers: Set<String>) {
        Logger.log(TAG, "[clearDisplaySearchName]")
        // The delayed refresh is queued only when the view model reports that rows using those
        // numbers changed.
        if (viewModel.updateByNumbers(numbers)) {
            scheduleRefresh(SEARCH_DELAY_MS)
        }
    }

    private fun onDeleteClick() {
        // On filter type 4 (the Deleted title) the selected rows are acted on only after
        // confirmation; on other types onMoveSelected runs at once. Either way the selection is
        // cleared and select mode is left afterwards, since the positions no longer match the
        // list.
        when (viewModel.getFilterType()) {
            4 -> {
                val title = getString(R.string.zm_pbx_fax_delete_dialog_title_644913)
                val message = getString(R.string.zm_pbx_fax_delete_dialog_content_644913)
                val confirmText = getString(R.string.zm_btn_delete)
                val cancelText = getString(R.string.zm_btn_cancel)
                ConfirmAlertDialog.show(
                    requireContext(), title, message, confirmText, cancelText,
                    object : DefaultDialogClickListener() {
                        override fun onPositiveClick() {
                            viewModel.onMoveSelected(selectedPositions)
                            selectedPositions.clear()
                            exitSelectMode()
                        }
                    })
            }

            else -> {
                viewModel.onMoveSelected(selectedPositions)
                selectedPositions.clear()
                exitSelectMode()
            }
        }
    }

    private fun onEraseClick() {
        // Each bulk action hands the current positions to the view model, then clears them and
        // leaves select mode.
        viewModel.onDeleteSelected(selectedPositions)
        selectedPositions.clear()
        exitSelectMode()
    }

    private fun onFollowUpClick() {
        viewModel.onMarkSelected(selectedPositions)
        selectedPositions.clear()
        exitSelectMode()
    }

    private fun onSyncClick() {
        // The sync button, shown only on the deleted tab, sends the selection to onSendSelected.
        viewModel.onSendSelected(selectedPositions)
        selectedPositions.clear()
        exitSelectMode()
    }

    /**
     * Hides the filter bar, shows the select bar with the current count and redraws every row with
     * checkboxes.
     */
    private fun enterSelectMode() {
        layoutFilter.visibility = View.GONE
        layoutSelect.visibility = View.VISIBLE
        when {
            ZmDeviceUtils.isTabletNew() -> Unit
            else -> {
                // On phones the filter bar is found by id inside the inflated stub and hidden
                // while selecting.
                binding.root.findViewById<View>(R.id.filterLayout)?.visibility = View.GONE
            }
        }

        updateSelectedCount()
        adapter.setSelectMode(true)
        adapter.notifyDataSetChanged()
    }

    private fun toggleSelectAll() {
        // isAllSelected is read before being flipped at the end, so true means the user is
        // clearing the selection. Selecting all sets the view model's flags and rebuilds
        // selectedPositions through selectAllCheckable.
        when (isAllSelected) {
            true -> {
                btSelectAll.text = getString(R.string.zm_sip_select_all_61381)
                btSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.zm_fax_select_icon_checkbox1,
                    0,
                    0,
                    0
                )
                viewModel.selectAllItems(false)
                selectedPositions.clear()
            }

            else -> {
                btSelectAll.text = getString(R.string.zm_sip_unselect_all_169819)
                btSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.zm_fax_select_icon_checkbox2,
                    0,
                    0,
                    0
                )
                viewModel.selectAllItems(true)
                selectAllCheckable()
            }
        }
        updateSelectedCount()
        adapter.notifyDataSetChanged()

        isAllSelected = !isAllSelected
    }

    private fun toggleItemSelection(position: Int, item: AbstractFaxHistoryItem) {
        // isResolved doubles as the row's checked flag. Rows for which canEdit is true are never
        // toggled.
        if (CallerIdCache.canEdit(item)) return
        val wasSelected = item.isResolved
        item.isResolved = !wasSelected
        if (wasSelected) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
        // The select-all button mirrors whether the selection size equals countSelectableItems;
        // with 4 selectable rows, for example, the 4th tap shows unselect all and a later untap
        // shows select all again.
        if (selectedPositions.size == viewModel.countSelectableItems()) {
            btSelectAll.text = getString(R.string.zm_sip_unselect_all_169819)
            btSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.zm_fax_select_icon_checkbox2,
                0,
                0,
                0
            )
            isAllSelected = true
        } else {
            btSelectAll.text = getString(R.string.zm_sip_select_all_61381)
            btSelectAll.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.zm_fax_select_icon_checkbox1,
                0,
                0,
                0
            )
            isAllSelected = false
        }
        updateSelectedCount()
        adapter.notifyItemChanged(position)
    }

    private fun showNoNumberDialog() {
        // Does nothing once the fragment has no context; the dialog offers only OK.
        val ctx = context ?: return
        val builder = PrismAlertDialogBuilder(ctx)
        builder.setTitle(R.string.zm_pbx_fax_new_fax_no_number_dialog_title_833177)
            .setMessage(R.string.zm_pbx_fax_new_fax_unable_create_dialog_msg_907157)
            .setPositiveButton(R.string.zm_btn_ok) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    private fun viewFaxItem(position: Int) {
        // These helpers serve context-menu codes, and each receives the position found by id when
        // the entry was tapped.
        viewModel.openFaxDetail(requireContext(), position)
    }

    private fun markItemRead(pos: Int) {
        viewModel.onPositionNoop(pos)
    }

    private fun openItem(position: Int) {
        viewModel.openFaxPreview(requireContext(), position)
    }

    private fun deleteItem(position: Int) {
        viewModel.discardDraft(position)
    }

    /**
     * Only FaxSession rows with an id reopen the create screen; any other row does nothing.
     */
    private fun editDraftItem(position: Int) {
        (viewModel.getItemAt(position) as? FaxSession)?.getId()?.let { faxId ->
            PBXFaxCreateFragment.show(this, REQUEST_CREATE_FAX, faxId)
        }
    }

    private fun refreshList() {
        // Used by pull-to-refresh and the delayed initial load; it calls canDeleteAll on the view
        // model.
        Logger.log(TAG, "doPullDownToRefresh")
        viewModel.canDeleteAll()
    }

    private fun scheduleRefresh(delay: Long) {
        // Debounces checks. Nothing is queued while scrolling or with no rows, and if a check is
        // already pending the new delay is ignored, so a burst of updates yields one
        // refreshVisibleRange.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        when (adapter.itemCount > 0) {
            true -> {
                if (handler.hasMessages(MSG_CHECK_VISIBLE_ITEMS)) return
                handler.sendEmptyMessageDelayed(MSG_CHECK_VISIBLE_ITEMS, delay)
            }

            else -> Unit
        }
    }

    private fun clearDisplayNameOnInfoUpdate(infoChangeJids: List<String>) {
        // The delayed refresh runs only when the view model reports that cached names for the
        // changed jids were cleared.
        Logger.log(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate]")
        if (viewModel.clearSearchNameOnInfoUpdate(infoChangeJids)) {
            scheduleRefresh(DISPLAY_NAME_DELAY_MS)
        }
    }

    private fun clearSearchNameOnBuddyListUpdated() {
        Logger.log(TAG, "[clearDisplaySearchNameOnBuddyListUpdated]")
        // The delayed refresh runs only when recoverAllSelected reports a change.
        if (viewModel.recoverAllSelected()) {
            scheduleRefresh(DISPLAY_NAME_DELAY_MS)
        }
    }

    private fun refreshOnlineBuddies(jids: List<String>?) {
        // Rows are rebound only for visible faxes whose buddy jid appears in the online list;
        // empty lists and an empty adapter return early.
        if (jids.isNullOrEmpty()) return
        if (adapter.itemCount <= 0) return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        var index = firstVisible

        while (index <= lastVisible) {
            viewModel.getItemAt(index)?.let { faxItem ->
                faxItem.buddyMeta?.jid?.takeIf(jids::contains)?.let {
                    applyListOperation(FaxListAction.ItemPosition(index))
                }

            }
            if (index == lastVisible) break
            index++
        }
    }

    /**
     * The defaults are evaluated on each call, so a plain call covers the whole visible range. An
     * explicit range is clamped to what is visible: start 2 and end 30 with rows 5..12 visible
     * checks rows 5..12. Only AbstractFaxHistoryItem rows are examined.
     */
    private fun refreshVisibleRange(
        start: Int = layoutManager.findFirstVisibleItemPosition(),
        end: Int = layoutManager.findLastVisibleItemPosition()
    ) {
        // The same idle and non-empty checks as scheduleRefresh are repeated, because
        // applyListOperation calls this directly.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return
        if (adapter.itemCount <= 0) return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        var index = start.coerceAtLeast(firstVisible)
        val lastIndex = end.coerceAtMost(lastVisible)

        while (index <= lastIndex) {
            val faxItem = adapter.getItemAt(index)

            if (faxItem is AbstractFaxHistoryItem) {
                // Item需要更新搜索名称或头像时，数据必须刷新
                var needsRefreshDisplayInfo = faxItem.isLoaded()
                if (faxItem.isSelectable()) {
                    needsRefreshDisplayInfo = true
                }

                if (needsRefreshDisplayInfo) {
                    Logger.log(
                        TAG,
                        "[doCheckAdapterVisibleDatasetDisplayName] update name/avatar " +
                            "position: %d, displayName: %s",
                        index, faxItem.getDisplayName()
                    )
                }

                var shouldNotify = false
                // A pending row is rebound once and its flag cleared, so the next pass skips it;
                // loaded or selectable rows are rebound on every pass.
                if (faxItem.isPending) {
                    Logger.log(
                        TAG,
                        "[doCheckAdapterVisibleDatasetDisplayName] update data " +
                            "position: %d, displayName: %s",
                        index, faxItem.getDisplayName()
                    )
                    faxItem.isPending = false
                    shouldNotify = true
                } else if (needsRefreshDisplayInfo) {
                    shouldNotify = true
                }

                if (shouldNotify) {
                    adapter.notifyItemChanged(index)
                }
            }

            if (index == lastIndex) break
            index++
        }
    }

    /**
     * Replays one list change from the view model on the adapter and keeps selectedPositions
     * aligned; inserted and changed rows also get their display info rechecked.
     */
    internal fun applyListOperation(action: FaxListAction) {
        when (action) {
            is FaxListAction.ItemIndex -> {
                adapter.notifyItemInserted(action.position)
                shiftSelectedPositions(action.position, 1)
                // A row inserted at 0 while the list shows its top would land above the viewport;
                // scrolling to 0 keeps the newest row in sight.
                if (action.position == 0) {
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisible == 0) {
                        layoutManager.scrollToPosition(0)
                    }
                }
                refreshVisibleRange(action.position, action.position)
            }

            is FaxListAction.ItemOffset -> {
                // A removal drops a selected row at that position and moves later selections up by
                // one.
                adapter.notifyItemRemoved(action.position)
                shiftSelectedPositions(action.position, -1)
            }

            is FaxListAction.ItemPosition -> {
                adapter.notifyItemChanged(action.position)
                refreshVisibleRange(action.position, action.position)
            }

            is FaxListAction.ItemRange -> {
                // A range insert moves every selection at or after start down by count, e.g. 3
                // rows at 0 turn [2] into [5].
                adapter.notifyItemRangeInserted(action.start, action.count)
                shiftSelectedPositions(action.start, action.count)
                if (action.start == 0) {
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisible == 0) {
                        layoutManager.scrollToPosition(0)
                    }
                }
                // refreshVisibleRange clamps the end of this range to the visible rows.
                refreshVisibleRange(action.start, action.start + action.count)
            }

            is FaxListAction.NoItem -> {
                adapter.notifyDataSetChanged()
            }

            else -> Unit
        }

        // The count, title and badges are refreshed after every kind of action, including ones not
        // matched above.
        updateSelectedCount()
        updateFilterTitle()
    }

    internal fun showToastEvent(event: Event2<String>) {
        // Returns early when getContentIfNotHandled yields null, so an event already consumed is
        // not shown again.
        val message = event.getContentIfNotHandled() ?: return
        ZmToast.show(message)
    }

    internal fun showDialogEvent(event: Event2<String>) {
        val message = event.getContentIfNotHandled() ?: return
        // The SMS composer opens only inside a ZMActivity; the event is consumed even when it does
        // not open.
        val activity = this.activity ?: return
        if (activity is ZMActivity) {
            CallerIdCache.openSmsComposer(
                activity,
                childFragmentManager,
                message
            )
        }
    }

    internal fun handleCallEvent(event: Event2<PbxNumberPageData>) {
        val pendingCallData = event.getContentIfNotHandled() ?: return
        // Only page type 0 starts a call; events of other page types are consumed and ignored.
        if (pendingCallData.pageType != 0) {
            return
        }
        startCall(
            pendingCallData.phoneNumber,
            pendingCallData.displayName,
            pendingCallData.peerLocation
        )
    }

    private fun startCall(phoneNumber: String?, displayName: String?, peerLocation: String?) {
        // An empty number or a missing activity ends the call attempt silently.
        if (phoneNumber.isNullOrEmpty()) return
        val activity = activity ?: return
        // When interceptCall returns true, the attempt stops here, with no dial and no permission
        // request.
        if (CmmSIPCallManager.getInstance().interceptCall(activity, phoneNumber)) return
        val neededPermissions = ZmPermissionUIUtils.getMissingCallPermissions(this@PBXFaxHistoryFragment)
        when {
            neededPermissions.isEmpty() -> {
                CallerIdCache.dialPhoneNumber(
                    phoneNumber,
                    displayName,
                    peerLocation
                )
            }

            else -> {
                // Missing call permissions are requested with request code 11; this method does
                // not dial after the request.
                zm_requestPermissions(neededPermissions, 11)
            }
        }
    }

    private fun showContextMenu(bean: AbstractFaxHistoryItem) {
        if (!isAdded) return
        dismissContextMenu()
        val menuAdapter = BubbleMenuAdapter<FaxContextMenuItem>(context, bean.getId())
        menuAdapter.addAll(buildContextMenuItems(bean))
        var headerView: View? = null
        // On filter type 3 (the Drafts title) no header is shown. Elsewhere the header shows the
        // display name, or the known-contact string when the name is empty.
        if (viewModel.getFilterType() != 3) {
            val displayName = bean.getDisplayName()
            val title = if (!displayName.isNullOrEmpty()) {
                displayName
            } else {
                context?.getString(R.string.zm_pbx_fax_contact_known_695833)
            }
            headerView = DialogUtils.createListDialogView(context, listOf(displayName), title)
        }
        // The position is looked up by id when an entry is tapped, so rows moved by updates while
        // the menu is open still resolve to the right item.
        val dialog = SimpleContextMenuDialog.builder(context!!)
            .setAdapter(menuAdapter) { _, index ->
                menuAdapter.getItem(index)?.let { menuItem ->
                    onContextMenuAction(menuItem, viewModel.findIndexById(bean.getId()))
                }
            }
            .setExtraInfoView(headerView)
            .build()
        dialog.showDialog(parentFragmentManager)
        contextMenuRef = WeakReference(dialog)
    }

    /**
     * Builds the entries for one item as action codes that onContextMenuAction maps back to
     * actions. On filter type 4 a fax offers only restore (15) and permanent delete (16). A draft
     * session always offers edit (13) and discard (14).
     */
    private fun buildContextMenuItems(bean: AbstractFaxHistoryItem): List<FaxContextMenuItem> {
        val list = ArrayList<FaxContextMenuItem>()
        val filterType = viewModel.getFilterType()
        if (bean is FaxHistoryItem) {
            if (filterType == 4) {
                addMenuItem(list, 15, FaxContextMenuItem.restoreRes())
                addMenuItem(list, 16, FaxContextMenuItem.deletePermanentlyRes())
            } else {
                // Other faxes offer call and message only while the matching feature is available,
                // and follow-up only when canEdit is false and the fax is neither failed nor in
                // progress.
                if (!PbxUtils.isCallBlocked()) {
                    addMenuItem(list, 1, FaxContextMenuItem.callRes())
                }
                if (SmsUtils.isSmsEnabled()) {
                    addMenuItem(list, 2, FaxContextMenuItem.messageRes())
                }
                if (!CallerIdCache.canEdit(bean)) {
                    if (!bean.isFailed() && !bean.isInProgress()) {
                        // Codes 12 and 3 both end in toggleFollowUp; the code only picks the
                        // label.
                        addMenuItem(
                            list,
                            if (bean.isFollowUp()) 12 else 3,
                            if (bean.isFollowUp()) FaxContextMenuItem.unfollowRes() else FaxContextMenuItem.followUpRes()
                        )
                    }
                }
                // Filter type 1 (the Sent title) gets no read toggle. Read status 0 offers code 10
                // and 1 offers code 4, both handled by toggleReadStatus; any other status adds
                // nothing.
                if (filterType != 1) {
                    when (bean.getReadStatus()) {
                        0 -> addMenuItem(list, 10, FaxContextMenuItem.markReadRes())
                        1 -> addMenuItem(list, 4, FaxContextMenuItem.markUnreadRes())
                    }
                }
                addMenuItem(list, 5, FaxContextMenuItem.copyNumberRes())
                if (!CallerIdCache.canEdit(bean) && bean.isDeletable()) {
                    addMenuItem(list, 9, FaxContextMenuItem.deleteRes())
                }
            }
        } else if (bean is FaxSession) {
            addMenuItem(list, 13, FaxContextMenuItem.editDraftRes())
            addMenuItem(list, 14, FaxContextMenuItem.deleteDraftRes())
        }
        return list.toList()
    }

    private fun addMenuItem(list: MutableList<FaxContextMenuItem>, action: Int, labelRes: Int) {
        list.add(FaxContextMenuItem(action, getString(labelRes)))
    }

    /**
     * Maps codes from buildContextMenuItems to actions, passing the position resolved by id; codes
     * without a branch do nothing.
     */
    private fun onContextMenuAction(item: FaxContextMenuItem, position: Int) {
        when (item.action) {
            1 -> callBack(position)
            2 -> sendMessage(position)
            3 -> toggleFollowUp(position)
            4 -> toggleReadStatus(position)
            5 -> copyNumber(position)
            6 -> openItem(position)
            7 -> viewFaxItem(position)
            8 -> markItemRead(position)
            9 -> deleteFax(position)
            10 -> toggleReadStatus(position)
            12 -> toggleFollowUp(position)
            13 -> editDraftItem(position)
            14 -> deleteItem(position)
            15 -> restoreFax(position)
            16 -> deleteFaxPermanently(position)
            else -> Unit
        }
    }

    /**
     * Only tablet menu items carry a FaxHistoryFilter tag. Phone items carry FilterMenuItemTag
     * and are handled by onFilterMenuItemClick, so each handler ignores the other kind.
     */
    private fun onFilterSelected(item: MenuItem2) {
        val tag = item.tag as? FaxHistoryFilter ?: return
        // The label is copied from the tapped row, so it includes any count that row showed.
        tvFilter.text = item.title
        viewModel.setFilterType(tag.id)
        updateActionButtons(tag)
    }

    private fun onFilterMenuItemClick(item: MenuItem2) {
        // Applies a sub-filter or line filter through the view model without changing the tab;
        // tablet rows with a FaxHistoryFilter tag are ignored here.
        val tagValue = item.tag as? FilterMenuItemTag ?: return
        viewModel.applyFilter(tagValue.type, tagValue.data)
    }

    /**
     * Shows only the bulk actions valid for the tab: follow-up on inbox and sent; move or delete
     * on every tab but drafts; sync and the retention banner on deleted; and the eraser, wired to
     * onDeleteSelected, on drafts.
     */
    private fun updateActionButtons(filter: FaxHistoryFilter) {
        btFollowUp.visibility =
            if (filter == FaxHistoryFilter.ACTION_INBOX ||
                filter == FaxHistoryFilter.ACTION_SENT) {
                View.VISIBLE
            } else {
                View.GONE
            }

        btDelete.visibility =
            when (filter) {
                FaxHistoryFilter.ACTION_INBOX, FaxHistoryFilter.ACTION_FOLLOW_UP,
                FaxHistoryFilter.ACTION_SENT, FaxHistoryFilter.ACTION_DELETED -> {
                    View.VISIBLE
                }

                else -> {
                    View.GONE
                }
            }

        btSync.visibility =
            if (filter == FaxHistoryFilter.ACTION_DELETED) {
                View.VISIBLE
            } else {
                View.GONE
            }

        btEraser.visibility =
            if (filter == FaxHistoryFilter.ACTION_DRAFTS) {
                View.VISIBLE
            } else {
                View.GONE
            }

        layoutDeleteBanner.visibility =
            if (filter == FaxHistoryFilter.ACTION_DELETED) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    private fun updateFilterTitle() {
        // Maps filter types 0..4 to the inbox, sent, follow-up, drafts and deleted labels, with
        // counts for inbox and drafts only above zero; any other type clears the label. The chip
        // badges are refreshed in the same pass.
        val filterType = viewModel.getFilterType()
        tvFilter.text =
            when (filterType) {
                0 -> {
                    if (viewModel.unreadCount > 0) {
                        getString(
                            R.string.zm_pbx_fax_history_filter_inbox_number_866916,
                            viewModel.unreadCount
                        )
                    } else {
                        getString(R.string.zm_pbx_fax_history_filter_inbox_866916)
                    }
                }

                1 -> getString(R.string.zm_pbx_fax_filter_sent_644913)
                2 -> getString(R.string.zm_sip_voicemail_filter_follow_up_332852)
                3 -> {
                    if (viewModel.getDraftCount() > 0) {
                        getString(
                            R.string.zm_pbx_fax_history_filter_drafts_number_866916,
                            viewModel.getDraftCount()
                        )
                    } else {
                        getString(R.string.zm_scheduled_message_tab_drafts_479453)
                    }
                }

                4 -> getString(R.string.zm_lbl_deleted_147326)
                else -> ""
            }

        inboxChip?.badgeCount = viewModel.unreadCount
        draftsChip?.badgeCount = viewModel.getDraftCount()
    }
}
