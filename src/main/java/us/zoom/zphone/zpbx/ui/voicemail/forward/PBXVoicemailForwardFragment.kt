/*
 * Runs a dialog page that forwards one voicemail to recipients the user picks. The two show
 * overloads pack the voicemail id and an optional caller contact into arguments and open the page
 * either in a hosting activity or in a container dialog. onCreate checks the id and registers a
 * call history listener, and onViewCreated binds the views and fills in the caller details. The
 * recipient list comes back through onActivityResult, and shareVoicemail sends it as a protobuf
 * list. maskPiiFlag is shared state that blocks sharing in three places, while onShareSuccess and
 * onShareFailed either close the page or unlock it and show an alert.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.AvatarView
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.utils.DialogUtils2
import us.zoom.uicommon.widget.view.ZMCheckedTextView
import us.zoom.videomeetings.R
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.view.PresenceStateView
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI

class PBXVoicemailForwardFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * An empty id makes onCreate close the page at once and makes shareVoicemail return early.
     */
    private var voicemailId: String = ""
    /**
     * Stays null until a picker result arrives; onActivityResult replaces it whole, while
     * removeNoPermissionRecipients edits it in place.
     */
    private var recipients: ArrayList<ShareRecipient>? = null

    private lateinit var cancelButton: Button
    private lateinit var shareButton: Button
    private lateinit var avatarView: AvatarView
    private lateinit var presenceStateView: PresenceStateView
    private lateinit var userNameView: TextView
    private lateinit var recordDetailView: TextView
    private lateinit var selectedNumView: TextView
    private lateinit var privateCheckBox: ZMCheckedTextView
    private lateinit var shareWithView: View
    private lateinit var privateView: View

    /**
     * Nullable because the listener callback can run before onViewCreated has looked the view up.
     */
    private var alertLayout: LinearLayout? = null

    // A value of 1 means the voicemail's personal info is masked: sharing is blocked and the alert is shown.
    private var maskPiiFlag: Int? = 0

    companion object {
        private const val LOG_TAG = "PBXVoicemailForwardFragment"

        @JvmStatic
        fun show(fragment: Fragment, voicemailId: String?, contact: ZmBuddyMetaInfo?) {
            // Only this overload rejects a null or empty id; the FragmentManager overload passes
            // it on, and onCreate then finishes the page.
            if (voicemailId.isNullOrEmpty()) return
            val bundle = Bundle().apply {
                putString("arg_voicemail_id", voicemailId)
                putSerializable("arg_voicemail_from_contact", contact)
            }
            SimpleActivity.show(
                fragment,
                PBXVoicemailForwardFragment::class.java.name,
                bundle,
                0
            )
        }

        @JvmStatic
        fun show(manager: FragmentManager?, voicemailId: String?, contact: ZmBuddyMetaInfo?) {
            val bundle = Bundle().apply {
                putString("arg_voicemail_id", voicemailId)
                putSerializable("arg_voicemail_from_contact", contact)
            }
            ZmContainerDialogFragment.showDialog(
                manager,
                PBXVoicemailForwardFragment::class.java.name,
                bundle
            )
        }
    }

    /**
     * Added in onCreate and removed in onDestroy, so the callback can arrive while the view is not
     * yet created.
     */
    var eventListener: ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter = object :
        ISIPCallRepositoryEventSinkListenerUI.CallRepositoryListenerAdapter() {
        override fun OnRequestDoneForVoicemailPartialInfo(result: Int, id: String, maskPiiFlag: Int) {
            super.OnRequestDoneForVoicemailPartialInfo(result, id, maskPiiFlag)
            Logger2.e(LOG_TAG, " OnRequestDoneForVoicemailPartialInfo maskPiiFlag= " + maskPiiFlag)
            this@PBXVoicemailForwardFragment.maskPiiFlag = maskPiiFlag
            // The alert and the share button are updated in a post to the alert view. If the view
            // isn't created yet, alertLayout is null, so only the flag is stored.
            alertLayout?.post(Runnable {
                // Unlike bindVoicemailInfo, which only ever shows the alert, this also hides it
                // when the reported flag is anything other than 1.
                alertLayout?.visibility = if (this@PBXVoicemailForwardFragment.maskPiiFlag != 1) View.GONE else View.VISIBLE
                // Recomputes whether the share button is enabled from the new flag.
                updateSelectedCount()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        voicemailId = arguments?.getString("arg_voicemail_id") ?: ""
        if (voicemailId.isEmpty()) {
            finishSelf()
            return
        }
        // Registration happens only after the id check passes.
        CallHistoryManager.getInstance().addCallHistoryListener(eventListener)
        // Registered under the same fragmentResultTargetId that the tablet picker is given, so its
        // result is delivered back to this page.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onDestroy() {
        super.onDestroy()
        CallHistoryManager.getInstance().removeCallHistoryListener(eventListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cancelButton = view.findViewById(R.id.btnCancel)
        cancelButton.setOnClickListener(this)
        shareButton = view.findViewById(R.id.btnShare)
        shareButton.setOnClickListener(this)
        shareWithView = view.findViewById(R.id.shareWithClickView)
        shareWithView.setOnClickListener(this)
        privateView = view.findViewById(R.id.privateClickView)
        privateView.setOnClickListener(this)
        avatarView = view.findViewById(R.id.avatarView)
        presenceStateView = view.findViewById(R.id.imgPresence)
        userNameView = view.findViewById(R.id.userName)
        recordDetailView = view.findViewById(R.id.recordDetail)
        selectedNumView = view.findViewById(R.id.selectedNum)
        privateCheckBox = view.findViewById(R.id.chkPrivate)
        alertLayout = view.findViewById(R.id.linAlert)
        // bindVoicemailInfo runs first so that a masked item has already set maskPiiFlag before
        // the share button state is computed.
        bindVoicemailInfo()
        updateSelectedCount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_voicemail_forward, container, false)
    }

    /**
     * Passing true disables the share button and both click rows; cancel stays usable so the user
     * can still leave.
     */
    private fun setShareControlsLocked(isSharing: Boolean) {
        val enabled = !isSharing
        shareButton.isEnabled = enabled
        shareWithView.isEnabled = enabled
        privateView.isEnabled = enabled
    }

    /**
     * A jid like user@domain splits into two parts and yields user; a string with no "@" or with
     * two of them yields null.
     */
    private fun parseUserIdFromJid(jid: String?): String? {
        if (jid == null) return null
        val parts = jid.split("@")
        return if (parts.size == 2) {
            parts[0]
        } else {
            null
        }
    }

    /**
     * On tablets the page sits in a container dialog: it pops one entry if the type-1 child
     * manager has a back stack, otherwise it dismisses the whole container. On phones it finishes
     * through finishFragment.
     */
    private fun finishSelf() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                val childFragmentManager = getFragmentManagerByType(1)
                if (childFragmentManager != null && childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStackImmediate()
                } else {
                    parent.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Returns silently if the context or the voicemail item is missing, which leaves the views as
     * inflated.
     */
    private fun bindVoicemailInfo() {
        val context = context ?: return
        val callHistoryManager = CallHistoryManager.getInstance()
        val item = callHistoryManager.getVoicemailItem(voicemailId) ?: return
        val fromContact = arguments?.getSerializable("arg_voicemail_from_contact")
        var fromName: String? = null
        if (fromContact is ZmBuddyMetaInfo) {
            avatarView.loadAvatar(ChatAppHelper.getAvatarInfo(fromContact))
            presenceStateView.visibility = View.VISIBLE
            presenceStateView.setState(fromContact)
            presenceStateView.refresh()
            fromName = fromContact.screenName
        } else {
            // Without a contact, a default avatar is shown and the presence icon is hidden.
            avatarView.setAvatarRes(0, true)
            presenceStateView.visibility = View.GONE
        }

        // Name fallback order: the contact's screen name, then the item's from-user name, then its
        // from-phone number.
        if (fromName.isNullOrEmpty()) {
            fromName = item.getFromUserName() ?: item.getFromPhoneNumber()
        }
        userNameView.text = fromName
        // The item's create time is multiplied by 1000 before formatting, so a stored 5 is passed
        // as 5000.
        recordDetailView.text = getString(
            R.string.zm_pbx_voicemail_forward_create_time_330349,
            DateTimeUtils.formatDateAndTimeWithDay(context, item.getCreateTime() * 1000)
        )

        // Only ever sets the flag to 1; clearing it is left to the listener callback.
        if (item.getMaskPiiFlag() == 1) {
            maskPiiFlag = 1
            alertLayout?.visibility = View.VISIBLE
        }
        if (!StringUtils.isEmptyOrNull(item.getId()) && item.getMaskPiiFlag() == 1) {
            // The returned value is not used here.
            CallHistoryManager.getInstance().isVoicemailPending(item.getId()!!)
        }
        Logger2.e(LOG_TAG, " maskPiiFlag=  " + item.getMaskPiiFlag() + " ")
    }

    private fun shareVoicemail() {
        if (voicemailId.isEmpty()) return
        // A masked voicemail can't be shared even if the button was somehow pressed.
        if (maskPiiFlag == 1) return
        val recipientList = recipients
        if (recipientList.isNullOrEmpty()) return
        // Controls stay locked until onShareFailed unlocks them (a success closes the page).
        setShareControlsLocked(true)
        val builder = PhoneProtos.CmmPbxVoicemailShareRecipientList.newBuilder()
        for (recipient in recipientList) {
            // Recipients whose jid does not parse are skipped, and the request is still sent with
            // the ones left.
            val userId = parseUserIdFromJid(recipient.jid) ?: continue
            val recipientProto = PhoneProtos.CmmPbxVoicemailShareRecipientProto.newBuilder()
                .setRecipientId(userId)
                .setRecipientType(recipient.recipientType)
                .build()
            builder.addRecipients(recipientProto)
        }
        // Besides the id, the private checkbox state and the recipients, the last two arguments
        // are always false and 0 here.
        CallHistoryManager.getInstance().shareVoicemail(
            voicemailId,
            privateCheckBox.isChecked,
            builder.build(),
            false,
            0
        )
    }

    private fun updateSelectedCount() {
        val count = recipients?.size ?: 0
        // With no recipients the count shows the "none" text and sharing is disabled whatever the
        // flag is.
        if (count == 0) {
            shareButton.isEnabled = false
            selectedNumView.text = getText(R.string.zm_pbx_voicemail_forward_none_330349)
        } else {
            // The flag values 0 and null both enable the button, and only 1 disables it.
            shareButton.isEnabled = maskPiiFlag == null || maskPiiFlag != 1
            selectedNumView.text = count.toString()
        }
    }

    fun onShareSuccess() {
        finishSelf()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the current recipients unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1000) {
            // Replaces the whole list; if the extra is missing the list becomes null, which
            // updateSelectedCount counts as 0.
            recipients =
                data?.getParcelableArrayListExtra("args_share_recipient_list")
            updateSelectedCount()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> finishSelf()
            R.id.btnShare -> shareVoicemail()
            R.id.shareWithClickView -> {
                // A masked voicemail doesn't open the recipient picker.
                if (maskPiiFlag != null && maskPiiFlag == 1) return
                if (ZmDeviceUtils.isTabletNew(context)) {
                    // On tablets the picker is opened from the parent container, and the click is
                    // ignored if there is no parent. The current recipients and request code 1000
                    // are passed in both branches.
                    PBXVoicemailForwardSelectFragment.showForResult(
                        parentFragment ?: return,
                        "arg_share_voicemail",
                        fragmentResultTargetId,
                        recipients,
                        1000
                    )
                } else {
                    PBXVoicemailForwardSelectFragment.show(
                        this,
                        "arg_share_voicemail",
                        recipients,
                        1000
                    )
                }
            }
            // Only the checkbox is toggled; its state is read when shareVoicemail builds the
            // request.
            R.id.privateClickView -> privateCheckBox.isChecked = !privateCheckBox.isChecked
        }
    }

    /**
     * For each member whose status is not 1, removes every local recipient whose jid user part
     * equals that member's id, ignoring case. Iterating j downward keeps removeAt from shifting
     * indices not yet visited. For example, with [A, B, A] and member A at status 0, index 2 and
     * then index 0 are removed, leaving [B].
     */
    private fun removeNoPermissionRecipients(recipients: PhoneProtos.CmmPbxShareMemberList?) {
        recipients?.let {
            // With no local list there is nothing to prune.
            if (this.recipients == null) return
            val size = recipients.recipientMembersCount
            for (i in 0 until size) {
                val user = it.getRecipientMembers(i)
                user?.let {
                    val userId = user.recipient
                    if (userId != null) {
                        val status = user.getStatus().toInt()
                        Logger2.e(LOG_TAG,"[removeNoPermissionUser] name= " + user.getName() + ", status= " + status)
                        if (status != 1) {
                            for (j in this.recipients!!.size - 1 downTo 0) {
                                val item = this.recipients!![j]
                                val recipientId = parseUserIdFromJid(item.jid) ?: continue
                                if (userId.equals(recipientId, ignoreCase = true)) {
                                    this.recipients?.removeAt(j)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun onShareFailed(
        voicemailId: String?,
        errorCode: Int,
        recipients: PhoneProtos.CmmPbxShareMemberList?
    ) {
        // Controls are unlocked before the activity check, so they become usable again even if no
        // dialog can be shown.
        setShareControlsLocked(false)
        val activity = activity as? ZMActivity ?: return
        val title: String
        val message: String
        val buttonTextId: Int
        val listener: DialogInterface.OnClickListener
        // Error code 2 gives a permission dialog whose button prunes the rejected recipients and
        // refreshes the count; every other code gives a generic failure message that includes the
        // code.
        if (errorCode == 2) {
            title = getString(R.string.zm_pbx_voicemail_forward_permission_failed_title_330349)
            message = getString(R.string.zm_pbx_voicemail_forward_permission_failed_msg_330349)
            buttonTextId = R.string.zm_pbx_voicemail_forward_permission_failed_remove_330349
            listener = DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                removeNoPermissionRecipients(recipients)
                updateSelectedCount()
            }
        } else {
            val voicemail = CallHistoryManager.getInstance().getVoicemailItem(voicemailId)
            var userName = voicemail?.getFromUserName()
            // Falls back to the voicemail id when no sender name is known.
            if (userName == null) {
                userName = voicemailId
            }
            title = getString(R.string.zm_pbx_voicemail_forward_failed_title_330349)
            message = getString(R.string.zm_pbx_voicemail_forward_failed_msg_330349, userName, errorCode)
            buttonTextId = R.string.zm_btn_ok
            // A no-op listener, so the OK button only closes the dialog.
            listener = DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> }
        }
        // The second button is always the cancel label, and it does nothing beyond closing the
        // dialog.
        DialogUtils2.showTextAlertDialogWithItem(
            activity,
            title,
            message,
            buttonTextId,
            R.string.zm_btn_cancel,
            listener
        )
    }
}
