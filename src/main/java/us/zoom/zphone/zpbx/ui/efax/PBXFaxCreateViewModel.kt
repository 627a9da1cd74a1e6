/*
 * Holds the state of a fax being composed (recipients, attachments, selected sender number, note
 * and cover id) and turns it into a PbxFaxInput that PBXFaxManager saves as a draft or sends.
 * Views push edits through the add, remove and set methods, which check them against limits read
 * from PBXFaxManager and publish the backing lists and one-shot Event2 messages through LiveData.
 * Sender numbers come from CmmSIPCallManager's caller-id list and are rebuilt when the SIP line,
 * PT app or feature-option listeners registered in init report a change; onCleared removes those
 * listeners. For contact search, searchBuddy sends a messenger request, the messenger callback
 * accepts only the latest request, and a debounced coroutine posts the key to searchResults.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.business.interfaces.DataNetworkListener
import us.zoom.core.helper.Logger2
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.uicommon.utils.FileSizeUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.utils.pbx.PbxUtils
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact
import us.zoom.zphone.zpbx.ui.sms.SelectableContactItem
import java.io.File
import java.util.Collections

class PBXFaxCreateViewModel : ViewModel() {

    /**
     * Backing list for contactsLive, which holds this same ArrayList object. Edits change it in
     * place and then set it again, so observers always get the same list reference.
     */
    private val contacts = ArrayList<PBXMessageContact>()
    /**
     * Backing list for attachmentsLive, shared the same way. Its order is the order in which file
     * paths are handed to PBXFaxManager.
     */
    private val attachments = ArrayList<PBXFaxAttachmentItem>()

    private val _draftSaveResult = MutableLiveData<Event2<Boolean>>()
    val draftSaveResult: LiveData<Event2<Boolean>> = _draftSaveResult

    private val _filterResult = MutableLiveData<Event2<Unit>>()
    val filterResult: LiveData<Event2<Unit>> = _filterResult

    private val _searchResults = MutableLiveData<Event2<String?>>()
    val searchResults: LiveData<Event2<String?>> = _searchResults

    private val _selectedSenderLive = MutableLiveData<SelectableContactItem?>()
    val selectedSenderLive: LiveData<SelectableContactItem?> = _selectedSenderLive

    private val _saveTip = MutableLiveData<Event2<String>>()
    val saveTip: LiveData<Event2<String>> = _saveTip

    private val _refreshResult = MutableLiveData<Event2<String>>()
    val refreshResult: LiveData<Event2<String>> = _refreshResult

    private val _contactsLive: MutableLiveData<List<PBXMessageContact>> = MutableLiveData(contacts)
    val contactsLive: LiveData<List<PBXMessageContact>> = _contactsLive

    private val _attachmentsLive: MutableLiveData<List<PBXFaxAttachmentItem>> =
        MutableLiveData(attachments)
    val attachmentsLive: LiveData<List<PBXFaxAttachmentItem>> = _attachmentsLive

    private val _saveError = MutableLiveData<Event2<String?>>()
    val saveErrorLive: LiveData<Event2<String?>> = _saveError

    private val _errorMessage = MutableLiveData<Event2<String?>>()
    val errorMessage: LiveData<Event2<String?>> = _errorMessage

    /**
     * Caller-id entries wrapped as selectable items. At most one is meant to be marked, but
     * getSelectedSender copes with none or several being marked.
     */
    private val senders = ArrayList<SelectableContactItem>()

    /**
     * The file limits are filled by loadFaxConfig from PBXFaxManager. Until then they are 0, which
     * would reject every attachment in checkFileCount and checkFileSize; init loads them first for
     * that reason.
     */
    private var maxFileSize: Int = 0
    private var maxFileCount: Int = 0
    /**
     * Holds PBXFaxManager.getRecipientsLimit(), despite its name.
     */
    private var maxFaxPages: Int = 0

    private var notes: String? = null

    /**
     * Cover id; createInputBean sends it as coverId.
     */
    private var faxId: String? = null
    /**
     * A non-empty value makes saveDraft update this draft and makes sendFax send from it, instead
     * of creating a new fax.
     */
    private var draftId: String? = null

    /**
     * filterJob and refreshJob are debounce timers; starting either one cancels both, so only the
     * newest request posts.
     */
    private var filterJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * The last key and request id passed to searchBuddy; messengerListener ignores replies that
     * match neither.
     */
    private var searchKey: String? = null
    private var searchReqId: String? = null

    /**
     * listener:IDataServiceListenerUI
     */
    private val dataServiceListener = object : IDataServiceListenerUI.EmptyIDataServiceListener() {
        override fun OnPBXFeatureOptionsChanged(changedFeatureOptionBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?)  {
            super.OnPBXFeatureOptionsChanged(changedFeatureOptionBits)
            if (changedFeatureOptionBits.isNullOrEmpty()) {
                return
            }
            // The guarded branch runs only when the changed bits include bit 109 and
            // isPbxFeature109NotPbxUtils() returns false; in that case a failed draft result is
            // posted.
            if (PbxFeatureOptions.hasFeatureBit(
                    changedFeatureOptionBits, 109
                )
            ) {
                if (PbxFeatureOptions.isPbxFeature109NotPbxUtils().not()) {
                    postDraftSaveResult(false)
                }
            }
        }
    }

    /**
     * listener:ISIPLineMgrEventSinkUI
     */
    private val sipLineListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        // Every line, user, registration or settings change rebuilds the sender list and publishes
        // the selection again.
        override fun onLineChanged(lineId: String) {
            refreshSenders()
        }

        override fun onUsersChanged(
            addUsers: List<String>,
            removedUser: List<String>,
            updatedUsers: List<String>
        ) {
            refreshSenders()
        }

        override fun onLineRegistered(lineId: String, needRegister: Boolean, delayTime: Int) {
            refreshSenders()
        }

        override fun onSettingsChanged(settings: Long) {
            refreshSenders()
        }

        override fun onLineRemoved(lineId: String) {
            refreshSenders()
        }

        override fun onRegistrationChanged(needRegister: Boolean, delayTime: Int) {
            refreshSenders()
        }
    }

    /**
     * listener: PT UI events, registered through IMainService
     */
    private val dataNetworkListener = object : DataNetworkListener {
        override fun onPTAppEvent(eventType: Int, status: Long) {
            // Only event type 0 is handled; every other type is ignored.
            when (eventType) {
                0 -> {
                    if (PbxFeatureOptions.isPbxFeature109NotPbxUtils()) {
                        // This reloads the senders but does not post them, so selectedSenderLive
                        // keeps its old value until something calls postSelectedSender.
                        loadSenders()
                    } else {
                        postDraftSaveResult(false)
                    }
                }
            }
        }

        override fun onPTAppCustomEvent(eventType: Int, bAvailable: Long) {

        }


        override fun onDataNetworkStatusChanged(connected: Boolean) {

        }

    }

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun onSearchBuddyByKeyV2(
            key: String?,
            contactType: String?,
            reqId: String?,
            result: Int,
            messengerInst: MessengerInstance
        ) {
            // All three conditions must hold, so failed searches and replies to an older key or
            // request are dropped.
            if (result == 0 && searchKey == key && searchReqId == reqId) {
                doRefresh(key)
            }
        }
    }

    /**
     * The limits are loaded before the listeners are attached, so the first callback already sees
     * real limits.
     */
    init {
        loadFaxConfig()
        addListeners()
    }

    /**
     * Every user-visible message is built from this context; if it is null, the message is skipped
     * without notice.
     */
    private fun getContext(): Context? {
        return ZmBaseApplication.getInstance()
    }

    fun setNote(note: String?) {
        this.notes = note
    }

    fun updateNote(note: String?) {
        _errorMessage.value = Event2(note)
        this.notes = note
    }

    fun getFaxId(): String? {
        return faxId
    }

    fun getDraftId(): String? {
        return draftId
    }

    /**
     * Registers with four process-wide singletons. removeListeners must stay its exact mirror, or
     * those singletons keep calling into a cleared ViewModel.
     */
    private fun addListeners() {
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)
        SipLineManager.getInstance().addListener(sipLineListener)
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
        ServiceBridge.getInstance().getService(IMainService::class.java)
            ?.addPTUIListener(dataNetworkListener)
    }

    private fun removeListeners() {
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
        SipLineManager.getInstance().removeListener(sipLineListener)
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        ServiceBridge.getInstance().getService(IMainService::class.java)
            ?.removePTUIListener(dataNetworkListener)
    }

    /**
     * Returns the last marked sender, or the first sender when none is marked. For example, with
     * [A, B*, C*] it returns C; with [A, B, C] it returns A; with an empty list it returns null.
     */
    private fun getSelectedSender(): SelectableContactItem? {
        if (senders.size == 0) {
            return null
        }
        var selectedSender = senders[0]
        for (sender in senders) {
            if (sender.isSelected()) {
                selectedSender = sender
            }
        }
        return selectedSender
    }

    private fun getTotalAttachmentSize(): Long {
        var totalSize = 0L
        for (attachment in attachments) {
            totalSize += attachment.fileSize
        }
        return totalSize
    }

    /**
     * An empty sender list is reported as a failed draft result. Otherwise the current selection
     * is posted, so observers see the rebuilt list.
     */
    fun refreshSenders() {
        loadSenders()

        if (senders.size == 0) {
            postDraftSaveResult(false)
        } else {
            postSelectedSender()
        }
    }

    /** Re-reads the fax limits (file size, file count, recipients) from PBXFaxManager. */
    fun initData() {
        loadFaxConfig()
    }

    private fun loadFaxConfig() {
        with(PBXFaxManager) {
            maxFileSize = fileSizeLimit
            maxFileCount = fileQuantityLimit
            maxFaxPages = getRecipientsLimit()
        }
    }

    private fun postSelectedSender() {
        val selectedSender = getSelectedSender()
        _selectedSenderLive.value = selectedSender
    }

    /** The picker has marked the chosen sender in getSenders(); observers get the new selection. */
    fun onSenderNumberSelected() {
        postSelectedSender()
    }

    /**
     * The previous selection is read by its label before the list is cleared, and then matched
     * against the freshly formatted numbers. If the label is "555 0100" and the new list formats
     * the same number identically, that entry stays marked.
     */
    private fun loadSenders() {
        val selectedSender = getSelectedSender()
        val selectedNumber = selectedSender?.getLabel()
        var isFound = false

        senders.clear()
        val callerIdList =
            CmmSIPCallManager.getInstance().callerIdList ?: emptyList()
        val size = callerIdList.size
        if (size > 0) {
            for (sessionContact in callerIdList) {
                if (StringUtils.isEmptyOrNull(sessionContact.getPhoneNumber())) {
                    continue
                }
                val phoneNumber = PbxUtils.formatPhoneNumber(sessionContact.getPhoneNumber())
                val equal = StringUtils.isSameString(selectedNumber, phoneNumber)
                // isFound only records that some entry matched. Every matching entry is created as
                // selected, so duplicate numbers can all be marked.
                if (!isFound && equal) {
                    isFound = true
                }

                val item = SelectableContactItem(sessionContact, equal)
                senders.add(item)
            }
            if (isFound) {
                return
            }
        }
        // No previously selected sender was found: fall back to the first one
        if (senders.size > 0) {
            senders[0].isSelected = true
        }
    }

    /**
     * Returns the live list, not a copy. The picker marks its choice in it directly, then calls
     * onSenderNumberSelected.
     */
    fun getSenders(): List<SelectableContactItem> {
        return senders
    }

    fun getMaxFileCount(): Int {
        return maxFileCount
    }

    fun getMaxFileSize(): Int {
        return maxFileSize
    }

    /** Below the recipient limit nothing is cut: the recipients are posted again so the views show them all. */
    fun onReceiversBelowLimit() {
        _contactsLive.value = _contactsLive.value
    }

    fun getMaxFaxPages(): Int {
        return maxFaxPages
    }

    /**
     * Listeners are removed and both debounce jobs are cancelled, so nothing posts after the
     * ViewModel is cleared. viewModelScope is cancelled as well.
     */
    override fun onCleared() {
        super.onCleared()
        removeListeners()
        filterJob?.cancel()
        filterJob = null

        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * Debounces filtering. If calls come at 0 ms and 200 ms, only the second one fires, at 500 ms.
     * A pending doRefresh is cancelled too.
     */
    fun doFilter() {
        Logger2.info(TAG, "[doFilter]")
        filterJob?.cancel()
        refreshJob?.cancel()
        filterJob = viewModelScope.launch {
            delay(FILTER_DELAY_MS)
            _filterResult.value = Event2(Unit)
        }
    }

    /**
     * Debounces search results the same way, and cancels any pending filter, so whichever request
     * came last wins.
     */
    private fun doRefresh(key: String?) {
        Logger2.info(TAG, "[doRefresh]")
        filterJob?.cancel()
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            delay(REFRESH_DELAY_MS)
            _searchResults.value = Event2(key)
        }
    }

    private fun postDraftSaveResult(success: Boolean) {
        _draftSaveResult.value = Event2(success)
    }

    /**
     * The draft is loaded only when the id changes, so calling this twice with the same id does
     * not add its contacts and files twice.
     */
    fun setDraftId(id: String?) {
        if (draftId != id) {
            this.draftId = id
            loadDraft(id)
        }
    }

    fun setFaxId(id: String?) {
        _saveError.setValue(Event2(id))
        faxId = id
    }

    /**
     * searchKey is stored for every key, but a request is sent only for keys longer than two
     * characters: "abc" searches, "ab" does not. The reply comes back through messengerListener.
     */
    fun searchBuddy(key: String) {
        searchKey = key
        val types = intArrayOf(0, 1, 4, 6, 7, 8, 3, 2, 5, 11)
        val array = joinTypes(*types)
        if (!StringUtils.isEmptyOrNull(key) && key.length > 2) {
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger
            if (zoomMessenger != null) {
                val reqId =
                    zoomMessenger.searchBuddyByKeyV2(key, array, "PBXClient_PBXFaxCreateViewModel")
                searchReqId = reqId
            }
        }
    }

    /**
     * Joins the ints with commas, for example (0, 1, 4) becomes "0,1,4". An empty input returns
     * early, because deleteCharAt would otherwise fail on an empty builder.
     */
    private fun joinTypes(vararg types: Int): String {
        if (types.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for (it in types) {
            sb.append(it).append(",")
        }
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    /**
     * Loading adds to the current state rather than replacing it. It goes through addContact and
     * addAttachment, so duplicates and files that fail the extension, count or size checks are
     * skipped, each with its own message.
     */
    fun loadDraft(draftId: String?) {
        if (!draftId.isNullOrEmpty()) {
            val draftBean: FaxSession = PBXFaxManager.getFaxDraftBeanById(draftId) ?: return

            // 收件人
            draftBean.getToContacts()?.forEach {
                val recipientNumber = it.faxNumber
                if (!recipientNumber.isNullOrEmpty()) {
                    val imBuddyItem =
                        ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(recipientNumber)
                    addContact(PBXMessageContact(recipientNumber, imBuddyItem))
                }
            }

            // 发件人
            senders.forEach {
                // Each sender whose phone number equals the draft's sender fax number is marked,
                // and all others are unmarked. If none matches, getSelectedSender falls back to
                // the first sender.
                it.isSelected = it.getItem().phoneNumber == draftBean.getFromContact()?.faxNumber
            }
            postSelectedSender()

            // 文件
            draftBean.getOriginFilePaths()?.forEach {
                val tempFile = File(it)
                val fileName = tempFile.getName()
                // File.length() is 0 for a missing file, so checkFileSize rejects draft files that
                // no longer exist.
                val fileSize = tempFile.length()
                addAttachment(PBXFaxAttachmentItem(it, it, fileName, fileSize))
            }

            // 封面
            draftBean.getCoverId()?.let {
                setFaxId(it)
            }

            // 备注
            draftBean.getNote()?.let {
                updateNote(it)
            }
        }
    }

    /**
     * Recipients are compared with PbxUtils.isSameNumber, so the same number in a different format
     * is not added twice and nothing is posted.
     */
    fun addContact(contact: PBXMessageContact) {
        val index =
            contacts.find { PbxUtils.isSameNumber(it.phoneNumber, contact.phoneNumber) }
        if (index == null) {
            contacts.add(contact)
            _contactsLive.value = contacts
        }
    }

    /**
     * Removes the first stored recipient whose number matches under the same comparison. Nothing
     * is posted if no recipient matches.
     */
    fun removeContact(contact: PBXMessageContact) {
        val index =
            contacts.find { PbxUtils.isSameNumber(it.phoneNumber, contact.phoneNumber) }
        if (index != null) {
            contacts.remove(index)
            _contactsLive.value = contacts
        }
    }

    /**
     * A file already in the list (same rawPath) is ignored. Otherwise it must pass the extension,
     * count and size checks in that order. The first check that fails stops the add; the count and
     * size checks post their reason on refreshResult, while a bad extension is rejected without a
     * message.
     */
    fun addAttachment(item: PBXFaxAttachmentItem) {
        Logger2.info(TAG, "[addAttachment] attachment: $item")
        val exist = attachments.find { it.rawPath == item.rawPath }
        if (exist == null) {
            // 检查文件类型
            val isValidExtension =
                isAllowedExtension(FileUtils.getFileExtension(item.fileName))
            if (!isValidExtension) {
                return
            }
            // 检查文件个数是否超限
            if (!checkFileCount()) {
                return
            }
            // 检查文件大小、总大小是否超限
            if (!checkFileSize(item.fileSize)) {
                return
            }
            attachments.add(item)
            _attachmentsLive.value = attachments
        }
    }

    fun removeAttachment(item: PBXFaxAttachmentItem) {
        Logger2.info(TAG, "[removeAttachment] attachment: $item")
        val index = attachments.find { it.rawPath == item.rawPath }
        if (index != null) {
            attachments.remove(index)
            _attachmentsLive.value = attachments
        }
    }

    /**
     * A draft is built without PBXFaxManager's upload validation, so incomplete attachments can
     * still be saved. Success is reported on draftSaveResult, and failure on saveTip.
     */
    fun saveDraft() {
        val inputBean = createInputBean(true) ?: return
        val result: Boolean
        if (draftId.isNullOrEmpty()) {
            // 保存草稿
            val id = PBXFaxManager.saveDraft(inputBean)
            result = id != null
            Logger2.info(TAG, "[saveDraft] save draft, success: $result")
        } else {
            val draftId = this.draftId!!
            val faxDraftItem = PBXFaxManager.getFaxDraftItem(draftId)
            // 更新草稿内容
            result = faxDraftItem?.updateDraft(inputBean.toInputProto()) ?: false
            Logger2.info(TAG, "[sendFax] send fax from draft, success: $result")
        }
        if (result) {
            postDraftSaveResult(true)
        } else {
            Logger2.error(TAG, "[saveDraft] fail to save draft.")
            val errorMessage = getContext()?.getString(
                R.string.zm_pbx_fax_new_save_draft_failed_866916
            ) ?: return
            _saveTip.value = Event2(errorMessage)

        }
    }

    /**
     * Returns the new fax id on a fresh send. When sending from a draft it returns the draft id
     * whether or not the send succeeded. It returns null when the input cannot be built, and in
     * that case posts no send-failure tip.
     */
    fun sendFax(): String? {
        var result = false
        var newFaxId: String? = null
        val inputBean = createInputBean(false) ?: return newFaxId
        newFaxId = draftId
        if (draftId.isNullOrEmpty()) {
            val fax = PBXFaxManager.requestSendFax(inputBean)
            if (fax != null) {
                newFaxId = fax.getId()
                result = true
            }

            Logger2.info(TAG, "[sendFax] send fax, success: $result")
        } else {
            val draftId = draftId!!
            val faxDraftItem = PBXFaxManager.getFaxDraftItem(draftId)
            // 更新草稿内容
            val updateDraftResult =
                faxDraftItem?.updateDraft(inputBean.toInputProto()) ?: false
            if (updateDraftResult) {
                // The draft is sent only after its stored content has been updated with the
                // current input. If the update fails, the send is skipped and counts as failed.
                result = PBXFaxManager.requestSendFaxFromDraft(draftId)
            }
            Logger2.info(TAG, "[sendFax] send fax from draft, success: $result")
        }

        if (!result) {
            val errorMessage = getContext()?.getString(
                R.string.zm_pbx_fax_top_tip_send_failed_694391
            ) ?: return newFaxId
            _saveTip.value = Event2(errorMessage)
        }
        return newFaxId
    }

    /**
     * Reads the sender from selectedSenderLive, not from the senders list, so a sender must have
     * been posted first. A null sender or messenger returns null, and the caller then aborts.
     */
    private fun createInputBean(isDraft: Boolean): PbxFaxInput? {
        // 发件人
        val fromItem = _selectedSenderLive.value
        if (fromItem == null) {
            Logger2.error(TAG, "[createInputBean] from item is null.")
            return null
        }

        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            Logger2.error(TAG, "[createInputBean] messenger is null.")
            return null
        }

        // 附件
        val uploadFileList = ArrayList<String>(attachments.size)
        attachments.forEach {
            uploadFileList.add(it.filePath)
        }
        if (!isDraft && !checkUploadFiles(uploadFileList)) {
            return null
        }

        val fromNumber = fromItem.getItem().phoneNumber

        // 收件人
        val toList = ArrayList<FaxRecipient>(contacts.size)
        contacts.forEach {
            toList.add(
                FaxRecipient(
                    toNumber = it.phoneNumber,
                    toName = it.displayName ?: "",
                    toJid = it.jid ?: "",
                )
            )
        }

        val myself = zoomMessenger.myself
        // A missing own profile, screen name or jid becomes an empty string, as do missing
        // recipient names and jids above.
        val myScreenName = myself?.screenName ?: ""
        val myJid = myself?.jid ?: ""

        val notes = this.notes ?: ""

        return PbxFaxInput(
            coverId = faxId,
            fromNumber = fromNumber,
            fromName = myScreenName,
            fromJid = myJid,
            contacts = toList,
            filePaths = uploadFileList,
            note = notes
        )
    }

    /**
     * Maps the PBXFaxManager code to a message: 0 passes, 1 gives the file-count message, 2 the
     * empty-file message, 3 the total-size message, and any other code an unknown error. The
     * limits are then reloaded before the message is posted on refreshResult.
     */
    private fun checkUploadFiles(uploadFileList: List<String>): Boolean {
        val result = PBXFaxManager.validateUploadingFiles(originPaths = uploadFileList)
        Logger2.info(TAG, "[checkUploadFile] result: $result")
        if (result == 0) {
            return true
        }

        val errorMessage: String? = when (result) {
            1 -> {
                getContext()?.getString(R.string.zm_pbx_fax_new_fax_over_file_count_msg_644913, maxFileCount)
            }

            2 -> {
                getContext()?.getString(R.string.zm_pbx_fax_new_fax_empty_file_msg_644913)
            }

            3 -> {
                getContext()?.let { context ->
                    context.getString(
                        R.string.zm_pbx_fax_new_fax_over_file_size_msg_695833,
                        FileSizeUtils.formatFileSize(context, maxFileSize.toLong())
                    )
                }
            }

            else -> {
                getContext()?.getString(R.string.zm_alert_unknown_error)
            }
        }
        // 更新fax config数据
        loadFaxConfig()
        errorMessage?.let {
            _refreshResult.value = Event2(it)
        }
        return false
    }

    /**
     * Out-of-range or equal positions leave the list unchanged. Otherwise the two entries trade
     * places, so moving 0 to 2 in [a, b, c] gives [c, b, a]. The new order is not posted.
     */
    fun moveAttachment(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || fromPosition >= attachments.size) {
            return
        }

        if (toPosition < 0 || toPosition >= attachments.size) {
            return
        }

        if (fromPosition == toPosition) {
            return
        }

        Collections.swap(attachments, fromPosition, toPosition)
    }

    /**
     * The extension is matched exactly against getSupportedExtensions(), so null or an extension
     * that differs in form does not match.
     */
    fun isAllowedExtension(ext: String?): Boolean {
        return getSupportedExtensions().contains(ext)
    }

    /**
     * Rejects when the list is already at the limit: with a limit of 5 and five files attached, a
     * sixth is refused.
     */
    fun checkFileCount(): Boolean {
        val currentCount = attachments.size
        if (currentCount >= maxFileCount) {
            Logger2.error(
                TAG,
                "[checkIsValidFileCount] Exceeded the maximum quantity($maxFileCount)."
            )
            getContext()?.let { context ->
                _refreshResult.value = Event2(
                    context.getString(
                        R.string.zm_pbx_fax_new_fax_over_file_count_msg_644913, maxFileCount
                    )
                )
            }
            return false
        }
        return true
    }

    /**
     * Empty or unreadable files (size 0 or less) are refused first. The limit applies to the
     * running total: with a limit of 1000, 700 already attached and a 400 file, 1100 is refused,
     * but a 300 file reaching exactly 1000 is accepted.
     */
    private fun checkFileSize(fileSize: Long): Boolean {
        if (fileSize <= 0L) {
            Logger2.error(TAG, "[isValidFileSize] empty file!")
            getContext()?.let { context ->
                _refreshResult.value = Event2(
                    context.getString(
                        R.string.zm_pbx_fax_new_fax_empty_file_msg_644913
                    )
                )
            }
            return false
        }

        val totalSize = getTotalAttachmentSize()
        if (fileSize + totalSize > maxFileSize) {
            Logger2.error(
                TAG,
                "[isValidFileSize] Exceeded the maximum total file size, file size: $fileSize, current total size: $totalSize"
            )
            getContext()?.let { context ->
                _refreshResult.value = Event2(
                    context.getString(
                        R.string.zm_pbx_fax_new_fax_over_file_size_msg_695833,
                        FileSizeUtils.formatFileSize(context, maxFileSize.toLong())
                    )
                )
            }
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "PBXFaxCreateViewModel"
        private const val FILTER_DELAY_MS = 300L
        private const val REFRESH_DELAY_MS = 300L
    }
}
