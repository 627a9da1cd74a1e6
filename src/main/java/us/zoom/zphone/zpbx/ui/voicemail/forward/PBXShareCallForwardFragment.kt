/*
 * Shows a screen for sharing the details of a phone call as a chat message to one or more
 * contacts, with a draft that can be saved and deleted. The call comes either from a
 * PBXShareCallBean passed in the arguments or, when none is passed, from the current call item of
 * CmmSIPCallManager. onCreate resolves the call and its draft state, onViewCreated fills the
 * views, and then recipients come from the saved note, a contact search or the picker's result.
 * The recipients list and the message text together decide whether the share and save-draft
 * buttons are enabled. Sharing, saving or deleting the draft all end by closing the screen through
 * closeFragment.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView
import kotlin.jvm.JvmStatic
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.KeyboardUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zphone.PbxFeatureOptions
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.eventbus.MessageEvent
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipLineManager
import us.zoom.zphone.zpbx.CallHistoryManager

/**
 * Works both as a full-screen page on phones and inside a ZmContainerDialogFragment on tablets,
 * which changes how it closes and how the recipient picker is launched.
 */
class PBXShareCallForwardFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PBXShareCallForwardFragment"
        @JvmStatic
        fun show(
            activity: ZMActivity,
            cmmSIPCallHistoryItem: PBXShareCallBean?, contact: ZmBuddyMetaInfo?
        ) {
            // Without a bean nothing is shown; the no-argument show variants below instead make
            // onCreate fall back to the current call.
            if (cmmSIPCallHistoryItem == null) return
            val args = Bundle()
            // onCreate reads this key; bindShareDetails and the presence listener read the contact
            // key stored next to it.
            args.putSerializable("arg_share_call_bean", cmmSIPCallHistoryItem)
            args.putSerializable("args_share_recipient_list", contact)
            PBXSimpleActivity.show(
                activity,
                PBXShareCallForwardFragment::class.java.name, args, 0
            )
        }

        @JvmStatic
        fun show(
            manager: FragmentManager?,
            cmmSIPCallHistoryItem: PBXShareCallBean?, contact: ZmBuddyMetaInfo?
        ) {
            if (cmmSIPCallHistoryItem == null) return;
            val args = Bundle()
            args.putSerializable("arg_share_call_bean", cmmSIPCallHistoryItem)
            args.putSerializable("args_share_recipient_list", contact)
            ZmContainerDialogFragment.showDialog(
                manager,
                PBXShareCallForwardFragment::class.java.name, args
            )
        }

        @JvmStatic
        fun show(activity: ZMActivity) {
            // No arguments are passed, so onCreate takes the phone number, name, start time and
            // callId from the current call item.
            SimpleActivity.show(activity, PBXShareCallForwardFragment::class.java.name, null, 0)
        }

        @JvmStatic
        fun show(manager: FragmentManager?) {
            ZmContainerDialogFragment.showDialog(
                manager,
                PBXShareCallForwardFragment::class.java.name, null
            )
        }
    }

    private var cancelButton: Button? = null
    private var shareButton: Button? = null
    private var shareWithClickView: View? = null
    private var avatarView: AvatarView? = null
    private var presenceView: PresenceStateView? = null
    private var userNameView: TextView? = null
    private var recordDetailView: TextView? = null
    private var selectedNumView: TextView? = null
    private lateinit var shareContentView: EditText
    private var saveDraftButton: Button? = null
    private var draftView: View? = null
    private var deleteDraftView: TextView? = null
    /**
     * JID found by the asynchronous contact search; the vCard update callback compares against it
     * before making that contact the recipient.
     */
    private var buddyJid: String? = null
    private var displayName: String? = null
    private var phoneNumber: String? = null
    /**
     * Call start time in seconds, used for the detail line and the share text template.
     */
    private var createTime: Long? = null
    private var shareCallBean: PBXShareCallBean? = null
    private var callId: String? = null
    /**
     * True when a call note is already stored under callId; set once in onCreate.
     */
    private var hasDraft = false
    /**
     * True when the call came from a PBXShareCallBean, in which case saving or deleting the draft
     * posts a MessageEvent carrying the bean's id.
     */
    private var fromShareBean = false
    /**
     * Chosen JIDs; replaced as a whole by the saved draft, the contact search or the picker
     * result, never appended to in place.
     */
    private var recipients: ArrayList<ShareRecipient>? = null
    private var buddyMetaInfo: ZmBuddyMetaInfo? = null
    /**
     * Id returned by searchBuddyByKeyV2, used to ignore search results that belong to other
     * requests.
     */
    private var searchRequestId: String? = null

    /**
     * Passing true disables both the share button and the recipient picker entry so a share in
     * progress cannot be started again.
     */
    private fun setSharingEnabled(sharing: Boolean) {
        shareButton?.isEnabled = !sharing
        shareWithClickView?.isEnabled = !sharing
    }

    /**
     * With no draft there is nothing to clear, so it only closes; with a draft it clears the note
     * and closes only when callId is non-empty.
     */
    private fun deleteDraft() {
        if (!hasDraft) {
            closeFragment()
            return
        }
        if (!StringUtils.isEmptyOrNull(callId)) {
            CallHistoryManager.getInstance().clearCallNote(callId)
            if (fromShareBean) {
                if (!StringUtils.isEmptyOrNull(this.shareCallBean?.getId())) {
                    EventBus.getInstance().post(MessageEvent(this.shareCallBean?.getId()));
                }
            }
            closeFragment()
        }
    }

    /**
     * The keyboard is hidden first so it does not stay open after the view goes away.
     */
    private fun closeFragment() {
        KeyboardUtils.hideSoftInput(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val fragment = parentFragment
            if (fragment is ZmContainerDialogFragment) {
                val fragmentManager = getFragmentManagerByType(1)
                // Inside a container dialog a back stack entry means this screen was pushed onto
                // another page, so popping returns there; otherwise the whole dialog is dismissed.
                if (fragmentManager?.backStackEntryCount ?: 0 > 0) {
                    fragmentManager?.popBackStackImmediate()
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Must run after onViewCreated has found shareContentView, and after bindShareDetails so the
     * draft message overwrites the generated template text.
     */
    private fun loadDraft() {
        if (!hasDraft) {
            return
        }
        val note = CallHistoryManager.getInstance().getCallNote(callId) ?: return
        if (!StringUtils.isEmptyOrNull(note.message)) {
            shareContentView.setText(note.message)
        }
        // A note with a message but no recipients leaves recipients as set by the search or left
        // null.
        if (note.recepientsCount == 0) {
            return
        }
        // Each stored JID becomes a ShareRecipient with 0 as its second value, the same form used
        // by the search paths.
        recipients = ArrayList()
        for (i in 0 until note.recepientsCount) {
            recipients?.let {
                it.add(ShareRecipient(note.getRecepients(i), 0))
            }
        }
    }

    /**
     * Fills the header with name, time, avatar and presence, and, when there is no draft,
     * generates the share text; it also installs the watcher that keeps both buttons in step with
     * the text.
     */
    private fun bindShareDetails() {
        val ctx = context ?: return
        val cmmSIPCallHistoryItem = shareCallBean
        if (cmmSIPCallHistoryItem == null) {
            // details of the current call
            userNameView?.text = displayName;
            createTime?.let {
                // createTime is in seconds here, so it is scaled to milliseconds for formatting.
                recordDetailView?.text =DateTimeUtils.formatDateAndTimeWithDay(ctx, it * 1000)
            }
            buddyMetaInfo?.let {
                avatarView?.show(ChatAppHelper.getAvatarInfo(it))
                updatePresenceState(buddyMetaInfo)
            }
            updatePresenceState(buddyMetaInfo)
        }else{
            // details of the shared call history item
            val info = arguments?.getSerializable("args_share_recipient_list")
            if (info is ZmBuddyMetaInfo) {
                avatarView?.show(ChatAppHelper.getAvatarInfo(info))
                updatePresenceState(info)
            } else {
                avatarView?.setAvatarResource(0, true)
                updatePresenceState(null)
            }
            displayName = cmmSIPCallHistoryItem.getDisplayName()
            phoneNumber = cmmSIPCallHistoryItem.getDisplayPhoneNumber()
            // With no display name the phone number is used as the name, which the template step
            // below then detects by equality.
            if (displayName.isNullOrEmpty()) {
                displayName = cmmSIPCallHistoryItem.getDisplayPhoneNumber()
            }
            userNameView?.text = displayName
            // With feature 168 on, the bean's create time is already in milliseconds and goes
            // straight to formatting; with it off the value is seconds, so 5 becomes 5000 here and
            // createTime stays 5.
            recordDetailView?.text =DateTimeUtils.formatDateAndTimeWithDay(ctx,
                if (PbxFeatureOptions.isPbxFeature168()) cmmSIPCallHistoryItem.getCreateTime() else cmmSIPCallHistoryItem.getCreateTime() * 1000
            )
            // createTime is kept in seconds either way; the template below multiplies it by 1000.
            createTime = if (PbxFeatureOptions.isPbxFeature168()) cmmSIPCallHistoryItem.getCreateTime() / 1000 else cmmSIPCallHistoryItem.getCreateTime()
        }

        // The template text is only written when no draft exists, so a saved draft message is
        // never replaced by generated text.
        if (!hasDraft && createTime != null) {
            val dateTime = createTime!!
            val number =
                if (StringUtils.isSameString(phoneNumber, displayName)) "" else phoneNumber
            shareContentView.setText(
                getString(
                    us.zoom.videomeetings.R.string.zm_pbx_share_call_forward_content_502188,
                    number,
                    displayName,
                    DateTimeUtils.formatClockTime(ctx, dateTime * 1000),
                    DateTimeUtils.formatDateFromSettings(ctx, dateTime * 1000)
                )
            )
            draftView?.visibility = View.GONE
            deleteDraftView?.visibility = View.GONE
        } else {
            // With a draft the draft marker and the delete-draft button are both shown.
            deleteDraftView?.visibility = View.VISIBLE
            deleteDraftView?.text = getString(us.zoom.videomeetings.R.string.zm_draft_tab_delete_426252)
            draftView?.visibility = View.VISIBLE
        }

        shareContentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                saveDraftButton?.let {
                    // Save draft needs either some text or at least one recipient; share needs
                    // both, so with text "hi" and no recipients only save draft is enabled.
                    it.isEnabled = if (StringUtils.isEmptyOrNull(content)) (recipients != null && recipients?.size!! > 0) else true
                }
                shareButton?.let {
                    it.isEnabled = !StringUtils.isEmptyOrNull(content) && (recipients != null && recipients?.size!! > 0)
                }
            }
        })
    }

    /**
     * Registered in searchRecipientBuddy and removed in onDestroyView; it links the asynchronous
     * contact search, the vCard refresh and presence updates back to this screen.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun onSearchBuddyByKeyV2(
            key: String?,
            filter: String?,
            extras: String?,
            realMatchCounts: Int,
            messengerInst: MessengerInstance
        ) {
            super.onSearchBuddyByKeyV2(key, filter, extras, realMatchCounts, messengerInst)
            // Only the result of this screen's own search is handled, matched by the request id
            // returned when the search started.
            if (StringUtils.isSameString(searchRequestId, extras)) {
                val zoomMessenger = MessengerModule.getInstance().zoomMessenger
                val buddySearchData = zoomMessenger?.getBuddySearchData()
                // The first search match is taken as the contact; its vCard is refreshed and the
                // vCard callback then makes it the recipient.
                val searchBuddyItem = buddySearchData?.getBuddyAt(0)
                this@PBXShareCallForwardFragment.buddyJid = searchBuddyItem?.getJid()
                val buddyJid = this@PBXShareCallForwardFragment.buddyJid
                if (buddyJid != null) {
                    zoomMessenger?.refreshBuddyVCard(buddyJid)
                }
            }
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            super.onIndicateInfoUpdatedWithJID(jid)
            if (StringUtils.isSameString(this@PBXShareCallForwardFragment.buddyJid, jid)) {
                jid?.let {
                    // The found contact replaces any recipients, and the count and share button
                    // are refreshed.
                    recipients = ArrayList<ShareRecipient>().apply { add(ShareRecipient(it, 0)) }
                }
                updateSelectedCount()
            }
        }

        override fun Indicate_BuddyPresenceChanged(jid: String?) {
            super.Indicate_BuddyPresenceChanged(jid)
            // Presence changes are applied only for the contact shown in the header, taken from
            // the current call's match or from the contact argument.
            val shownJid = (buddyMetaInfo
                ?: arguments?.getSerializable("args_share_recipient_list") as? ZmBuddyMetaInfo)?.getJid()
            if (shownJid == null || !StringUtils.isSameString(shownJid, jid)) return
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
            val buddyWithJID = zoomMessenger.getBuddyWithJID(jid) ?: return
            updatePresenceState(
                ZmBuddyMetaInfo.fromZoomBuddy(
                    buddyWithJID,
                    MessengerModule.getInstance()
                )
            )
        }
    }

    /**
     * The listener is added before any early return, so presence updates for the shown contact
     * arrive even when no search starts.
     */
    private fun searchRecipientBuddy() {
        val uiListenerMgr = MessengerModule.getInstance().messengerUIListenerMgr
        uiListenerMgr.addListener(messengerListener)
        // The other party's extension is the callee for inbound calls and the caller otherwise;
        // when it is empty or equals the owner's extension, no recipient is looked up.
        val extensionId =
            if (shareCallBean?.isInBound!!) shareCallBean?.toExtensionID else shareCallBean?.fromExtensionID

        if (StringUtils.isEmptyOrNull(extensionId)) {
            return
        }
        if (extensionId == shareCallBean?.ownerExtensionID) {
            return
        }
        // Only inbound SLA calls look for a recipient, using the owner's phone number: a local
        // address book match is used directly, otherwise an asynchronous contact search is
        // started.
        if (shareCallBean?.isInBound!!) {
            if (shareCallBean?.isSLAType!!) {
                val messenger = MessengerModule.getInstance().zoomMessenger
                val searchHelper = ZMPhoneSearchHelper.getInstance()
                val searchBuddyItem10 =
                    searchHelper.getIMAddrBookItemByNumber(shareCallBean?.ownerPhoneNumber)
                val shouldBuddyJid = searchBuddyItem10?.getJid()
                if (shouldBuddyJid == null) {
                    val contactType = StringUtils.getContactType(0)
                    searchRequestId = messenger?.searchBuddyByKeyV2(shareCallBean?.ownerPhoneNumber, contactType, "PBXClient_$TAG")
                }
                if (shouldBuddyJid != null) {
                    recipients = arrayListOf(ShareRecipient(shouldBuddyJid, 0))
                }
            }
        }
    }

    /**
     * Each recipient gets a separate text message with the current content; the buttons stay
     * disabled because the screen closes afterwards.
     */
    private fun sendShare() {
        if (recipients?.isNotEmpty() == true) {
            setSharingEnabled(true)
            recipients?.forEach {
                val messenger = MessengerModule.getInstance().zoomMessenger
                messenger?.sendText(
                    null,
                    it.jid,
                    shareContentView.text.toString(),
                    false,
                    null,
                    null,
                    false,
                    null
                )
            }
        }
        // The result toast is shown whether or not any message was sent.
        CmmSIPCallManager.getInstance()
            .showToast2(getString(us.zoom.videomeetings.R.string.zm_pbx_share_call_forward_result_332610))
        // Sending removes the draft, so a note saved earlier for this call is cleared after
        // sharing.
        deleteDraft()
        // deleteDraft closes the fragment itself, except with a draft under an empty callId.
        if (hasDraft && StringUtils.isEmptyOrNull(callId)) {
            closeFragment()
        }
    }

    /**
     * Writes the current text, callId, number, name and recipients into a call note proto, setting
     * only the fields that are non-empty, and closes the screen.
     */
    private fun saveDraft() {
        if (StringUtils.isEmptyOrNull(shareContentView.text.toString())) {
            // Saving is skipped only when the text is empty and the recipients list exists but is
            // empty.
            if (recipients != null && recipients?.size == 0) {
                return
            }
        }
        val builder = PhoneProtos.CallNoteProto.newBuilder()
        if (!StringUtils.isEmptyOrNull(shareContentView.text.toString())) {
            builder.setMessage(shareContentView.text.toString())
        }
        if (!StringUtils.isEmptyOrNull(callId)) {
            builder.setTraceId(callId)
        }
        if (!StringUtils.isEmptyOrNull(phoneNumber)) {
            builder.setNumber(phoneNumber)
        }
        if (!StringUtils.isEmptyOrNull(displayName)) {
            builder.setName(displayName)
        }
        if (recipients != null && recipients?.isNotEmpty() == true) {
            recipients?.forEach {
                builder.addRecepients(it.jid)
            }
        }
        CallHistoryManager.getInstance().saveCallNote(builder.build())
        // For a shared history item the event carries its id so other listeners can react to the
        // changed note.
        if (fromShareBean) {
            if (!StringUtils.isEmptyOrNull(this.shareCallBean?.getId())) {
                EventBus.getInstance().post(MessageEvent(this.shareCallBean?.getId()));
            }
        }
        closeFragment()
    }

    /**
     * The share button also requires text here, matching the rule in the text watcher, so both
     * paths agree after the recipients change.
     */
    private fun updateSelectedCount() {
        val size = this.recipients?.size?:0

        if (size == 0) {
            shareButton?.isEnabled = false
            // Zero recipients show a "none" label instead of the number 0.
            selectedNumView?.text = getText(us.zoom.videomeetings.R.string.zm_pbx_voicemail_forward_none_330349)
        } else {
            shareButton?.isEnabled = !shareContentView.text.isNullOrEmpty()
            selectedNumView?.text = "$size"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode){
            // 1000 is the request code passed to PBXVoicemailForwardSelectFragment in onClick; the
            // picker's list replaces the current recipients.
            1000 -> {
                recipients = data?.getParcelableArrayListExtra("args_share_recipient_list")
                updateSelectedCount()
                saveDraftButton?.let {
                    // Save draft stays enabled for a null list and is disabled only for an empty
                    // one.
                    it.isEnabled = !(recipients != null && recipients?.size == 0)
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            us.zoom.videomeetings.R.id.btnCancel -> closeFragment()
            us.zoom.videomeetings.R.id.btnShare -> sendShare()
            us.zoom.videomeetings.R.id.shareWithClickView -> {
                // On tablets the picker is shown from the parent container and answers through
                // fragmentResultTargetId; without a parent fragment nothing opens.
                if (ZmDeviceUtils.isTabletNew(context)) {
                    PBXVoicemailForwardSelectFragment.showForResult(
                        parentFragment?:return, "arg_share_call",
                        fragmentResultTargetId, recipients, 1000
                    )
                } else {
                    PBXVoicemailForwardSelectFragment
                        .show(this, "arg_share_call", recipients, 1000)
                }
            }
            us.zoom.videomeetings.R.id.tv_save_draft -> saveDraft()
            us.zoom.videomeetings.R.id.tv_delete_draft -> deleteDraft()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bean decides the data source: with it only callId is taken here, and the rest is
        // read from the bean in bindShareDetails.
        shareCallBean = arguments?.getSerializable("arg_share_call_bean") as PBXShareCallBean?
        if (shareCallBean == null) {
            val manager = CmmSIPCallManager.getInstance()
            val callItem = manager.getCurrentCallItem()
            // Without a bean or a current call this returns early, leaving callId null, hasDraft
            // false and the fragment result registration skipped.
            callItem ?: return
            phoneNumber = callItem.getPeerNumber()
            displayName = callItem.getPeerDisplayName()
            createTime = callItem.getCallStartTime()
            callId = SipLineManager.getInstance().getCallId(callItem)
            // The peer number is matched against the address book so the header can show an avatar
            // and presence.
            buddyMetaInfo = ZMPhoneSearchHelper.getInstance().getIMAddrBookItemByNumber(phoneNumber)
            fromShareBean = false
        } else {
            callId = shareCallBean?.getCallID()
            fromShareBean = true
        }
        // A call note saved under callId is the draft. hasDraft decides three things:
        // whether loadDraft runs, which texts and draft controls bindShareDetails shows, and
        // whether the recipient search below starts.
        hasDraft = CallHistoryManager.getInstance().getCallNote(callId) != null
        // The contact search runs only for a shared history item with no draft, since a draft
        // already carries its own recipients.
        if (!hasDraft && fromShareBean) {
            searchRecipientBuddy()
        }
        // Registers this fragment under fragmentResultTargetId, the id the tablet picker is given
        // in onClick.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            us.zoom.videomeetings.R.layout.zm_fragment_pbx_share_call_forward, container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed together with the view, since the listener's callbacks update views and
        // recipients of this screen.
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById<Button>(us.zoom.videomeetings.R.id.btnCancel).also { it.setOnClickListener(this) }
        shareButton = view.findViewById<Button>(us.zoom.videomeetings.R.id.btnShare).also { it.setOnClickListener(this) }
        shareWithClickView = view.findViewById<View>(us.zoom.videomeetings.R.id.shareWithClickView).also { it.setOnClickListener(this) }
        saveDraftButton = view.findViewById<Button>(us.zoom.videomeetings.R.id.tv_save_draft).also { it.setOnClickListener(this) }
        deleteDraftView = view.findViewById<TextView>(us.zoom.videomeetings.R.id.tv_delete_draft).also { it.setOnClickListener(this) }
        draftView = view.findViewById(us.zoom.videomeetings.R.id.tv_draft)

        avatarView = view.findViewById(us.zoom.videomeetings.R.id.avatarView)
        presenceView = view.findViewById(us.zoom.videomeetings.R.id.imgPresence)
        userNameView = view.findViewById(us.zoom.videomeetings.R.id.userName)
        recordDetailView = view.findViewById(us.zoom.videomeetings.R.id.recordDetail)
        selectedNumView = view.findViewById(us.zoom.videomeetings.R.id.selectedNum)
        shareContentView = view.findViewById(us.zoom.videomeetings.R.id.shareContent)
        // The order matters: bindShareDetails writes the header and template, loadDraft then
        // restores the draft text and recipients, and updateSelectedCount reflects whichever
        // recipients are set by then.
        bindShareDetails()
        loadDraft()
        updateSelectedCount()
    }
    /**
     * A null item hides the presence icon; otherwise the view takes the contact's state and
     * redraws.
     */
    private fun updatePresenceState(item: ZmBuddyMetaInfo?) {
        if (item == null) {
            presenceView?.visibility = View.GONE
        } else {
            presenceView?.visibility = View.VISIBLE
            presenceView?.let {
                it.setState(item)
                it.refresh()
            }
        }
    }
}
