/*
 * Runs the breakout-room setup and control page: it mirrors the meeting SDK's breakout state into
 * Compose state holders and StateFlows that the UI reads, and turns UI actions into breakout
 * controller calls. onPrepare reads the starting state from the SDK in a fixed order and only then
 * registers the two sinks. SDK callbacks patch the room list, the unassigned-user list and the
 * per-room user lists, either in place through PagingData.map/filter or by restarting a Pager
 * collector. Settings edits accumulate in preCreateState until onClickCreate or onClickEditDone
 * encodes and sends them, while configsState holds what the SDK last reported. The integer in
 * _createBoStatusFlow decides which init and refresh steps run; onClear unregisters the sinks and
 * empties every paging flow.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

import android.content.Context
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.BoFragmentStatusItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.BroadCastStatus
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.CreateBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.UnAssignRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOFragmentHideEnum
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOProtoUtils
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBoMoveToRoomPagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBoRoomPagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.RoomUsersPagingSource
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmCreateBoDebouncer
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.sink.bo.ZmBOSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.ZmBOUniversalUISink
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.videomeetings.R

/**
 * getAppContext returns appContext, and _unAssignRoomLabelItem's initializer calls it during
 * construction. This works because constructor properties are assigned before any property
 * initializer runs.
 */
class ZmCreateBOPageController(
    private val meetingSdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi,
    private val appContext: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmCreateBOPageController"
    }

    /**
     * Upper bound that onPreCreateRoomCountChange applies to the typed room count; for example,
     * "350" is stored as "200".
     */
    private val maxRoomCount = 200
    /**
     * Fallback used when non-empty room-count text does not parse as an Int. For example, "abc",
     * or "9999999999", which overflows Int so toIntOrNull returns null, is stored as "1".
     */
    private val defaultRoomCount = 1
    /**
     * Page size shared by every Pager here and passed to the room and move-to paging sources.
     * onBoRoomAdded also uses it to judge whether the loaded rooms reach near the end of the list.
     */
    private val pageSize = 25
    /**
     * How far an unfolded room's old user count may exceed its new one for updateModifiedRoomLabel
     * to load its users again.
     */
    internal val roomUserLimit = 50

    /**
     * Page-level flags the fragment reacts to: title visibility, the not-started text, dismiss and
     * hide. Every writer copies the current value and changes one field, so the other flags
     * survive.
     */
    private val _pageCurrentState = MutableStateFlow(BoFragmentStatusItem())
    private val pageCurrentState: StateFlow<BoFragmentStatusItem> = _pageCurrentState

    /**
     * Set once in onPrepare from ConfTypeUtils and read only through isNeedBuild. It is separate
     * from _needToBeBuildState, which comes from the controller and is refreshed whenever configs
     * change.
     */
    private val _needBuildState = mutableStateOf(true)
    /**
     * Written only by updateCanEdit from the pre-create modes and read as isEnableCreateBo. When
     * it is false, updatePreCreateUserCount leaves the stored count as it was.
     */
    private val _canEditState = mutableStateOf(false)
    private val _needToBeBuildState = mutableStateOf(true)
    /**
     * Room total reported by onBORoomCountChanged, reset to 1 on the build path of
     * initPreCreateConfigs. onBoRoomAdded and onRoomCopyClick use it as the size of a single page
     * so that one fetch returns every room.
     */
    private val _loadedRoomCountState = mutableStateOf(1L)
    /**
     * Raw text of the room-count field. It may be empty; onClickCreate turns empty or zero into 1.
     */
    private val _roomCountState = mutableStateOf("1")

    /**
     * Last configs decoded from SDK bytes. preCreateState is the editable copy, refreshed from
     * this on onClickEditConfigs and on every config change while editing.
     */
    private val _configsState = MutableStateFlow(CreateBoConfigs())
    private val configsState: StateFlow<CreateBoConfigs> = _configsState

    private val _preCreateState = MutableStateFlow(CreateBoConfigs())
    private val preCreateState: StateFlow<CreateBoConfigs> = _preCreateState

    /**
     * Integer status, seeded by initBoStatus and replaced by onBoStatusChanged. Several init steps
     * skip status 0 and 3, and the broadcast and edit-while-start values are read only at status
     * 2.
     */
    private val _createBoStatusFlow = MutableStateFlow(0)
    var createBoStatusFlow: StateFlow<Int> = _createBoStatusFlow

    /**
     * Result of the pre-create count query, refreshed only while isEnableCreateBo is true.
     */
    private val _preCreateUserCountState = mutableStateOf(1L)

    private val _unAssignRoomLabelItem =
        MutableStateFlow(UnAssignRoomLabelItem(getAppContext().getString(R.string.zm_txt_unassign_528638)))
    private val unAssignRoomLabelItem: StateFlow<UnAssignRoomLabelItem> = _unAssignRoomLabelItem

    /**
     * Backs the move-to panel list. Each getMoveToRoomListPagingData call's collector replaces it,
     * and onMoveToRoomSelectChanged re-maps it to mark the chosen room.
     */
    internal val _moveToRoomPagingData =
        MutableStateFlow<PagingData<ZmMoveToRoomItem>>(PagingData.empty())
    private val moveToRoomPagingData: StateFlow<PagingData<ZmMoveToRoomItem>> = _moveToRoomPagingData

    /**
     * Single Pager for the unassigned users, shared by every collectUnassignUserList call. Each
     * collection of its flow asks the factory for a fresh RoomUsersPagingSource.
     */
    private val unAssignRoomUserPagingSource =
        Pager(
            PagingConfig(pageSize = pageSize),
            initialKey = null,
            pagingSourceFactory = {
                RoomUsersPagingSource(true, 0)
            }
        )
    internal val _unAssignRoomUserPagingData =
        MutableStateFlow<PagingData<ZmRoomUserItem>>(PagingData.empty())
    private val unAssignRoomUserPagingData: StateFlow<PagingData<ZmRoomUserItem>> = _unAssignRoomUserPagingData
    /**
     * The running unassigned-list collector, kept so that the next collectUnassignUserList can
     * cancel it before starting another.
     */
    private var unassignCollectJob: Job? = null

    /**
     * Pager for the room rows, with a prefetch distance of 5 items. initBoRoomList collects it,
     * and onBoRoomAdded collects it again when several rooms arrive at once.
     */
    private val roomLabelPagingSource = Pager(
        PagingConfig(pageSize = pageSize, prefetchDistance = 5),
        initialKey = null,
        pagingSourceFactory = {
            ZmBoRoomPagingSource(pageSize)
        }
    )
    internal val _roomLabelPagingData =
        MutableStateFlow<PagingData<ZmRoomLabelItem>>(PagingData.empty())
    private val roomLabelPagingData: StateFlow<PagingData<ZmRoomLabelItem>> = _roomLabelPagingData

    /**
     * Number of room rows the UI reports as loaded through updateLoadedRoomCount; resetBoState
     * sets it back to 0.
     */
    private val _loadedPageRooms = mutableStateOf(0)

    //数据缓存，map:key:roomid,value:room user PagingData
    internal val roomUsersPagingDataMap = mutableStateMapOf<Int, MutableStateFlow<PagingData<ZmRoomUserItem>>>()

    /**
     * The scope the paging flows are cached in, for the collectors declared outside this class.
     */
    internal val controllerScope: CoroutineScope
        get() = backgroundScope

    /**
     * Besides marking the assign panel, this makes collectUnassignUserList start a collector even
     * when the unassigned group is folded.
     */
    private val _assignPanelShownState = mutableStateOf(false)
    private val _reAssignRoomItem = MutableStateFlow(ZmRoomLabelItem())
    private val reAssignRoomItem: StateFlow<ZmRoomLabelItem> = _reAssignRoomItem

    /**
     * The list is changed in place with clear/add/remove and never reassigned, so the StateFlow
     * does not emit on changes. Readers go through hasSelectedUsers, which each change updates.
     */
    private val _reAssignUserJoinIndex = MutableStateFlow<ArrayList<Long>>(arrayListOf())
    private val _hasSelectedUsersState = mutableStateOf(false)

    private val _need_move_to_panel = mutableStateOf(false)

    private val _reAssignRoomUserItem = MutableStateFlow(ZmRoomUserItem())
    private val reAssignRoomUserItem: StateFlow<ZmRoomUserItem> = _reAssignRoomUserItem

    /**
     * Room chosen in the move-to panel; 0 means none. hasSelectedRoom is derived from this value
     * together with the main-session flag.
     */
    private val _reMoveToRoomId = mutableStateOf(0)

    private val _hasSelectedRoomState = mutableStateOf(false)

    private val _morePanelShowStatus = mutableStateOf(false)

    private val _isEditing = mutableStateOf(false)

    private val _boAssignedState = mutableStateOf(false)

    /**
     * Together with _joinIndex below, this is zeroed on every status change and refilled only for
     * specific status transitions or config flags.
     */
    private val _sessionId = mutableStateOf(0L)

    private val _joinIndex = mutableStateOf(0L)

    private val _preCreateBoState = mutableStateOf(false)

    private val _isMainSessionSelected = mutableStateOf(false)

    /**
     * Set only in onPrepare, and only in pre-create mode.
     */
    private val _currentRoomId = mutableStateOf(0)

    private val _broadCastStatus = MutableStateFlow(BroadCastStatus())
    private val broadCastStatus: StateFlow<BroadCastStatus> = _broadCastStatus

    /**
     * Starts as true and is overwritten only while the status is 2.
     */
    private val _canEditWhileStart = mutableStateOf(true)

    /**
     * Of these callbacks, onControlChanged, onBOStatusChanged and onBOConfigsChanged change page
     * state; every other one only logs.
     */
    private val boListener = object : ZmBOSink {
        override fun onBOListReady() {
            Logger2.info(TAG, ",OnBOListReady")
        }

        override fun onControlChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean) {
            Logger2.info(TAG, ",OnControlChanged")
            // The qualified receiver sends the call to the controller's one-argument method,
            // passing only the new control flag.
            this@ZmCreateBOPageController.onControlChanged(bNewCan)
        }

        override fun onRenameBO(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnRenameBO")
        }

        override fun onApplyDraftConfig(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnApplyDraftConfig")
        }

        override fun onRemoveBO(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnRemoveBO")
        }

        override fun onBroadcastMessageToBO(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnBroadcastMessageToBO")
        }

        override fun onClearAll(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnClearAll")
        }

        override fun onBOStatusChanged(oldStatus: Int, newStatus: Int) {
            Logger2.info(TAG, ",OnBOStatusChanged")
            onBoStatusChanged(oldStatus, newStatus)
        }

        override fun onBORoomAttrUpdate(roomBytes: ByteArray) {
            Logger2.info(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onSetRoomUserLimits(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnSetRoomUserLimits")
        }

        override fun onStart(bOK: Boolean) {
            Logger2.info(TAG, ",OnStart")
        }

        override fun onApplyBuild(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnApplyBuild")
        }

        override fun onBroadcastMessage(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnBroadcastMessage")
        }

        override fun onCreateBO(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnCreateBO")
        }

        override fun onStop(bOK: Boolean) {
            Logger2.info(TAG, ",OnStop")
        }

        override fun onRecvJoinBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
            Logger2.info(TAG, ",OnRecvJoinBONotify")
        }

        override fun onRecvLeaveBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
            Logger2.info(TAG, ",OnRecvLeaveBONotify")
        }

        override fun onBOUpdateInfoChanged(updateInfoBytes: ByteArray) {
            Logger2.info(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onReachChanged(bReach: Boolean) {
            Logger2.info(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onMoveUserToBO(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnMoveUserToBO")
        }

        override fun onBOConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) {
            Logger2.info(TAG, ",OnBOConfigsChanged")
            // The build flag is refreshed first, so showNotStartedTxt and the unassigned count are
            // based on the new flag before the new configs are decoded.
            refreshBuildStatus()
            onBoConfigsChanged(newConfigsBytes)
        }

        override fun onRecvMessage(strMsg: String, nUniqueIDWhoSend: Long) {
            Logger2.info(TAG, ",OnBORoomAttrUpdate")
        }

        override fun onMoveUserToMainSession(nReqID: Long, bOK: Boolean) {
            Logger2.info(TAG, ",OnMoveUserToMainSession")
        }

        override fun onBORoomUpdate(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray) {
            Logger2.info(TAG, ",OnBORoomUpdate")
        }

        override fun onBOChanged(changeBytes: ByteArray) {
            Logger2.info(TAG, ",OnBORoomAttrUpdate")
        }
    }

    /**
     * Keeps the room list, the unassigned group and the per-room user lists in step with SDK room
     * and user changes.
     */
    private val universalUiListener = object : ZmBOUniversalUISink {

        override fun onBORoomCountChanged(roomCount: Long) {
            Logger2.info(TAG, ",onBORoomCountChanged")
            onBoRoomCountChange(roomCount)
        }

        override fun onBORoomUserCountChanged(roomIds: IntArray) {
            Logger2.info(TAG, ",onBORoomUserCountChanged")
            onRoomUserCountChange(roomIds)
        }

        override fun onBOUnassignedUserChanged() {
            Logger2.info(TAG, ",onBOUnassignedUserChanged")
            updatePreCreateUserCount()
            // The pre-create count and the unassigned count both depend on who is unassigned, so
            // both are re-read.
            updateUnAssignUserCount()
        }

        override fun onBORoomRemoved(roomIds: IntArray) {
            Logger2.info(TAG, ",OnBORoomRemoved")
            if (roomIds.isEmpty()) return
            onRoomRemoved(roomIds)
        }

        override fun onBORoomAdded(addList: ByteArray) {
            Logger2.info(TAG, ",onBORoomAdded addList")
            if (addList.isEmpty()) return
            // Empty byte arrays return above without decoding; a non-empty payload is decoded into
            // room rows before it is merged.
            onBoRoomAdded(ZmBOProtoUtils.decodeRoomListFromProto(addList))
        }

        override fun onBORoomUserRemoved(roomId: Long) {
            Logger2.info(TAG, ",onBORoomUserRemoved")
        }

        override fun onBORoomModified(modifiedList: ByteArray) {
            Logger2.info(TAG, ",onBORoomModified")
            if (modifiedList.isEmpty()) return
            onBoRoomModified(ZmBOProtoUtils.decodeRoomListFromProto(modifiedList))
        }

        override fun onBORoomUserAdded(roomId: Long) {
            Logger2.info(TAG, ",onBORoomUserAdded roomId=$roomId ")
            // boRoomUserAdded runs inside a coroutine on backgroundScope, through the debouncer,
            // rather than on the callback thread.
            ZmCreateBoDebouncer().debounce(backgroundScope) {
                boRoomUserAdded(roomId)
            }
        }

        override fun onBORoomUserModified(roomId: Long, modifiedUser: ByteArray) {
            Logger2.info(TAG, ",onBORoomUserModified")
            if (modifiedUser.isEmpty()) return
            onBoRoomUserModified(roomId, ZmBOProtoUtils.decodeRoomUsersListFromProto(modifiedUser))
        }
    }

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * The sinks are unobserved first, so no callback arriving after this point writes into flows
     * that are being emptied. Each per-room flow is set to empty before the map is cleared, so any
     * collector still holding one of them sees an empty list.
     */
    override fun onClear() {
        super.onClear()
        Logger2.info(TAG, ",onClear")
        meetingSdk.getSinkApi().getUniversalUISink().unobserve(universalUiListener)
        meetingSdk.getSinkApi().getBOSink().unobserve(boListener)
        resetPageHideStatus()
        resetBoState()
        _unAssignRoomUserPagingData.value = PagingData.empty()
        _roomLabelPagingData.value = PagingData.empty()
        for ((_, value) in roomUsersPagingDataMap) {
            value.value = PagingData.empty()
        }
        roomUsersPagingDataMap.clear()
    }

    /**
     * The order matters. initNeedBuildStatus runs before every step that reads needToBeBuild,
     * initBoStatus before the steps that test the status, and initPreCreateConfigs before the
     * session-id and join-index steps, which read configsState. The sinks are observed last, so
     * callbacks only ever see initialized state.
     */
    override fun onPrepare() {
        super.onPrepare()
        Logger2.info(TAG, ",onPrepare")
        setNeedBuild(ConfTypeUtils.isNeedBuild())
        setPreCreateBo(CreateBoUtils.isPreCreateBo())
        if (isPreCreateBo()) {
            setCurrentRoomId(meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().currentRoomId)
        }
        initNeedBuildStatus()
        initBoStatus()
        initPreCreateConfigs()
        initBOUserCount()
        initSelectedUsersStatus()
        initUnassignUserCount()
        initBroadCastStatus()
        initCanEditWhileStart()
        initBoRoomList()
        initSessionIdIfNeeded()
        initJoinIndexIfNeeded()
        meetingSdk.getSinkApi().getUniversalUISink().observe(universalUiListener)
        meetingSdk.getSinkApi().getBOSink().observe(boListener)
    }

    /**
     * Called from onClear and on status changes 1→2 and 2→3. It closes the panels, leaves rename
     * and edit modes, clears the move and assign selection, zeroes the loaded-room count and shows
     * the title again.
     */
    private fun resetBoState() {
        checkAndHideMorePanelView()
        checkAndResetRoomEdit()
        setEditing(false)
        setBoAssignedState(false)
        setAssignPanelShown(false)
        setNeedMoveToPanel(false)
        setMainSessionSelected(false)
        setLoadedPageRooms(0)
        // Writes only when the title is hidden; otherwise the page state is left untouched.
        if (!pageCurrentState.value.showFragmentTitle) {
            _pageCurrentState.value = pageCurrentState.value.copy(showFragmentTitle = true)
        }
    }

    private fun getLoadedRoomCount(): Int {
        return _loadedPageRooms.value
    }

    /**
     * 识别戳重新识别是否需要build，如果当前需要build状态发生改变，会重新获取未分配人数
     */
    private fun refreshBuildStatus() {
        // The previous value is kept so that a flip of the flag can be detected below.
        val preBuildStatus = needToBeBuild()
        setNeedToBeBuild(meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().isHostInRoom)
        _pageCurrentState.value =
            pageCurrentState.value.copy(showNotStartedTxt = createBoStatusFlow.value == 1 && !needToBeBuild())
        // The unassigned count is re-read only when the flag flipped and the status is neither 0
        // nor 3. For example, status 1 with the flag going from true to false triggers
        // updateUnAssignUserCount.
        if (preBuildStatus != needToBeBuild() && _createBoStatusFlow.value != 0 && _createBoStatusFlow.value != 3) {
            updateUnAssignUserCount()
        }
    }

    /**
     * Same condition as showNotStartedTxt: re-applies the controller's current configs. Null
     * configs leave configsState as it was.
     */
    private fun applyBoConfigsIfNeeded() {
        if (_createBoStatusFlow.value == 1 && !needToBeBuild()) {
            meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().configs?.let { newConfigsBytes ->
                onBoConfigsChanged(newConfigsBytes)
            }
        }
    }

    /**
     * Example: containAttendee true, panelistMode 1, attendeeMode 2 gives false; containAttendee
     * false with panelistMode 1 gives true whatever attendeeMode is.
     */
    private fun updateCanEdit() {
        setEnableCreateBo(
            if (preCreateState.value.containAttendee) {
                preCreateState.value.panelistMode == 1 && preCreateState.value.attendeeMode == 1
            } else {
                preCreateState.value.panelistMode == 1
            }
        )
    }

    private fun updatePreCreateUserCount() {
        // Skipped while creation is disabled, so the count keeps its last value.
        if (isEnableCreateBo()) {
            setPreCreateUserCount(
                meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().getPreCreateRoomId(
                    preCreateState.value.containAttendee,
                    needToBeBuild()
                )
            )
            Logger2.info(TAG, ",updatePreCreateUserCount _PreCreateUserCountFlow==${preCreateUserCount()}")
        }
    }

    private fun getReMoveToRoomId(): Int {
        return _reMoveToRoomId.value
    }

    private fun updateUnAssignUserCount() {
        val allUnsignedCount = meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().joinedTime
        Logger2.info(TAG, ",updateUnAssignUserCount allUnsignedCount==${allUnsignedCount}")
        val curItemExpanded = unAssignRoomLabelItem.value.unFold
        // The count is replaced, and a zero count forces the group folded. For example, going from
        // 3 to 0 folds an expanded group, so collectUnassignUserList below starts nothing unless
        // the assign panel is open.
        _unAssignRoomLabelItem.value = unAssignRoomLabelItem.value.copy(
            userCount = allUnsignedCount, unFold = if (allUnsignedCount == 0L) {
                false
            } else {
                curItemExpanded
            }
        )
        collectUnassignUserList()
    }

    private fun collectUnassignUserList() {
        //如果当前未分配unfold，则直接获取列表信息
        if (unAssignRoomLabelItem.value.unFold || isAssignPanelShown()) {
            unassignCollectJob?.cancel()
            // cachedIn(this) scopes the cache to this job, so cancelling the job also drops the
            // cached pages; the other pagers here cache in backgroundScope.
            unassignCollectJob = backgroundScope.launch {
                // Each call replaces the previous collector. This runs only while the unassigned group
                // is expanded or the assign panel is shown.
                unAssignRoomUserPagingSource.flow.cachedIn(this).collectLatest {
                    _unAssignRoomUserPagingData.value = it
                }
            }
        }
    }

    /**
     * When no build is needed, the configs are read from the controller. Otherwise everything is
     * reset to defaults with a room count of 1, and the defaults reach preCreateState only if
     * editing is already on.
     */
    private fun initPreCreateConfigs() {
        if (!needToBeBuild()) {
            meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().configs?.let { newConfigsBytes ->
                onBoConfigsChanged(newConfigsBytes)
            }
        } else {
            _configsState.value = CreateBoConfigs()
            if (isEditing()) {
                _preCreateState.value = configsState.value
            }
            setRoomCount(1L)
        }
    }

    /**
     * 初始化room label的paging
     */
    private fun initBoRoomList() {
        // cachedIn(backgroundScope) keeps the cached pages for the life of the controller scope;
        // collectLatest replaces _roomLabelPagingData with each new generation.
        backgroundScope.launch {
            roomLabelPagingSource.flow.cachedIn(backgroundScope).collectLatest {
                _roomLabelPagingData.value = it
            }
        }
    }

    /**
     * 初始化BO状态
     */
    private fun initBoStatus() {
        _createBoStatusFlow.value = meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().roomTotal
        val status = _createBoStatusFlow.value
        val needBuild = needToBeBuild()
        Logger2.info(TAG, ",initBoStatus status==$status needToBeBuild==$needBuild")
    }

    /**
     * Reads only at status 2; at any other status the broadcast state keeps its current value.
     */
    private fun initBroadCastStatus() {
        Logger2.info(TAG, ",initBroadCastStatus createBoStatusFlow.value=${createBoStatusFlow.value.toString()}")
        if (createBoStatusFlow.value == 2) {
            val canBroadCast = meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().isHelpRequested
            Logger2.info(TAG, ",initBroadCastStatus canBroadCast=$canBroadCast")
            _broadCastStatus.value = broadCastStatus.value.copy(canBroadCastMessage = canBroadCast)
        }
    }

    /**
     * Only at status 2 is the controller's value copied in; otherwise the flag keeps its default
     * of true or its last value.
     */
    private fun initCanEditWhileStart() {
        Logger2.info(TAG, ",initCanEditWhileStart createBoStatusFlow.value=${createBoStatusFlow.value.toString()}")
        if (createBoStatusFlow.value == 2) {
            setCanEditWhileStart(meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().isOpened)
            Logger2.info(TAG, ",initCanEditWhileStart canEditWhileStart=${canEditWhileStart()}")
        }
    }

    private fun initJoinIndexIfNeeded() {
        // Read only when countdownAfterClosing is set in the reported configs and the status is 3;
        // otherwise the join index stays 0.
        if (configsState.value.countdownAfterClosing && createBoStatusFlow.value == 3) {
            setJoinIndex(meetingSdk.getConfApi().getBOApi().getControl().getJoinIndex())
        }
    }

    private fun initNeedBuildStatus() {
        setNeedToBeBuild(meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().isHostInRoom)
        Logger2.info(TAG, ",initNeedBuildStatus needToBeBuild==${needToBeBuild()}")
    }

    private fun initBOUserCount() {
        // Returns unless a build is needed or a recreate is in progress. This is why
        // onClickRecreate sets the assigned flag before calling it.
        if (!needToBeBuild() && !isBoAssignedState()) {
            return
        }
        updateCanEdit()
        updatePreCreateUserCount()
    }

    private fun initSelectedUsersStatus() {
        // Same guard as initUnassignUserCount: the status is neither 0 nor 3 and no build is
        // needed.
        if (_createBoStatusFlow.value != 0 && _createBoStatusFlow.value != 3 && !needToBeBuild()) {
            setHasSelectedUsers(meetingSdk.getConfApi().getBOApi().getData().hasSelectedUsers())
        }
    }

    private fun initSessionIdIfNeeded() {
        // Read only when the reported configs enable autoMoveJoinedIntoMainSession and the status
        // is 2; otherwise the session id stays 0.
        if (configsState.value.autoMoveJoinedIntoMainSession && createBoStatusFlow.value == 2) {
            setSessionId(meetingSdk.getConfApi().getBOApi().getControl().getSessionId())
        }
    }

    private fun initUnassignUserCount() {
        if (_createBoStatusFlow.value != 0 && _createBoStatusFlow.value != 3 && !needToBeBuild()) {
            updateUnAssignUserCount()
        }
    }

    /**
     * Each toggle below copies preCreateState with one flag flipped. Nothing is sent until
     * onClickCreate or onClickEditDone.
     */
    fun onToggleAllowAttendeeChooseRoom() {
        _preCreateState.value = preCreateState.value.copy(
            allowAttendeeChooseRoom = !preCreateState.value.allowAttendeeChooseRoom
        )
    }

    fun onToggleEnableTimer() {
        _preCreateState.value = preCreateState.value.copy(
            enableTimer = !preCreateState.value.enableTimer
        )
    }

    fun onToggleNotifyMeWhenTimeUp() {
        _preCreateState.value = preCreateState.value.copy(
            notifyMeWhenTimeUp = !preCreateState.value.notifyMeWhenTimeUp
        )
    }

    fun onToggleCountdownAfterClosing() {
        _preCreateState.value = preCreateState.value.copy(
            countdownAfterClosing = !preCreateState.value.countdownAfterClosing
        )
    }

    /**
     * Asks the controller for one room with the template name. Nothing here changes the local room
     * list; onBoRoomAdded updates it when the sink reports rooms.
     */
    fun onClickAddRoom() {
        val defaultName = getAppContext().getString(R.string.zm_txt_template_room_name_528638)
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().createRoomsByName(listOf(defaultName), true)
        checkAndHideMorePanelView()
    }

    fun onClickCancel() {
        Logger2.info(TAG, "onClickCancel")
        checkAndHideMorePanelView()
    }

    fun checkAndHideMorePanelView() {
        Logger2.info("checkAndHideMorePanelView", ",morePanelShowStatus=${isMorePanelShown()}")
        if (isMorePanelShown()) {
            setMorePanelShown(false)
        }
    }

    /**
     * Opening or closing the more panel also takes every room out of rename mode.
     */
    fun onClickMoreOption() {
        Logger2.info(TAG, ",onClickMoreOption")
        setMorePanelShown(!isMorePanelShown())
        checkAndResetRoomEdit()
    }

    /**
     * PagingData.map is lazy: the reset is applied to items as the UI collects them, not here.
     */
    fun checkAndResetRoomEdit() {
        _roomLabelPagingData.value = roomLabelPagingData.value.map {
            it.copy(isEditingName = false)
        }
    }

    /**
     * The editor starts from the SDK's configs. While editing is on, onBoConfigsChanged overwrites
     * preCreateState with each new report.
     */
    fun onClickEditConfigs() {
        setEditing(true)
        checkAndHideMorePanelView()
        _preCreateState.value = configsState.value
        _pageCurrentState.value = pageCurrentState.value.copy(showFragmentTitle = false)
    }

    /**
     * The assigned flag is set first because initBOUserCount returns early without it. The
     * room-count field is then filled from the SDK room total, and configs are re-applied when the
     * status is 1 and no build is needed.
     */
    fun onClickRecreate() {
        setBoAssignedState(true)
        _pageCurrentState.value = pageCurrentState.value.copy(showFragmentTitle = false)
        setRoomCountText(getRoomCount().toString())
        checkAndHideMorePanelView()
        applyBoConfigsIfNeeded()
        initBOUserCount()
    }

    fun getJoinIndex(): Long {
        return _joinIndex.value
    }

    fun onClickCancelRecreate() {
        setBoAssignedState(false)
        _pageCurrentState.value =
            pageCurrentState.value.copy(showFragmentTitle = true)
    }

    fun getSessionId(): Long {
        return _sessionId.value
    }

    /**
     * Sends the text currently held, then toggles the panel and clears the text.
     */
    fun onClickSendBroadcast() {
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().broadcastMessage(true, broadCastStatus.value.broadCastValue)
        _broadCastStatus.value = broadCastStatus.value.copy(
            showBroadCast = !broadCastStatus.value.showBroadCast,
            broadCastValue = ""
        )
    }

    fun canEditWhileStart(): Boolean {
        return _canEditWhileStart.value
    }

    /**
     * Expanding starts the unassigned collector through collectUnassignUserList. Folding cancels
     * nothing, so an existing collector keeps running.
     */
    fun onClickUnAssignedFold() {
        Logger2.info(TAG, ",onClickUnAssignedFold begin")
        val curItemExpanded = unAssignRoomLabelItem.value.unFold
        _unAssignRoomLabelItem.value =
            unAssignRoomLabelItem.value.copy(
                unFold = !curItemExpanded
            )
        collectUnassignUserList()
        checkAndHideMorePanelView()
    }

    /**
     * Flips the same countdownAfterClosing flag as onToggleCountdownAfterClosing.
     */
    fun onToggleEnableCountdown() {
        _preCreateState.value = preCreateState.value.copy(
            countdownAfterClosing = !preCreateState.value.countdownAfterClosing
        )
    }

    fun getCurrentRoomId(): Int {
        return _currentRoomId.value
    }

    fun onToggleAutoMoveJoinedIntoMainSession() {
        _preCreateState.value = preCreateState.value.copy(
            autoMoveJoinedIntoMainSession = !preCreateState.value.autoMoveJoinedIntoMainSession
        )
    }

    fun getPageCurrentState(): StateFlow<BoFragmentStatusItem> {
        return pageCurrentState
    }

    fun onToggleAllowPanelistChooseRoom() {
        _preCreateState.value = preCreateState.value.copy(
            allowPanelistChooseRoom = !preCreateState.value.allowPanelistChooseRoom
        )
    }

    fun onAutoMoveAssignToRoomClick() {
        _preCreateState.value = preCreateState.value.copy(
            autoMoveAssignedPanelistIntoBO = !preCreateState.value.autoMoveAssignedPanelistIntoBO
        )
    }

    fun onBackToMainAnyTimeClick() {
        _preCreateState.value = preCreateState.value.copy(
            allowReturnMainSessionAtAnyTime = !preCreateState.value.allowReturnMainSessionAtAnyTime
        )
    }

    fun hasSelectedRoom(): Boolean {
        return _hasSelectedRoomState.value
    }

    /**
     * Toggles the main-session choice. When it becomes selected while a room is chosen, that
     * room's mark is cleared and the chosen room id is reset to 0.
     */
    fun onSelectMainSession() {
        Logger2.info(TAG, ",onSelectMainSession")
        setMainSessionSelected(!isMainSessionSelected())
        if (isMainSessionSelected() && getReMoveToRoomId() != 0) {
            // the mapping is applied lazily, so the selected room id is captured before it is reset
            val selectedRoomId = getReMoveToRoomId()
            val pagingData = roomLabelPagingData.value.map {
                if (it.roomId == selectedRoomId) {
                    it.copy(isBeSelectedMoveTo = false)
                } else {
                    it
                }
            }
            setReMoveToRoomId(0)
            _roomLabelPagingData.value = pagingData
        }
        // Example: main session selected with room id 0 gives true; deselecting the main session
        // with room id 0 gives false.
        setHasSelectedRoom(getReMoveToRoomId() != 0 || isMainSessionSelected())
    }

    fun hasSelectedUsers(): Boolean {
        return _hasSelectedUsersState.value
    }

    fun onToggleUserConfigMaxRoomUserLimits() {
        _preCreateState.value = preCreateState.value.copy(
            enableUserConfigMaxRoomUserLimits = !preCreateState.value.enableUserConfigMaxRoomUserLimits
        )
    }

    fun getRoomCountText(): String {
        return _roomCountState.value
    }

    fun onToggleBroadcastPanel() {
        _broadCastStatus.value = broadCastStatus.value.copy(
            showBroadCast = !broadCastStatus.value.showBroadCast
        )
    }

    /**
     * In pre-create mode the page is marked for dismissal before the stop request is sent.
     */
    fun onClickStop() {
        if (isPreCreateBo()) {
            _pageCurrentState.value = pageCurrentState.value.copy(dismissFragment = true)
        }
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().stop()
    }

    fun getPreCreateState(): StateFlow<CreateBoConfigs> {
        return preCreateState
    }

    /**
     * An active recreate is cancelled first, so the title returns before the configs are saved.
     */
    fun onClickCreate() {
        if (isBoAssignedState()) {
            onClickCancelRecreate()
        }
        val defaultRoomName = getAppContext().getString(R.string.zm_txt_template_room_name_528638)
        // Parse rule: "" gives null and then 1, "0" gives 0 and then 1, and "5" gives 5.
        // onPreCreateRoomCountChange has already capped the text at 200.
        val roomCount = if (getRoomCountText().toLongOrNull() ?: 1L != 0L) getRoomCountText().toLongOrNull() ?: 1L else 1L
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().saveConfigs(
            ZmBOProtoUtils.encodePreCreateConfigs(
                roomCount, defaultRoomName, preCreateState.value
            )
        )
        // The fragment is hidden, not dismissed; onBoRoomAdded switches HIDE back to SHOW when
        // rooms arrive.
        _pageCurrentState.value =
            pageCurrentState.value.copy(hideFragment = ZmBOFragmentHideEnum.HIDE)
    }

    fun isMorePanelShown(): Boolean {
        return _morePanelShowStatus.value
    }

    fun onClickStart() {
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().start()
    }

    fun getMoveToRoomPagingData(): StateFlow<PagingData<ZmMoveToRoomItem>> {
        return moveToRoomPagingData
    }

    /**
     * Clears dismissal and puts hiding back to DEFAULT; onClear calls it so a later onPrepare
     * starts visible.
     */
    fun resetPageHideStatus() {
        _pageCurrentState.value =
            pageCurrentState.value.copy(dismissFragment = false, hideFragment = ZmBOFragmentHideEnum.DEFAULT)
    }

    fun getBroadCastStatus(): StateFlow<BroadCastStatus> {
        return broadCastStatus
    }

    fun needToBeBuild(): Boolean {
        return _needToBeBuildState.value
    }

    fun isEnableCreateBo(): Boolean {
        return _canEditState.value
    }

    fun preCreateUserCount(): Long {
        return _preCreateUserCountState.value
    }

    fun getRoomCount(): Long {
        return _loadedRoomCountState.value
    }

    fun getRoomLabelPagingData(): StateFlow<PagingData<ZmRoomLabelItem>> {
        return roomLabelPagingData
    }

    fun getReAssignRoomItem(): StateFlow<ZmRoomLabelItem> {
        return reAssignRoomItem
    }

    fun isAssignPanelShown(): Boolean {
        return _assignPanelShownState.value
    }

    fun isEditing(): Boolean {
        return _isEditing.value
    }

    fun isBoAssignedState(): Boolean {
        return _boAssignedState.value
    }

    fun getReAssignRoomUserItem(): StateFlow<ZmRoomUserItem> {
        return reAssignRoomUserItem
    }

    fun isNeedMoveToPanel(): Boolean {
        return _need_move_to_panel.value
    }

    fun getUnAssignRoomUserPagingData(): StateFlow<PagingData<ZmRoomUserItem>> {
        return unAssignRoomUserPagingData
    }

    fun getUnAssignRoomLabelItem(): StateFlow<UnAssignRoomLabelItem> {
        return unAssignRoomLabelItem
    }

    fun getConfigsState(): StateFlow<CreateBoConfigs> {
        return configsState
    }

    fun setBoAssignedState(boolean: Boolean) {
        _boAssignedState.value = boolean
    }

    fun setNeedBuild(needBuild: Boolean) {
        _needBuildState.value = needBuild
    }

    fun isPreCreateBo(): Boolean {
        return _preCreateBoState.value
    }

    fun isMainSessionSelected(): Boolean {
        return _isMainSessionSelected.value
    }

    fun isNeedBuild(): Boolean {
        return _needBuildState.value
    }

    private fun setLoadedPageRooms(i: Int) {
        _loadedPageRooms.value = i
    }

    fun setJoinIndex(long: Long) {
        _joinIndex.value = long
    }

    fun setSessionId(long: Long) {
        _sessionId.value = long
    }

    fun setPreCreateUserCount(long: Long) {
        _preCreateUserCountState.value = long
    }

    fun setRoomCount(long: Long) {
        _loadedRoomCountState.value = long
    }

    fun setHasSelectedUsers(boolean: Boolean) {
        _hasSelectedUsersState.value = boolean
    }

    fun setRoomCountText(text: String) {
        _roomCountState.value = text
    }

    fun setMorePanelShown(show: Boolean) {
        _morePanelShowStatus.value = show
    }

    fun setNeedToBeBuild(boolean: Boolean) {
        _needToBeBuildState.value = boolean
    }

    fun setEnableCreateBo(boolean: Boolean) {
        _canEditState.value = boolean
    }

    fun setAssignPanelShown(boolean: Boolean) {
        _assignPanelShownState.value = boolean
    }

    // 进入预建bo分组编辑模式
    fun setEditing(boolean: Boolean) {
        _isEditing.value = boolean
    }

    fun setNeedMoveToPanel(need: Boolean) {
        _need_move_to_panel.value = need
    }

    /**
     * roomIds is turned into a map only for lookup. Matching rows are replaced by copy(), and all
     * other rows are passed through as they are.
     */
    private fun onRoomUserCountChange(roomIds: IntArray) {
        Logger2.info(TAG, ",onRoomUserCountChange roomIds=$roomIds")
        val roomIdMap = roomIds.associateWith { it }
        val pagingData = roomLabelPagingData.value.map {
            if (roomIdMap.containsKey(it.roomId)) {
                it.copy()
            } else {
                it
            }
        }
        _roomLabelPagingData.value = pagingData
    }

    /**
     * Examples: moving to 0 dismisses the page and returns without storing the status. 1→2 resets
     * the page and reads the session id. 2→3 re-reads the pre-create flag and the join index, then
     * resets. Any other transition only stores the status and re-reads the status-2 values.
     */
    private fun onBoStatusChanged(oldStatus: Int, newStatus: Int) {
        Logger2.info(TAG, ",onBoStatusChanged oldStatus==$oldStatus newStatus==$newStatus")
        setSessionId(0L)
        setJoinIndex(0L)
        if (newStatus == 0) {
            _pageCurrentState.value = pageCurrentState.value.copy(dismissFragment = true)
            return
        }
        if (oldStatus == 1 && newStatus == 2) {
            resetBoState()
            setSessionId(meetingSdk.getConfApi().getBOApi().getControl().getSessionId())
        }
        if (oldStatus == 2 && newStatus == 3) {
            setPreCreateBo(CreateBoUtils.isPreCreateBo())
            setJoinIndex(meetingSdk.getConfApi().getBOApi().getControl().getJoinIndex())
            resetBoState()
        }
        _createBoStatusFlow.value = newStatus
        initBroadCastStatus()
        initCanEditWhileStart()
    }

    /**
     * Decodes the SDK bytes into configsState and mirrors them into preCreateState only while
     * editing, so an open editor follows the reported settings.
     */
    private fun onBoConfigsChanged(newConfigsBytes: ByteArray) {
        _configsState.value = ZmBOProtoUtils.getBoConfigsFromProto(newConfigsBytes)
        Logger2.info(TAG, "onBoConfigsChanged=${configsState.value.toString()}")
        if (isEditing()) {
            _preCreateState.value = configsState.value
        }
    }

    /**
     * FIRST gives attendeeMode 1 with attendee room choice off; any other option gives mode 2 with
     * room choice on. updateCanEdit then re-derives the create flag, for example panelistMode 1
     * with attendeeMode 2 gives false when attendees are included.
     */
    fun onPreCreateAttendeeModeChange(selectIndex: ZmPreCreateRadioEnum) {
        val value = preCreateState.value
        _preCreateState.value = value.copy(
            attendeeMode = when (selectIndex) {
                ZmPreCreateRadioEnum.FIRST -> 1
                else -> 2
            },
            allowAttendeeChooseRoom = when (selectIndex) {
                ZmPreCreateRadioEnum.FIRST -> false
                else -> true
            }
        )
        updateCanEdit()
    }

    /**
     * Drops the removed rows from the list and drops those rooms' cached user flows. Unlike
     * onClear, the dropped flows are not emptied first.
     */
    private fun onRoomRemoved(roomIds: IntArray) {
        _roomLabelPagingData.value = roomLabelPagingData.value.filter { !roomIds.contains(it.roomId) }
        roomUsersPagingDataMap.keys.removeAll(roomIds.toSet())
    }

    /**
     * Only rooms whose users are cached are patched. Rows are replaced by joinIndex, users not
     * loaded are ignored, and no new rows are added.
     */
    private fun onBoRoomUserModified(roomId: Long, modifiedUsers: List<ZmRoomUserItem>) {
        if (modifiedUsers.isEmpty()) return
        Logger2.info(TAG, ",onBoRoomUserModified begin")
        val roomIdInt = roomId.toInt()
        val targetRoomPager = roomUsersPagingDataMap[roomIdInt] ?: return
        val userMap = modifiedUsers.associateBy { it.joinIndex }
        val pagingData = targetRoomPager.value.map { pagingData ->
            val zmRoomUserItem = userMap.get(pagingData.joinIndex)
                ?: return@map pagingData
            zmRoomUserItem
        }
        // The map is looked up again, so a room removed in the meantime is skipped.
        roomUsersPagingDataMap[roomIdInt]?.value = pagingData
    }

    fun setCurrentRoomId(i: Int) {
        _currentRoomId.value = i
    }

    fun setPreCreateBo(boolean: Boolean) {
        _preCreateBoState.value = boolean
    }

    fun updateLoadedRoomCount(loadRoomCount: Int) {
        setLoadedPageRooms(loadRoomCount)
    }

    /**
     * Losing control dismisses the page; gaining control changes nothing.
     */
    private fun onControlChanged(newCanControl: Boolean) {
        Logger2.info(TAG, ",onControlChanged newCanControl=$newCanControl")
        if (!newCanControl) {
            _pageCurrentState.value =
                pageCurrentState.value.copy(dismissFragment = true)
        }
    }

    /**
     * FIRST gives panelistMode 1, and any other option gives 2. Panelist room choice is off for
     * FIRST and SECOND and on for any other option, so SECOND gives mode 2 with choice off.
     */
    fun onPreCreatePanelistModeChange(selectIndex: ZmPreCreateRadioEnum) {
        val value = preCreateState.value
        _preCreateState.value = value.copy(
            panelistMode = when (selectIndex) {
                ZmPreCreateRadioEnum.FIRST -> 1
                else -> 2
            },
            allowPanelistChooseRoom = when (selectIndex) {
                ZmPreCreateRadioEnum.FIRST, ZmPreCreateRadioEnum.SECOND -> false
                else -> true
            }
        )
        updateCanEdit()
    }

    fun onBroadcastMessageChange(value: String) {
        _broadCastStatus.value = broadCastStatus.value.copy(
            broadCastValue = value
        )
    }

    /**
     * PagingData.from holds a fixed list with no paging source behind it, so the room list holds
     * exactly newRooms until a Pager collector replaces it.
     */
    private fun refreshRoomsPagingData(newRooms: List<ZmRoomLabelItem>) {
        Logger2.info(TAG, ",refreshRoomsPagingData ")
        _roomLabelPagingData.value = PagingData.from(newRooms)
    }

    fun onClickCancelEdit(roomId: Int) {
        _roomLabelPagingData.value = roomLabelPagingData.value.map {
            if (it.roomId == roomId) {
                it.copy(isEditingName = false)
            } else {
                it
            }
        }
        checkAndHideMorePanelView()
    }

    /**
     * Returns after closing the more panel when there are no unassigned users. The panel flag is
     * set before collectUnassignUserList so that the unassigned list loads even while its group is
     * folded.
     */
    fun onClickRoomAssign(room: ZmRoomLabelItem) {
        Logger2.info(TAG, ",onClickRoomAssign room=${room.roomId}")
        checkAndHideMorePanelView()
        if (unAssignRoomLabelItem.value.userCount == 0L) return
        _reAssignUserJoinIndex.value.clear()
        setHasSelectedUsers(false)
        setAssignPanelShown(true)
        _reAssignRoomItem.value = room
        collectUnassignUserList()
        _pageCurrentState.value = pageCurrentState.value.copy(showFragmentTitle = false)
    }

    /**
     * An existing flow is reused so collectors that already hold it receive the new list;
     * otherwise a flow is created for the room.
     */
    internal fun refreshRoomUserPagingData(roomId: Int, newItems: List<ZmRoomUserItem>) {
        Logger2.info(TAG, ",refreshRoomUserPagingData newItems=$newItems")
        val flow = roomUsersPagingDataMap[roomId]
        if (flow != null) {
            flow.value = PagingData.from(newItems)
        } else {
            roomUsersPagingDataMap[roomId] = MutableStateFlow(PagingData.from(newItems))
        }
    }

    fun setCanEditWhileStart(boolean: Boolean) {
        _canEditWhileStart.value = boolean
    }

    /**
     *  @param newName  要改成的新名字
     */
    fun onNameChanged(roomId: Int, newName: String) {
        Logger2.info(TAG, ",onNameChanged newName==$newName roomId=$roomId")
        _roomLabelPagingData.value = roomLabelPagingData.value.map {
            if (it.roomId == roomId) {
                it.copy(editingName = newName)
            } else {
                it
            }
        }
    }

    fun setHasSelectedRoom(boolean: Boolean) {
        _hasSelectedRoomState.value = boolean
    }

    private fun setReMoveToRoomId(i: Int) {
        _reMoveToRoomId.value = i
    }

    /**
     * Joins an open room from its row; by default the same join request onClickJoinCurrentRoom sends.
     */
    var launchJoinBOAction: ((Int) -> Unit)? = { roomId -> onClickJoinCurrentRoom(ZmRoomLabelItem(roomId = roomId)) }

    /**
     * The join is requested first, then the page is dismissed.
     */
    fun onClickJoinCurrentRoom(room: ZmRoomLabelItem) {
        Logger2.info(TAG, ",onClickJoinCurrentRoom room=${room.roomId}")
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().joinBO(room.roomId.toLong())
        _pageCurrentState.value = pageCurrentState.value.copy(dismissFragment = true)
    }

    /**
     * Matching rows are replaced whole by the decoded items, so their UI fields such as unFold
     * come from the decoded item rather than the old row.
     */
    private fun onBoRoomModified(roomItems: List<ZmRoomLabelItem>) {
        Logger2.info(TAG, ",onRoomModified begin")
        val roomItemMap = roomItems.associateBy { it.roomId }
        _roomLabelPagingData.value = roomLabelPagingData.value.map { pagingData ->
            val zmRoomLabelItem = roomItemMap.get(pagingData.roomId)
                ?: return@map pagingData
            zmRoomLabelItem
        }
    }

    /**
     * Users are assigned only when needAssign is true and at least one user is selected. The
     * panel, the target room and the selection are reset in every case.
     */
    fun onClickAssignToRoomDone(needAssign: Boolean) {
        Logger2.info(TAG, ",onClickAssignToRoomDone needAssign=$needAssign")
        if (needAssign) {
            Logger2.info(TAG, ",onClickAssignToRoomDone reAssignUserJoinIndex.isEmpty=${_reAssignUserJoinIndex.value.isEmpty()}")
            if (_reAssignUserJoinIndex.value.isNotEmpty()) {
                meetingSdk.getSdkContainer().breakout.getBreakoutRoomController()
                    .assignUsersToRoom(_reAssignUserJoinIndex.value.toList(), reAssignRoomItem.value.roomId)
            }
        }
        setAssignPanelShown(false)
        _reAssignRoomItem.value = ZmRoomLabelItem()
        _reAssignUserJoinIndex.value.clear()
        setHasSelectedUsers(false)
        _pageCurrentState.value = pageCurrentState.value.copy(showFragmentTitle = true)
    }

    /**
     * The move-to list for this user and the user's current room is started before the panel is
     * marked shown.
     */
    fun onClickReAssign(roomUserItem: ZmRoomUserItem) {
        Logger2.info(TAG, ",oncClickReAssign roomUserItem=${roomUserItem}")
        getMoveToRoomListPagingData(roomUserItem.joinIndex, roomUserItem.currentInRoomId)
        setNeedMoveToPanel(true)
        _reAssignRoomUserItem.value = roomUserItem
        _pageCurrentState.value = pageCurrentState.value.copy(showFragmentTitle = false)
        checkAndHideMorePanelView()
    }

    /**
     * Builds a new Pager for this user on every call and launches its collector in
     * backgroundScope. No earlier collector is cancelled here. The shared StateFlow is returned
     * rather than the pager's own flow.
     */
    fun getMoveToRoomListPagingData(movedUserJoinIndex: Long, currentRoomId: Int): Flow<PagingData<ZmMoveToRoomItem>> {
        Logger2.info(TAG, ",getMoveToRoomListPagingData ")
        val pager = Pager(
            PagingConfig(pageSize = pageSize),
            initialKey = null,
            pagingSourceFactory = {
                ZmBoMoveToRoomPagingSource(pageSize, movedUserJoinIndex, currentRoomId)
            }
        )
        backgroundScope.launch {
            pager.flow.cachedIn(backgroundScope).collectLatest {
                _moveToRoomPagingData.value = it
            }
        }
        return moveToRoomPagingData
    }

    /**
     * Tapping the chosen room again clears the choice; tapping another room chooses it and clears
     * the main-session choice. Example: with room 4 chosen, tapping 4 gives 0 and tapping 7 gives
     * 7.
     */
    fun onMoveToRoomSelectChanged(zmRoomLabelItem: ZmMoveToRoomItem) {
        Logger2.info(TAG, ",onMoveToRoomSelectChanged zmRoomLabelItem=${zmRoomLabelItem.roomName} zmRoomUserItem.roomId=${zmRoomLabelItem.roomId}")
        if (zmRoomLabelItem.roomId == getReMoveToRoomId()) {
            setReMoveToRoomId(0)
        } else {
            setReMoveToRoomId(zmRoomLabelItem.roomId)
            setMainSessionSelected(false)
        }
        setHasSelectedRoom(getReMoveToRoomId() != 0 || isMainSessionSelected())
        // The lambda reads getReMoveToRoomId when items are collected, so the mark always follows
        // the current choice rather than the value at this call.
        val pagingData = moveToRoomPagingData.value.map {
            if (it.roomId == getReMoveToRoomId()) {
                it.copy(isSelectedMoveTo = true)
            } else {
                it.copy(isSelectedMoveTo = false)
            }
        }
        _moveToRoomPagingData.value = pagingData
        Logger2.info(TAG, ",onMoveToRoomSelectChanged reMoveToRoomId=${getReMoveToRoomId()} hasSelectedRoom=${hasSelectedRoom()}")
    }

    /**
     * FIRST includes attendees and keeps their room-choice flag; any other option excludes them
     * and turns that flag off. The count is re-read afterwards because the query takes
     * containAttendee.
     */
    fun onPreCreateIncludeAttendeeChange(selectIndex: ZmPreCreateRadioEnum) {
        Logger2.info(TAG, ",onPreCreateIncludeAttendeeChange selectIndex==$selectIndex")
        val attendee = selectIndex == ZmPreCreateRadioEnum.FIRST
        val value = preCreateState.value
        val allowAttendeeChooseRoom = value.allowAttendeeChooseRoom
        _preCreateState.value = value.copy(
            containAttendee = attendee,
            allowAttendeeChooseRoom = if (selectIndex == ZmPreCreateRadioEnum.FIRST) allowAttendeeChooseRoom else false
        )
        updateCanEdit()
        updatePreCreateUserCount()
    }

    /**
     * HIDE becomes SHOW before the empty check, so even an empty report shows the page again.
     */
    private fun onBoRoomAdded(roomItems: List<ZmRoomLabelItem>) {
        Logger2.info(TAG, ",onBoRoomAdded begin")
        if (pageCurrentState.value.hideFragment == ZmBOFragmentHideEnum.HIDE) {
            _pageCurrentState.value =
                pageCurrentState.value.copy(hideFragment = ZmBOFragmentHideEnum.SHOW)
        }
        if (roomItems.isEmpty()) return
        // Only logged; for example, 30 loaded rooms gives 30/25 + 1 = 2.
        val currentPage = (getLoadedRoomCount() / pageSize) + 1
        Logger2.info(
            TAG,
            ", loadedRoomCount=${getLoadedRoomCount()} currentPage=${currentPage} roomCount=${getRoomCount()}"
        )
        // When more than one room arrives, a new collector is started on the room pager, and its
        // fresh pages replace the list.
        if (roomItems.size > 1) {
            backgroundScope.launch {
                roomLabelPagingSource.flow.cachedIn(backgroundScope).collectLatest {
                    _roomLabelPagingData.value = it
                }
            }
            return
        }
        // A single room refetches every room only when the loaded rows reach the last page size of
        // the total. Example: total 30 with 10 loaded gives 10 > 5, so refetch; total 100 with 25
        // loaded gives 25 > 75, so nothing happens.
        if (getLoadedRoomCount() > (getRoomCount() - pageSize)) {
            val bs = meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus()
                .getRoomPage(1, getRoomCount().toInt())
            if (bs != null) {
                ZmBOProtoUtils.decodeRoomListFromProto(bs)?.let {
                    refreshRoomsPagingData(it)
                }
            }
        }
    }

    /**
     *  @param roomId     变化用户所在的 Room id
     */
    private fun boRoomUserAdded(roomId: Long) {
        // Only rooms whose user list is already cached get a fresh Pager; other rooms load when
        // they are first requested.
        Logger2.info(TAG, ",boRoomUserAdded begin roomId=$roomId")
        val roomIdInt = roomId.toInt()
        if (roomUsersPagingDataMap[roomIdInt] != null) {
            Logger2.info(TAG, ",boRoomUserAdded getRoomUsersPagingData")
            getRoomUsersPagingData(roomIdInt)
        }
        Logger2.info(TAG, ",boRoomUserAdded end")
    }

    fun onClickRename(roomItem: ZmRoomLabelItem) {
        Logger2.info(TAG, ",onClickRename roomItem==$roomItem")
        // The clicked room enters edit mode with its current name filled in; every other room
        // leaves edit mode.
        val renameMapper = RenameMapper(roomItem, this)
        _roomLabelPagingData.value = roomLabelPagingData.value.map { renameMapper(it) }
        checkAndHideMorePanelView()
    }

    /**
     * Toggles the user's joinIndex in the selection, then re-maps the unassigned list so each
     * row's isAssignSelected matches the selection.
     */
    fun onRoomUserSelectChanged(zmRoomUserItem: ZmRoomUserItem) {
        Logger2.info(
            TAG,
            ",onRoomUserSelectChanged zmRoomUserItem=${zmRoomUserItem.userName} zmRoomUserItem.joinIndex=${zmRoomUserItem.joinIndex}"
        )
        if (_reAssignUserJoinIndex.value.contains(zmRoomUserItem.joinIndex)) {
            _reAssignUserJoinIndex.value.remove(zmRoomUserItem.joinIndex)
        } else {
            _reAssignUserJoinIndex.value.add(zmRoomUserItem.joinIndex)
        }
        setHasSelectedUsers(_reAssignUserJoinIndex.value.isNotEmpty())
        val value = _reAssignUserJoinIndex.value
        val hasSelected = hasSelectedUsers()
        Logger2.info(TAG, ",onRoomUserSelectChanged reAssignUserJoinIndex=$value hasSelectedUsers=$hasSelected")
        // The lambda reads the mutable selection list when items are collected, so later toggles
        // also show in this mapping.
        val pagingData = unAssignRoomUserPagingData.value.map {
            if (_reAssignUserJoinIndex.value.contains(it.joinIndex)) {
                it.copy(isAssignSelected = true)
            } else {
                it.copy(isAssignSelected = false)
            }
        }
        _unAssignRoomUserPagingData.value = pagingData
    }

    /**
     * With the main session chosen, the user is sent through moveUsers; otherwise the user is
     * assigned to the chosen room id. Every selection is then reset.
     */
    fun onClickMoveToRoomDone(needMove: Boolean) {
        val moveUserJoinIndex = reAssignRoomUserItem.value.joinIndex
        Logger2.info(TAG, ",onClickMoveToRoomDone needMove=$needMove joinIndex=$moveUserJoinIndex isMainSessionSelected=${isMainSessionSelected()}")
        if (needMove) {
            if (isMainSessionSelected()) {
                meetingSdk.getSdkContainer().breakout.getBreakoutRoomController()
                    .moveUsers(arrayListOf(moveUserJoinIndex), false, true)
            } else {
                meetingSdk.getSdkContainer().breakout.getBreakoutRoomController()
                    .assignUsersToRoom(arrayListOf(moveUserJoinIndex), getReMoveToRoomId())
            }
        }
        // Captured before the reset below, because the lazy map runs after setReMoveToRoomId(0).
        val selectedRoomId = getReMoveToRoomId()
        _roomLabelPagingData.value = roomLabelPagingData.value.map { pagingData ->
            if (pagingData.roomId == selectedRoomId) {
                pagingData.copy(isBeSelectedMoveTo = false)
            } else {
                pagingData
            }
        }
        setNeedMoveToPanel(false)
        _reAssignRoomUserItem.value = ZmRoomUserItem()
        setMainSessionSelected(false)
        setReMoveToRoomId(0)
        setHasSelectedRoom(false)
        _pageCurrentState.value = pageCurrentState.value.copy(showFragmentTitle = true)
    }

    private fun onBoRoomCountChange(roomCount: Long) {
        setRoomCount(roomCount)
    }

    /**
     * Examples: "" stays empty, "abc" gives "1", "350" gives "200", and "0" stays "0", which
     * onClickCreate later treats as 1.
     */
    fun onPreCreateRoomCountChange(inputCount: String) {
        Logger2.info(TAG, ",onPreCreateRoomCountChange inputCount==$inputCount")
        if (StringUtils.isEmptyOrNull(inputCount)) {
            setRoomCountText(inputCount)
        } else {
            val count = inputCount.toIntOrNull() ?: defaultRoomCount
            val finalCount = if (count > maxRoomCount) maxRoomCount else count
            setRoomCountText(finalCount.toString())
        }
    }

    /**
     * Non-empty input must parse as an Int, since toInt throws NumberFormatException otherwise.
     * Examples: "0" gives "1", "600" gives "500", and "" is kept empty.
     */
    fun onRoomUserLimitChange(roomUserNum: String) {
        if (roomUserNum.length > 0) {
            val inputUserConfigMaxRoomUserLimits =
                if (roomUserNum.toInt() <= 500) {
                    roomUserNum.toInt().let {
                        if (it == 0) {
                            1
                        } else {
                            it
                        }
                    }
                } else {
                    500
                }
            _preCreateState.value = preCreateState.value.copy(
                inputUserConfigMaxRoomUserLimits = inputUserConfigMaxRoomUserLimits.toString(),
            )
        } else {
            _preCreateState.value = preCreateState.value.copy(
                inputUserConfigMaxRoomUserLimits = roomUserNum
            )
        }
    }

    /**
     * 删除房间的缓存数据
     */
    private fun removeRoomCache(roomId: Int) {
        roomUsersPagingDataMap.remove(roomId)
    }

    fun setMainSessionSelected(it: Boolean) {
        _isMainSessionSelected.value = it
    }

    /**
     * Flips only the clicked room's fold state and takes it out of rename mode.
     */
    fun onClickFold(room: ZmRoomLabelItem) {
        Logger2.info(TAG, ",onClickFold roomId==${room.roomId}")
        _roomLabelPagingData.value = roomLabelPagingData.value.map { pagingData ->
            if (pagingData.roomId == room.roomId) {
                pagingData.copy(unFold = !pagingData.unFold, isEditingName = false)
            } else {
                pagingData
            }
        }
        checkAndHideMorePanelView()
    }

    /**
     * Same rule as onRoomUserLimitChange but capped at 10000 and keeping 0: "12000" gives "10000"
     * and "0" stays "0". Non-numeric input throws.
     */
    fun onTimerMinutesChange(time: String) {
        if (time.length > 0) {
            val inputMinutesForTimer = if (time.toInt() <= 10000) {
                time.toInt()
            } else {
                10000
            }
            _preCreateState.value = preCreateState.value.copy(
                inputMinutesForTimer = inputMinutesForTimer.toString(),
            )
        } else {
            _preCreateState.value = preCreateState.value.copy(
                inputMinutesForTimer = time
            )
        }
    }

    private fun refreshUnassignUsersPagingData(newRoomUserItem: List<ZmRoomUserItem>) {
        Logger2.info(TAG, ",refreshRoomsPagingData ")
        _unAssignRoomUserPagingData.value = PagingData.from(newRoomUserItem)
    }

    /**
     * Only the request is sent here; the list changes when onBORoomRemoved reports the removed
     * ids.
     */
    fun onClickRemove(roomId: Int) {
        Logger2.info(TAG, ",onClickRemove roomId=$roomId")
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().removeBreakoutRooms(listOf(roomId))
        checkAndHideMorePanelView()
    }

    /**
     * Same parsing and 10000 cap as onTimerMinutesChange.
     */
    fun onCountdownSecondsChange(time: String) {
        if (time.length > 0) {
            val inputSecondsForCountdown = if (time.toInt() <= 10000) {
                time.toInt()
            } else {
                10000
            }
            _preCreateState.value = preCreateState.value.copy(
                inputSecondsForCountdown = inputSecondsForCountdown.toString(),
            )
        } else {
            _preCreateState.value = preCreateState.value.copy(
                inputSecondsForCountdown = time
            )
        }
    }

    /**
     * getOrPut keeps one flow per room, so repeated calls return the same instance. Each call
     * still builds a new Pager and launches its own collector. The collector writes through a map
     * lookup, so emissions after the room's entry is removed are dropped.
     */
    fun getRoomUsersPagingData(roomId: Int): Flow<PagingData<ZmRoomUserItem>> {
        Logger2.info(TAG, ",getRoomUsersPagingData ")
        val flow = roomUsersPagingDataMap.getOrPut(roomId) {
            MutableStateFlow(PagingData.empty())
        }
        val pager = Pager(
            PagingConfig(pageSize = pageSize),
            initialKey = null,
            pagingSourceFactory = {
                RoomUsersPagingSource(false, roomId)
            }
        )
        backgroundScope.launch {
            pager.flow.cachedIn(backgroundScope).collectLatest {
                roomUsersPagingDataMap[roomId]?.value = it
            }
        }
        return flow
    }

    /**
     * Sends the text stored by onNameChanged.
     */
    fun onClickRenameDone(roomItem: ZmRoomLabelItem) {
        Logger2.info(TAG, ",onClickRenameDone roomItem==$roomItem")
        renameRoom(roomItem.roomId, roomItem.editingName)
    }

    /**
     * The configs go out through encodeConfigs, unlike onClickCreate's encodePreCreateConfigs.
     * Editing ends either way, and configsState changes only when the SDK reports new configs.
     */
    fun onClickEditDone(needPush: Boolean) {
        if (needPush) {
            meetingSdk.getSdkContainer().breakout.getBreakoutRoomController()
                .applyConfigs(ZmBOProtoUtils.encodeConfigs(preCreateState.value))
        }
        setEditing(false)
        _pageCurrentState.value =
            pageCurrentState.value.copy(showFragmentTitle = true)
    }

    /**
     * Whether some of the started rooms have been stopped (the status query's stopped-rooms flag).
     */
    fun isHasStoppedRooms(): Boolean {
        return meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().hasStoppedRooms()
    }

    /**
     * Whether the local user is in a breakout meeting (the status query's in-BO-meeting flag).
     */
    fun isInBORoom(): Boolean {
        return meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().isLocked
    }

    /**
     * Seconds left on the breakout timer, as the controller's remaining-timer query reports them.
     */
    fun closeCountdownSeconds(): Long {
        return meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().lastRoomId
    }

    /**
     * Seconds left until the breakouts stop after closing, as the remaining-stop query reports them.
     */
    fun remainingCloseSeconds(): Long {
        return meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().startTime
    }

    /**
     * Single-user form of the assign call; the local lists change only through sink callbacks.
     */
    fun assignUserToRoom(userId: Long, roomId: Int) {
        Logger2.info(TAG, ",assignUserToRoom userId=$userId roomId=$roomId")
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().assignUsersToRoom(listOf(userId), roomId)
    }

    /**
     * The assignment to oldRoomId is removed before the user is assigned to roomId.
     */
    fun reassignUserToRoom(userId: Long, roomId: Int, oldRoomId: Int) {
        Logger2.info(TAG, ",reassignUserToRoom userId=$userId roomId=$roomId oldRoomId=$oldRoomId")
        val boController = meetingSdk.getSdkContainer().breakout.getBreakoutRoomController()
        boController.unassignUsersFromRoom(listOf(userId), oldRoomId)
        boController.assignUsersToRoom(listOf(userId), roomId)
    }

    fun removeUserFromRoom(userId: Long, roomId: Int) {
        Logger2.info(TAG, ",removeUserFromRoom userId=$userId roomId=$roomId")
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().unassignUsersFromRoom(listOf(userId), roomId)
    }

    /**
     * Assigns every unassigned user to the room; the unassigned list is read as the unassigned pager reads it.
     */
    fun moveAllToRoom(roomId: Int) {
        // The unassigned total is used as the page size of page 1, so a single query returns every
        // unassigned user. A count of 0 or fewer, or an empty result, sends nothing.
        val count = unAssignRoomLabelItem.value.userCount.toInt()
        Logger2.info(TAG, ",moveAllToRoom roomId=$roomId count=$count")
        if (count <= 0) return
        val data = meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().getUnassignedRoomPage(true, 0, 1, count)
        val users = ZmBOProtoUtils.decodeRoomUsersListFromProto(data).map { it.joinIndex }
        if (users.isNotEmpty()) {
            meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().assignUsersToRoom(users, roomId)
        }
    }

    /**
     * Moves a user between open rooms the way onClickMoveToRoomDone moves a user to a chosen room;
     * a move to the room the user is already in sends nothing.
     */
    fun moveUserToRoom(userId: Long, roomId: Int, fromRoomId: Int) {
        Logger2.info(TAG, ",moveUserToRoom userId=$userId roomId=$roomId fromRoomId=$fromRoomId")
        if (roomId == fromRoomId) return
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController().assignUsersToRoom(arrayListOf(userId), roomId)
    }

    /**
     * A room's delete starts: any room left in rename mode leaves it, as before the more panel opens.
     */
    fun onDeleteRoomStart() {
        Logger2.info(TAG, ",onDeleteRoomStart")
        checkAndResetRoomEdit()
    }

    /**
     * The delete confirmation is shown: the more panel is hidden, as for the other room actions.
     */
    fun onDeleteRoomDialogShow() {
        Logger2.info(TAG, ",onDeleteRoomDialogShow")
        checkAndHideMorePanelView()
    }

    /**
     * A room row's move: the unassigned users move into that room, as the pre-open row's assign
     * button moves them.
     */
    fun onRoomMoveClick(room: ZmRoomLabelItem) {
        Logger2.info(TAG, ",onRoomMoveClick room=${room.roomId}")
        checkAndHideMorePanelView()
        moveAllToRoom(room.roomId)
    }

    /**
     * A room row's new-room action adds one more room with the template name, as the add-room
     * option does.
     */
    fun onRoomCreateClick(room: ZmRoomLabelItem) {
        // The clicked room is only logged; the new room always gets the template name.
        Logger2.info(TAG, ",onRoomCreateClick room=${room.roomId}")
        onClickAddRoom()
    }

    /**
     * Renames the room to name: the room leaves rename mode, and the name is sent.
     */
    fun renameRoom(roomId: Int, name: String) {
        // The room leaves rename mode even when nothing is sent. Whitespace only decides
        // blankness: "   " sends nothing, while " A B " is sent as typed, spaces included.
        _roomLabelPagingData.value = roomLabelPagingData.value.map { pagingData ->
            if (pagingData.roomId == roomId) {
                pagingData.copy(isEditingName = false)
            } else {
                pagingData
            }
        }
        val regex = "\\s".toRegex()
        val emptyCharacterHandled = name.replace(regex, "")
        if (StringUtils.isEmptyOrNull(emptyCharacterHandled)) return
        Logger2.info(TAG, ",renameRoom roomId=$roomId name==$name")
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController()
            .renameRoom(roomId.toLong(), name, false)
    }

    /**
     * Copies a room: a new room is created with the copied room's name, read from the room pages.
     * A room that is not found sends nothing.
     */
    fun onRoomCopyClick(roomId: Int) {
        // Fetches every room as one page sized by the room total; a total of 0 returns early. The
        // copy keeps the source room's isTemplateName flag along with its name.
        Logger2.info(TAG, ",onRoomCopyClick roomId=$roomId")
        checkAndHideMorePanelView()
        val count = getRoomCount().toInt()
        if (count <= 0) return
        val data = meetingSdk.getSdkContainer().breakout.getBreakoutRoomStatus().getRoomPage(1, count)
        val room = ZmBOProtoUtils.decodeRoomListFromProto(data).firstOrNull { it.roomId == roomId } ?: return
        meetingSdk.getSdkContainer().breakout.getBreakoutRoomController()
            .createRoomsByName(listOf(room.roomName), room.isTemplateName)
    }
}
