/*
 * Shows a bottom sheet where the user picks a second call to merge with the current one, then
 * passes the chosen pair to a MergeCallback. onCreate binds the views, registers a line-manager
 * listener, builds the list around a merge unit, and refreshes the names, the merge-and-hold
 * button and the participant count. Counts for non-local line calls are not known at first. They
 * are requested from the line manager, and the dialog updates nonLocalConfMap and the affected
 * rows when OnQueryConferenceMemberList answers. Tapping a row opens a participants sheet, or a
 * barge menu for monitored calls. The merge buttons hand off the selection, record elapsed time
 * and dismiss.
 */
package us.zoom.zphone.zpbx.ui.merge

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxMergeSelectBottomSheetDialogBinding
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.SipLineCallItem
import us.zoom.zphone.zpbx.conference.MergeCallParamBean
import us.zoom.zphone.zpbx.conference.MergeCallUnitBean
import us.zoom.zphone.zpbx.conference.SipConferenceManager
import us.zoom.zphone.zpbx.monitor.CmmSIPMonitorManager
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import us.zoom.zphone.zpbx.ui.cbarge.PbxConfBargeMenuDialog

/**
 * lineCallId may be null; most lookups then find nothing and the dialog shows an empty list.
 * isFromLine selects the merge unit type in resolveMergeUnit and the last value sent with every
 * tracking event (8 when true, 4 otherwise).
 */
