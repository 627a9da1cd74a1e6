/*
 * Builds and shows a context menu for a voicemail entry in chat, offering copy number, view
 * profile and delete depending on the item's flags and on network and sign-in state. showMenu
 * fills the adapter with SipMenuItems tagged by action code (5 copy, 6 view profile, 1 delete) and
 * builds a header with the call duration and a name. It then shows a SimpleContextMenuDialog that
 * is held only weakly, so dismissMenu can close it later. Taps are routed by action code through
 * handleMenuAction; delete goes to deleteCallback when it is set, otherwise to the chat voicemail
 * manager for the item's callSource.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.ServiceLocator
import us.zoom.libtools.utils.NetworkUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.utils.DateTimeUtils
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.ZmToast
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService
import us.zoom.zphone.zpbx.ui.PbxCallHistoryItem
import us.zoom.zphone.zpbx.ui.SipMenuItem
import us.zoom.zphone.zpbx.ui.util.VerifiedIconHelper

class ChatVoicemailMenu(private val context: Context) {

    /**
     * Weak so this object does not keep a shown dialog alive; set after showing and cleared by
     * dismissMenu.
     */
    private var menuDialog: WeakReference<SimpleContextMenuDialog>? = null
    /**
     * When non-null, it replaces the default delete path in handleMenuAction entirely.
     */
    var deleteCallback: (() -> Unit)? = null

    fun showMenu(voicemailItem: PbxCallHistoryItem) {
        // Nothing is shown while a login conflict is reported.
        if (CmmSIPCallManager.getInstance().isLoginConflict()) return
        // Closes any menu this instance opened earlier, so only one is open at a time.
        dismissMenu()

        val menuAdapter = ChatMenuAdapter(context)
        val menuItems = mutableListOf<SipMenuItem>()

        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
        // A missing sign service counts as not signed on, which hides the delete entry.
        val isLogSignedOn = ServiceBridge.getInstance().getService(IZmSignService::class.java)
            ?.let { it.loginApp.isWebSignedOn } ?: false
        // Restricted items get neither copy nor profile entries, so delete is the only entry they
        // can get.
        if (!voicemailItem.restricted) {
            val isZoomChat = MessengerModule.getInstance().hasZoomMessenger()
            val hasContact = ZMPhoneSearchHelper.getInstance()
                .getBuddyMetaInfoByJidOrNumber(voicemailItem.fromJid, voicemailItem.peerPhoneNumber) != null

            // show copy number menu
            menuItems.add(SipMenuItem(context.getString(us.zoom.videomeetings.R.string.zm_sip_copy_number_85339), 5))
            // show view profile menu if need.
            if (isZoomChat && hasContact) {
                // The second argument is the action code that handleMenuAction switches on.
                menuItems.add(SipMenuItem(context.getString(us.zoom.videomeetings.R.string.zm_sip_view_profile_94136), 6))
            }
        }
        // show delete menu if need.
        if (isNetworkAvailable && voicemailItem.allowDelete && isLogSignedOn) {
            // Delete appears only when the network is up, the item allows deletion and the web
            // login is signed on; it is tinted with the error text color.
            menuItems.add(SipMenuItem(
                context.getString(us.zoom.videomeetings.R.string.zm_sip_delete_item_61381),
                1,
                context.getColor(us.zoom.videomeetings.R.color.text_text_alternative_error)
            ))
        }

        menuAdapter.addAll(menuItems)

        // Unchecked cast: a context that is not a ZMActivity throws ClassCastException here.
        val sFM = (context as ZMActivity).supportFragmentManager
        val controlsGroup = mutableListOf<String>()
        // The duration line is added only when a media file exists; otherwise the header has no
        // control rows.
        voicemailItem.mediaFile?.let {
            controlsGroup.add(context.getString(us.zoom.videomeetings.R.string.zm_pbx_info_call_duration_179220, DateTimeUtils.formatDuration(it.fileDuration)))
        }
        var displayName = voicemailItem.displayName
        if (!voicemailItem.isMyContact) {
            // Spam labels replace the name only for non-contacts: type 2 gives the spam label,
            // type 3 the maybe-spam label, and any other value keeps displayName.
            if (voicemailItem.spamCallType == 2) {
                displayName = context.getString(us.zoom.videomeetings.R.string.zm_sip_history_spam_183009)
            } else if (voicemailItem.spamCallType == 3) {
                displayName = context.getString(us.zoom.videomeetings.R.string.zm_sip_history_maybe_spam_183009)
            }
        }
        // fall back to the phone number when there is no display name
        val titleName = if (StringUtils.isEmptyOrNull(displayName)) voicemailItem.displayPhoneNumber else displayName
        val listDialogView = DialogUtils.createListDialogView(context, controlsGroup, titleName)
        if (listDialogView != null) {
            // show verified icon in context menu
            if (VerifiedIconHelper.isVerifiable(
                    voicemailItem.peerPhoneNumber,
                    voicemailItem.callDuration,
                    voicemailItem.spamCallType
                )
            ) {
                // The verified icon is drawn on the header's txtName view, which exists only when
                // the header view was created.
                VerifiedIconHelper.setVerifiedIcon(
                    context,
                    listDialogView.findViewById<TextView>(us.zoom.videomeetings.R.id.txtName),
                    us.zoom.videomeetings.R.dimen.zm_padding_normal
                )
            }
        }

        // The click listener maps the tapped position back to its SipMenuItem and ignores
        // positions with no item.
        val createDialog = SimpleContextMenuDialog.builder(context)
            .setAdapter(menuAdapter) { _: View?, which: Int ->
                val item = menuAdapter.getItem(which) as SipMenuItem?
                if (item != null) {
                    handleMenuAction(item, voicemailItem)
                }
            }
            .setExtraInfoView(listDialogView)
            .build()
        createDialog.showDialog(sFM)
        menuDialog = WeakReference(createDialog)
    }

    fun dismissMenu() {
        menuDialog?.get()?.dismiss()
        menuDialog = null
    }

    private fun handleMenuAction(menuItem: SipMenuItem, voicemailItem: PbxCallHistoryItem) {
        if (menuItem.isVisible) {
            return
        }
        // The peer phone number serves both as a lookup key and as the text that gets copied.
        val numberOrJid = voicemailItem.peerPhoneNumber
        val metaInfo = ZMPhoneSearchHelper.getInstance()
            .getBuddyMetaInfoByJidOrNumber(voicemailItem.fromJid, numberOrJid)
        when (menuItem.action) {
            // delete
            1 -> {
                // invoke on a set callback yields Unit, so the run block executes only when
                // deleteCallback is null. That fallback re-checks network and allowDelete and
                // deletes only through a PBXChatVoicemailManager.
                deleteCallback?.invoke() ?: run {
                    val module = ServiceLocator.getService(IPbxVMBusinessService::class.java)
                    val manager = module?.getChatVMManagerBySessionId(voicemailItem.callSource)
                    if (manager is PBXChatVoicemailManager && CmmSIPCallManager.getInstance()
                            .checkNetworkAvailable(context) && voicemailItem.allowDelete
                    ) {
                        manager.deleteVoicemail(context, voicemailItem)
                    }
                }
            }

            // copy number
            5 -> {
                val copyLabel =
                    context.getString(us.zoom.videomeetings.R.string.zm_sip_copy_number_toast_85339)
                // The toast is shown before the copy is made.
                ZmToast.show(
                    copyLabel,
                    Toast.LENGTH_SHORT
                )
                ZmMimeTypeUtils.copyText(context, numberOrJid)
            }

            // view profile
            6 -> {
                // A safe cast is used here, so a non-ZMActivity context or an unknown contact
                // simply opens nothing.
                val zmActivity = context as? ZMActivity
                if (zmActivity != null && metaInfo != null) {
                    ServiceBridge.getInstance().getService(IMainService::class.java)
                        ?.showAddrBookItemDetail(
                            zmActivity,
                            metaInfo
                        )
                }
            }
        }
    }

    /**
     * Resolves menu icon paths through ChatAppHelper using the messenger module.
     */
    class ChatMenuAdapter(context: Context) : ContextMenuAdapter<SipMenuItem>(context) {

        override fun getIconPath(chatAppInfo: Any?): String {
            return ChatAppHelper.getIconPath(
                MessengerModule.getInstance(),
                chatAppInfo
            )
        }
    }
}
