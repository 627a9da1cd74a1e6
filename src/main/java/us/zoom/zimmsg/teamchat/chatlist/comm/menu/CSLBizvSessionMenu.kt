/*
 * Shows a long-press context menu for a chat-list item and passes the chosen action to
 * CSLBizvMenuViewModel, which builds the entries and performs the actions. onBindOwner must run
 * first. It binds the view model to the fragment. It also observes itemData to open a chat and
 * unitData to show a mute hint. The open dialog is kept in contextMenuDialog. It is dismissed when
 * the fragment pauses or when a new menu is requested.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.menu

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belrozo.videobox.fragment.SimpleMessageDialog
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.BaseStatusModule
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.utils.ChatStarter
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.dataflow.IMessengerBinder
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.dataflow.bindToFragment
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.uicommon.model.MenuItem2
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zmsg.view.mm.ChatListItem

class CSLBizvSessionMenu(
    owner: ViewModelStoreOwner,
    dataStore: FilteredChatList,
    deepLinkViewModel: DeepLinkViewModel,
    chatViewModel: IMTeamChatViewModel,
) : BaseStatusModule(), IMessengerBinder {
    companion object {
        private const val TAG = "CSL_BizvSessionMenu"
    }

    /**
     * If the owner's store already holds a CSLBizvMenuViewModel, ViewModelProvider returns that
     * instance, and the constructor arguments given here go unused.
     */
    private val viewModel = ViewModelProvider(
        owner,
        CSLBizvMenuViewModelFactory(dataStore, deepLinkViewModel, chatViewModel)
    )[CSLBizvMenuViewModel::class.java]

    private var contextMenuDialog: SimpleContextMenuDialog? = null

    private fun dismissContextMenu() {
        contextMenuDialog?.dismiss()
        contextMenuDialog = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBindOwner(fragment: Fragment, owner: MMViewOwner) {
        // This observer is registered before the lifecycleOwner check. So the menu is still
        // dismissed on pause even when the owner has no lifecycle owner and the observers below
        // are never attached.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                dismissContextMenu()
            }
        })
        val lifecycleOwner = owner.lifecycleOwner ?: return
        viewModel.bindToFragment(fragment, MessengerModule.getInstance())
        viewModel.itemData.observe(lifecycleOwner) { item ->
            openChatApp(item)
        }
        viewModel.unitData.observe(lifecycleOwner) { showMuteGroupHint() }
    }

    private fun showMuteGroupHint() {
        SimpleMessageDialog.newInstance(R.string.zm_msg_turn_off_notifications_unless_mentioned_459625)
            .setButtonText(R.string.zm_btn_got_it).show(getFragmentManager() ?: return, SimpleMessageDialog::class.java.name)
        // The flag is only saved after the dialog is shown. With no fragment manager the method
        // returns earlier, so the hint can appear again later.
        PreferenceUtil.saveBooleanValue("ZM_MM_FIRST_MUTE_GROUP", false)
    }

    fun showContextMenu(
        fragment: Fragment,
        inst: MessengerInstance,
        item: ChatListItem,
        showHide: Boolean = true
    ): Boolean {
        // The method returns false when there is no context or when the view model gives a null or
        // empty menu. It returns true only once a dialog has been shown.
        val ctx = fragment.context ?: return false
        dismissContextMenu()
        val menu = viewModel.buildContextMenu(fragment, inst, item, showHide)
        return if (menu.isNullOrEmpty()) {
            false
        } else {
            showMenuDialog(ctx, inst, item, menu)
        }
    }

    private fun showMenuDialog(
        ctx: Context,
        inst: MessengerInstance,
        item: ChatListItem,
        menu: List<MenuItem2>
    ): Boolean {
        // This only drops the stored reference without dismissing. showContextMenu has already
        // dismissed the previous dialog before it calls here.
        contextMenuDialog?.run {
            contextMenuDialog = null
        }
        val fmanager = getFragmentManager() ?: return false
        val adapter = object : ContextMenuAdapter<MenuItem2>(ctx) {
            override fun getIconPath(chatAppInfo: Any?): String {
                return ChatAppHelper.getIconPath(messengerInst, chatAppInfo)
            }
        }.apply {
            addAll(menu)
        }
        // A tap looks up the adapter item at that position. It then hands its action, with the
        // original instance and chat item, to the view model.
        val dialog = SimpleContextMenuDialog.builder(ctx)
            .setAdapter(adapter) { _, position ->
                adapter.getItem(position)?.also { menu ->
                    viewModel.performAction(inst, menu.action, item)
                }
            }
            .build()
        dialog.showDialog(fmanager)
        contextMenuDialog = dialog
        return true
    }

    /**
     * Without a live activity the item from itemData is ignored and no chat opens.
     */
    private fun openChatApp(item: ChatListItem) {
        getActivity()?.let { ctx ->
            ChatStarter.startChat(messengerInst, ctx, item)
        }
    }

    fun updateReadState(inst: MessengerInstance, item: ChatListItem, read: Boolean) {
        viewModel.setReadState(inst, item, read)
    }
}