open class PbxMergeSelectDialog(
    private val dialogContext: Context, private val lineCallId: String?, private val isFromLine: Boolean
) : ZMPrismBottomSheetDialog(dialogContext), View.OnClickListener {

    companion object {
        /**
         * Used as the log tag for every Logger2 call in this class.
         */
        const val TAG = "PbxMergeSelectDialog"
    }

    /**
     * Stays null until setMergeCallback is called; in that case doMergeCall still dismisses the
     * sheet but merges nothing.
     */
    private var mergeCallback: MergeCallback? = null
    interface MergeCallback {
        fun onMerge(bean: MergeCallParamBean, isFromLine: Boolean)
    }

    /**
     * Has an empty onMerge, so a subclass can pass one to setMergeCallback and override only when
     * it needs to act.
     */
    open class DefaultMergeCallback : MergeCallback {
        override fun onMerge(bean: MergeCallParamBean, isFromLine: Boolean) {
        }
    }

    protected lateinit var mergeCallCallerName: TextView
    protected lateinit var mergeCalleeName: TextView
    private lateinit var mListView: RecyclerView
    protected lateinit var mergeBtn: Button
    protected lateinit var mergeAndHoldBtn: Button
    protected lateinit var cancelBtn: TextView
    protected lateinit var mCallersDialog: TextView
    protected lateinit var mArrow: AppCompatImageView

    /**
     * Line call ids sent together on each conference member query. The init block seeds it with
     * lineCallId when that call is non-local, and initListView appends every non-local remote id.
     * Each query resends the whole list, not only the id that triggered it.
     */
    private val queryCallIds: MutableList<String> = mutableListOf()
    protected var mergeCallUnit: MergeCallUnitBean? = null
    /**
     * Participant lists keyed by line call id, filled only from OnQueryConferenceMemberList. A
     * missing key means no answer has arrived yet for that call, so sheets opened for it get a
     * null participant list.
     */
    private val nonLocalConfMap: HashMap<String, PhoneProtos.ConferenceParticipantListProto> = HashMap()
    private var confBargeMenu: PbxConfBargeMenuDialog? = null
    /**
     * Decides which path refreshParticipantCount takes: a local call is counted from
     * relatedCallId, a non-local one from nonLocalConfMap.
     */
    private var isLocalCall: Boolean = true

    // For analytics
    private var startTime: Long = 0

    private var adapter: MergeSelectAdapter? = null

    private var lineCallItem: SipLineCallItem? = null
    private var relatedCallId: String? = null

    /**
     * Runs at construction, before onCreate, so the lookups below reflect the call state when the
     * dialog is built. Later methods reuse lineCallItem and relatedCallId without refreshing them.
     */
    init {
        lineCallItem = SipLineManager.getInstance().getLineCallItem(lineCallId)
        relatedCallId = lineCallItem?.relatedLocalCallId
        isLocalCall = SipLineManager.getInstance().isLocalLineCall(lineCallId)
        if (!isLocalCall && !StringUtils.isEmptyOrNull(lineCallId)) {
            queryCallIds.add(lineCallId!!)
        }
    }

    /**
     * Registered in onCreate before initListView, so answers to queries started while the list is
     * built are delivered here. It is removed in onDetachedFromWindow.
     */
    private val sipLineListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {

        override fun OnQueryConferenceMemberList(pbxQueryConfMemberListResultList: List<PhoneProtos.PBXQueryConferenceMemberListResultProto>?) {
            super.OnQueryConferenceMemberList(pbxQueryConfMemberListResultList)

            // A copy of the adapter's list, so rows can be replaced and resubmitted; it is null
            // only while no adapter exists.
            val currentItems = adapter?.currentList?.toMutableList()

            if (currentItems != null) {
                // Update callers
                for ((index, currentItem) in currentItems.withIndex()) {
                    // Results are stored in nonLocalConfMap only inside this loop over rows. If
                    // the list is empty, the map is not updated and the error branch below logs
                    // instead.
                    pbxQueryConfMemberListResultList?.forEach {
                        nonLocalConfMap[it.lineCallId] = it.plist
                        if (currentItem.type == 1 && StringUtils.isSameString(it.lineCallId, currentItem.lineCallId)) {
                            val callItem = SipLineManager.getInstance().getLineCallItem(currentItem.lineCallId)
                            val updatedItem = PbxMergeSelectItem(currentItem.lineCallId, 1).apply {
                                titleName = currentItem.titleName
                                subTitleName = currentItem.subTitleName
                                // Only a line call whose conference belongs to the line shows the
                                // queried count. For example, an answer with three participants
                                // for a matching row gives callersNum 3, or 0 when
                                // isConfBelongToLine is false.
                                callersNum = if (callItem != null && callItem.isConfBelongToLine) it.plist.pListCount else 0
                            }
                            // The replaced copy goes back to the adapter through submitList
                            // below; the adapter's own list is not edited in place.
                            currentItems[index] = updatedItem

                            Logger2.e(TAG, "OnQueryConferenceMemberList, change PbxMergeSelectItem info, old:$currentItem, new:$updatedItem")
                        }
                    }
                }
            }

            adapter?.submitList(currentItems)

            // refreshParticipantCount sends a new query whenever the map is empty. Calling it only
            // when the map has data keeps this callback from starting another query right away.
            if (nonLocalConfMap.isNotEmpty()) {
                refreshParticipantCount()
            } else {
                Logger2.e(TAG, "OnQueryConferenceMemberList, error, mNonLocalConfMap no data")
            }
        }
    }

    private fun initListView() {
        // view type 0: local call, 1: line call
        adapter = MergeSelectAdapter { item, _ ->
            if (item.type == 0) {
                openSingleCallerSheet(item.lineCallId)
            } else {
                // Type 1 rows are line calls; handleCallerSelected may show a barge menu or a
                // participants sheet for them.
                handleCallerSelected(item.lineCallId)
            }
        }.apply {
            // Monitor item selection
            itemClickCallback = object : MergeSelectAdapter.OnItemClickCallback {
                override fun onItemClick(item: PbxMergeSelectItem, position: Int) {
                    // The selected row changed, so the merge-and-hold visibility and enabled state
                    // are worked out again for the new pair.
                    updateMergeAndHoldBtn()
                }
            }
        }

        mListView.adapter = adapter

        val listItems = mutableListOf<PbxMergeSelectItem>()
        // Must run before the mergeable ids are read, because they are all derived from
        // mergeCallUnit. If no unit resolves, the list is submitted empty.
        resolveMergeUnit()

        mergeCallUnit?.let { unit ->
            val mergeLocalCallIds = if (PbxFeatureOptions.isPbxFeature65()) SipConferenceManager.getInstance().getMergeableLocalCallIds(unit) else SipConferenceManager.getInstance().getMergeableIds(unit)
            val mergeRemoteCallIds = SipConferenceManager.getInstance().getMergeableRemoteIds(unit)

            // Remote rows are added before local rows, so they appear first. An id with no line
            // call item is skipped, though it may still have been added to queryCallIds.
            mergeRemoteCallIds.forEach { id ->
                if (!SipLineManager.getInstance().isLocalLineCall(id)) queryCallIds.add(id)
                SipLineManager.getInstance().getLineCallItem(id)?.let { callItem ->
                    val item = PbxMergeSelectItem(id, 1).apply {
                        titleName = resolveCalleeName(callItem)
                        subTitleName = resolveCallerName(callItem)
                        // For a non-local call this starts a member query and returns 0, and the
                        // answer later replaces the row with the real count.
                        callersNum = getParticipantCount(id)
                    }
                    listItems.add(item)
                }
            }
            mergeLocalCallIds?.forEach { id ->
                val item = PbxMergeSelectItem(id, 0).apply {
                    titleName = getDisplayNameByCallId(id)
                    subTitleName = getSelfName(id)
                    callersNum = countParticipants(id)
                }
                listItems.add(item)
            }
        }
        adapter?.submitList(listItems)
    }

    private fun registerSipLineListener() {
        SipLineManager.getInstance().addListener(sipLineListener)
    }

    /**
     * Open so subclasses can choose the unit themselves. From a line, the unit is the line call
     * itself (type 1). Otherwise it is the related local call (type 0), and it stays null when
     * that id is empty.
     */
    protected open fun resolveMergeUnit() {
        if (lineCallId != null) {
            if (isFromLine) {
                mergeCallUnit = MergeCallUnitBean(lineCallId, 1)
            } else {
                if (!StringUtils.isEmptyOrNull(lineCallItem?.relatedLocalCallId)) {
                    mergeCallUnit = MergeCallUnitBean(lineCallItem?.relatedLocalCallId!!, 0)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = ZmPbxMergeSelectBottomSheetDialogBinding.inflate(layoutInflater)
        setContentView(view.root)

        mergeCallCallerName = view.mergeCallCallerName
        mergeCalleeName = view.mergeCalleeName
        mListView = view.callList
        mergeBtn = view.mergeBtn
        mergeAndHoldBtn = view.mergeAndHoldBtn
        cancelBtn = view.cancelBtn
        mCallersDialog = view.callersDialog
        mArrow = view.arrow

        mergeBtn.setOnClickListener(this)
        mergeAndHoldBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        mCallersDialog.setOnClickListener(this)
        mArrow.setOnClickListener(this)

        // The order matters: the listener has to be in place before initListView sends member
        // queries, and refreshAll needs the adapter that initListView creates.
        registerSipLineListener()
        initListView()
        refreshAll()
    }

    /**
     * Sets the header participant label. For a local call it counts relatedCallId directly. For a
     * non-local call with no data yet it sends a query and returns; the listener calls this method
     * again once results arrive. The label and arrow stay hidden when the count is zero or the
     * call has no entry.
     */
    protected open fun refreshParticipantCount() {
        if (isLocalCall) {
            updateParticipantCountFor(relatedCallId)
            return
        }
        if (lineCallId == null) {
            return
        }
        // 远程电话的数量
        if (nonLocalConfMap.isEmpty()) {
            queryMemberListIfNeeded(lineCallId)
            return
        }

        nonLocalConfMap[lineCallId]?.let {
            if (it.pListCount > 0) {
                mCallersDialog.visibility = View.VISIBLE
                mArrow.visibility = View.VISIBLE
                val text = context.resources.getQuantityString(
                    R.plurals.zm_pbx_merge_select_call_dialog_participant_num_920903,
                    it.pListCount, it.pListCount
                )
                mCallersDialog.text = text
                mCallersDialog.contentDescription = context.getString(R.string.zm_accessibility_button_99142, text)
            } else {
                mCallersDialog.visibility = View.GONE
                mArrow.visibility = View.GONE
            }
        } ?: run {
            mCallersDialog.visibility = View.GONE
            mArrow.visibility = View.GONE
        }
    }

    private fun updateMergeAndHoldBtn() {
        // Merge-and-hold is shown only when both feature flags are on and the related call is not
        // monitored. It stays enabled when nothing is selected or there is no merge unit;
        // otherwise canMergeTwoCallsOnServer decides for the selected item.
        var doNotShowBtn = !(PbxFeatureOptions.isPbxFeature152() && PbxFeatureOptions.isPbxFeature65())
        var isEnableBtn = true
        adapter?.let {
            // selectedPosition can be out of range, for example before any row is chosen;
            // getOrNull then yields null and the defaults are kept.
            val selectItem = it.currentList.getOrNull(it.selectedPosition)
            selectItem?.let { call ->
                val isRelatedCallMonitored = isRelatedCallMonitored()
                doNotShowBtn = doNotShowBtn || isRelatedCallMonitored
                mergeCallUnit?.let { merge ->
                    isEnableBtn = SipConferenceManager.getInstance().canMergeTwoCallsOnServer(
                        MergeCallParamBean(
                            merge.id,
                            merge.type, call.lineCallId,
                            call.type, true
                        )
                    )
                    Logger2.e(TAG, "updateMergeAndHoldBtn, doNotShowBtn:$doNotShowBtn,isEnableBtn:$isEnableBtn")
                }
            }
        }
        if (doNotShowBtn) {
            mergeAndHoldBtn.visibility = View.GONE
        } else {
            mergeAndHoldBtn.visibility = View.VISIBLE
        }
        mergeAndHoldBtn.isEnabled = isEnableBtn
    }

    /**
     * Called once from onCreate after the list is built; later updates come from row clicks and
     * the member-list callback.
     */
    private fun refreshAll() {
        updateCallerNames()
        updateMergeAndHoldBtn()
        refreshParticipantCount()
        updateCancelContentDescription()
    }

    private fun updateCancelContentDescription() {
        cancelBtn.contentDescription = context.getString(R.string.zm_accessibility_button_99142,
            context.getString(R.string.zm_pbx_live_transcript_search_cancel_288876)
        )
    }

    /**
     * Local calls are counted at once through their local call id. For non-local calls it only
     * starts a query and returns 0.
     */
    private fun getParticipantCount(lineCallId: String): Int {
        val isLocal = SipLineManager.getInstance().isLocalLineCall(lineCallId)
        if (isLocal) {
            return countParticipants(SipLineManager.getInstance().getLocalCallIdForLineCall(lineCallId))
        } else {
            queryMemberListIfNeeded(lineCallId)
        }
        return 0
    }

    /**
     * A query is sent only for a connected call on a shared line whose conference belongs to the
     * line, and only when queryCallIds has ids. In any other case nothing is requested and counts
     * stay at 0.
     */
    private fun queryMemberListIfNeeded(lineCallId: String) {
        val lineCallItem = SipLineManager.getInstance().getLineCallItem(lineCallId)
        lineCallItem?.let {
            val line = SipLineManager.getInstance().getLineById(it.lineId)
            if (line != null && line.isShared && it.isConnected() && it.isConfBelongToLine && queryCallIds.isNotEmpty()) {
                SipLineManager.getInstance().queryConferenceMemberList(queryCallIds)
                Logger2.e(TAG, "queryConferenceMemberList, list:$queryCallIds")
            }
        }
    }

    /**
     * Prefers the display name of the related local call and falls back to the line item's
     * peerDisplayName when that is empty.
     */
    private fun resolveCalleeName(bean: SipLineCallItem): String {
        var title = getDisplayNameByCallId(bean.relatedLocalCallId)
        if (TextUtils.isEmpty(title)) {
            title = bean.peerDisplayName
        }
        return title
    }

    /**
     * Looks the item up again by its line call id. It shows the localized "you" text when the call
     * belongs to this user; otherwise it uses the cached directory name for ownerNumber, then
     * ownerName, then an empty string.
     */
    private fun resolveCallerName(bean: SipLineCallItem): String {
        val lineCallItem = SipLineManager.getInstance().getLineCallItem(bean.lineCallId)
        var callerName = ""
        if (lineCallItem?.isBelongToMe == true) {
            callerName = ZmBaseApplication.getAppContext()?.getString(R.string.zm_qa_you) ?: ""
        } else {
            var name: String? = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(bean.ownerNumber, false)
            if (StringUtils.isEmptyOrNull(name)) {
                name = bean.ownerName
            }
            callerName = name ?: ""
        }
        return callerName
    }

    /**
     * Falls back from the call's display name to its peer number, and returns an empty string when
     * no call exists for callId.
     */
    protected fun getDisplayNameByCallId(callId: String?): String {
        val call = CmmSIPCallManager.getInstance().getCallItemById(callId)
        var name: String? = ""
        call?.let {
            name = CmmSIPCallManager.getInstance().getDisplayName(it)
        }

        if (TextUtils.isEmpty(name)) {
            name = call?.getPeerNumber() ?: ""
        }

        return name ?: ""
    }

    /**
     * Does not use callId: every local row gets the same text, formatted with the current user's
     * name from IMainService.
     */
    protected fun getSelfName(callId: String): String {
        return dialogContext.getString(R.string.zm_pbx_you_100064, ServiceBridge.getInstance().getService(IMainService::class.java)?.myName)
    }

    override fun onStart() {
        super.onStart()
        // Starts the clock that doMergeCall reports in whole seconds.
        startTime = System.currentTimeMillis()
    }

    /**
     * Both the fresh lookup and the item cached at construction must be non-null, or both labels
     * keep their layout text. When the two resolved names match, for example both "A", the text in
     * mergeCallCallerName switches to peerDisplayName.
     */
    protected open fun updateCallerNames() {
        val callItem = SipLineManager.getInstance().getLineCallItem(lineCallId)
        val bean = lineCallItem

        if (bean != null && callItem != null) {
            var calleeName = resolveCalleeName(bean)
            val callerName = resolveCallerName(bean)

            // The resolved caller name goes into mergeCalleeName, and the callee side goes into
            // mergeCallCallerName below.
            mergeCalleeName.text = callerName
            if (StringUtils.isSameString(calleeName, callerName)) {
                calleeName = bean.peerDisplayName
            }
            mergeCallCallerName.text = calleeName
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mergeBtn -> doMergeCall(false)
            mergeAndHoldBtn -> doMergeCall(true)
            cancelBtn -> dismiss()
            // The participant label and its arrow both open the detail for this dialog's own line
            // call.
            mCallersDialog, mArrow -> openCallerDetail(lineCallId)
        }
    }

    /**
     * A monitored call opens the barge menu for its local call id. Otherwise a participants sheet
     * opens with the cached list for lineCallId, or null if no query answer has arrived. An empty
     * lineCallId returns early, so no tracking event is sent in that case.
     */
    protected open fun openCallerDetail(lineCallId: String?) {
        // 如果是监听，显示PbxConfBargeMenuDialog
        val localCallId = SipLineManager.getInstance().getLocalCallIdForLineCall(lineCallId)
        val isMonitor = CmmSIPMonitorManager.getInstance().isInMonitorType(CmmSIPCallManager.getInstance().getCallItemById(localCallId))
        if (isMonitor) {
            showBargeMenu(localCallId)
        } else {
            if (StringUtils.isEmptyOrNull(lineCallId)) {
                return
            }
            val dialog = MergeSelectCallersDialog(context, MergeCallUnitBean(lineCallId!!, 1))
            // The sheet opens collapsed and cannot be dragged; the same setup is repeated in the
            // other two sheet openers.
            dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            dialog.behavior.isDraggable = false
            dialog.setBackgroundColor(dialog.context.getColor(R.color.zm_v2_bottom_sheet_bg))
            dialog.participants = nonLocalConfMap[lineCallId]?.pListList
            dialog.show()
        }

        trackMergeSelectEvent(lineCallId)
    }

    /**
     * Used for local (type 0) rows. A monitored call gets the barge menu; otherwise the sheet gets
     * no participant list from here. The tracking event is always sent.
     */
    protected fun openSingleCallerSheet(callId: String) {
        val isMonitor = CmmSIPMonitorManager.getInstance().isInMonitorType(CmmSIPCallManager.getInstance().getCallItemById(callId))
        if (isMonitor) {
            showBargeMenu(callId)
        } else {
            val dialog = MergeSelectCallersDialog(context, MergeCallUnitBean(callId, 0))
            dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            dialog.behavior.isDraggable = false
            dialog.setBackgroundColor(dialog.context.getColor(R.color.zm_v2_bottom_sheet_bg))
            dialog.participants = null
            dialog.show()
        }
        trackCallerSelectEvent(callId)
    }

    /**
     * Same flow as openCallerDetail, but for the tapped line call row rather than the dialog's own
     * call.
     */
    private fun handleCallerSelected(callId: String?) {
        // 判断是否监听电话
        val localCallId = SipLineManager.getInstance().getLocalCallIdForLineCall(callId)
        val isMonitor = CmmSIPMonitorManager.getInstance().isInMonitorType(CmmSIPCallManager.getInstance().getCallItemById(localCallId))
        if (isMonitor) {
            showBargeMenu(localCallId)
        } else {
            // 只有非监听电话，且电话id不为空才有成员名单
            if (StringUtils.isEmptyOrNull(callId)) {
                return
            }
            val dialog = MergeSelectCallersDialog(context, MergeCallUnitBean(callId!!, 1))
            dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            dialog.behavior.isDraggable = false
            dialog.setBackgroundColor(dialog.context.getColor(R.color.zm_v2_bottom_sheet_bg))

            dialog.participants = nonLocalConfMap.get(callId)?.pListList

            dialog.show()
        }
        trackMergeSelectEvent(callId)
    }

    /**
     * Reports the related local call id when a line call item exists for the given id, and the
     * given id itself otherwise.
     */
    private fun trackMergeSelectEvent(lineCallItem: String?) {
        val item = SipLineManager.getInstance().getLineCallItem(lineCallItem)
        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(
            if (item != null) item.relatedLocalCallId else lineCallItem,
            30,
            2,
            5,
            155,
            if (isFromLine) 8 else 4
        )
    }

    /**
     * Sends the given call id directly, with the same values as trackMergeSelectEvent.
     */
    private fun trackCallerSelectEvent(lineCallId: String) {
        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(
            lineCallId,
            30,
            2,
            5,
            155,
            if (isFromLine) 8 else 4
        )
    }

    /**
     * Closes any barge menu already showing so only one is open. The menu is shown only when
     * dialogContext is a ZMActivity, because it needs that activity's fragment manager; with any
     * other context nothing appears.
     */
    private fun showBargeMenu(callId: String?) {
        if (TextUtils.isEmpty(callId)) {
            return
        }
        dismissBargeMenu()
        if (dialogContext is ZMActivity) {
            confBargeMenu = PbxConfBargeMenuDialog.newInstance(callId!!)
            confBargeMenu?.showDialog((dialogContext as ZMActivity).supportFragmentManager)
        }
    }

    /**
     * The reference is cleared only when the menu is still showing; otherwise it is kept until
     * showBargeMenu replaces it.
     */
    private fun dismissBargeMenu() {
        if (confBargeMenu != null && confBargeMenu!!.isDialogShowing()) {
            confBargeMenu?.dismiss()
            confBargeMenu = null
        }
    }

    fun setMergeCallback(callback: MergeCallback) {
        this.mergeCallback = callback
    }

    /**
     * The callback runs only when a row is selected and a merge unit exists, but the sheet is
     * dismissed in every case. Elapsed time is whole seconds since onStart: for example, 13,700 ms
     * after start gives 13.
     */
    private fun doMergeCall(isHold: Boolean) {
        val selectItem = adapter?.let { it.currentList.getOrNull(it.selectedPosition) }
        selectItem?.let { selectItem ->
            mergeCallUnit?.let {
                val bean = MergeCallParamBean(it.id, it.type, selectItem.lineCallId, selectItem.type, isHold)
                mergeCallback?.onMerge(bean, isFromLine)
                recordMergeDuration(lineCallId, ((System.currentTimeMillis() - startTime) / 1000).toInt())
                Logger2.e(TAG, "doMergeCall ,bean: $bean")
            }
        }
        dismiss()
    }

    /**
     * Uses the same call id choice as trackMergeSelectEvent, adds the duration as an extra
     * argument, and then resets the timer.
     */
    private fun recordMergeDuration(lineCallId: String?, duration: Int) {
        val item = SipLineManager.getInstance().getLineCallItem(lineCallId)
        CmmSIPCallManager.getInstance().trackPhoneInteractEvent(
            if (item != null) item.relatedLocalCallId else lineCallId,
            30,
            2,
            5,
            46,
            if (isFromLine) 8 else 4,
            duration
        )
        startTime = 0
    }

    /**
     * For a monitored call it uses the member count from the call center info. Otherwise it uses
     * the size of the conference node's participant list. An unknown call, or one with neither,
     * counts as 0.
     */
    protected fun countParticipants(callId: String?): Int {
        val callItem = CmmSIPCallManager.getInstance().getCallItemById(callId)
        return if (callItem != null && CmmSIPMonitorManager.getInstance().isInMonitorType(callItem)) {
            val endpoints = callItem.getCallCenterInfo()
            endpoints?.memberCount ?: 0
        } else {
            callItem?.getConferenceNode()?.pList?.size ?: 0
        }
    }

    /**
     * Open for subclasses. It checks relatedCallId, which is taken once at construction, and hides
     * merge-and-hold when that call is monitored.
     */
    protected open fun isRelatedCallMonitored(): Boolean {
        return CmmSIPMonitorManager.getInstance().isInMonitorType(CmmSIPCallManager.getInstance().getCallItemById(relatedCallId))
    }

    /**
     * 更新指定电话的参与人信息
     */
    protected fun updateParticipantCountFor(callId: String?) {
        // Without a call id the label is left as it is, neither shown nor hidden.
        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }
        val count = countParticipants(callId)
        if (count > 0) {
            mCallersDialog.visibility = View.VISIBLE
            mArrow.visibility = View.VISIBLE
            mCallersDialog.text = context.resources.getQuantityString(
                R.plurals.zm_pbx_merge_select_call_dialog_participant_num_920903,
                count, count
            )
        } else {
            mCallersDialog.visibility = View.GONE
            mArrow.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registration in onCreate, so the manager stops holding this dialog's
        // listener once the window is gone.
        SipLineManager.getInstance().removeListener(sipLineListener)
    }
}
