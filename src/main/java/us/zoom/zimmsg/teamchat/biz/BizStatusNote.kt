/*
 * Connects a personal status-note banner in the team chat screen to an IMStatusNoteViewModel.
 * initStatusNote observes the view model's LiveData with the fragment's view lifecycle owner, so
 * it must be called once the fragment's view exists. The banner is inflated from a ViewStub the
 * first time bannerVisible emits true, and is only shown or hidden after that. Tapping the more
 * button asks the view model for action items; when they arrive, a context menu opens, and picking
 * an entry passes its position to performAction.
 */
package us.zoom.zimmsg.teamchat.biz

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.module.api.IMainService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.adapter.ContextMenuAdapter
import us.zoom.uicommon.interfaces.OnItemClickListener
import us.zoom.uicommon.model.MenuItem2
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.module.BaseStatusModule
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.viewmodel.IMStatusNoteViewModel
import us.zoom.zmsg.ChatAppHelper
import us.zoom.zmsg.view.SimpleContextMenuDialog

class BizStatusNote(statusNoteViewModel: IMStatusNoteViewModel) : BaseStatusModule() {

    companion object {
        private const val TAG = "BizStatusNote"
    }

    private val viewModel = statusNoteViewModel
    private var rootView: View? = null
    private var noteTextView: TextView? = null
    private var moreButton: ImageFilterButton? = null

    fun initStatusNote(fragment: Fragment, binding: ZmImTeamChatBinding?) {
        // A null binding returns before anything is observed, so the banner never appears and the
        // alert is never refreshed.
        if (binding == null) {
            Logger2.log(TAG, "binding is null")
            return
        }

        val viewLifecycleOwner = fragment.viewLifecycleOwner
        viewModel.actionItems.observe(viewLifecycleOwner) { listOfItemData ->
            showMenu(listOfItemData) { _, position ->
                this@BizStatusNote.viewModel.performAction(position)
            }
        }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            // If IMainService is not registered, the call is skipped and the dismiss event is
            // dropped.
            ServiceBridge.getInstance().getService(IMainService::class.java)
                ?.showCustomStatusFragment(fragment, this@BizStatusNote.getFragmentManager(), 0)
        }

        viewModel.bannerVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                val personalViewStub = binding.personalNoteViewStub
                inflateNote(personalViewStub)
            } else {
                hideNote()
            }
        }
        // Text, line-count and description updates that arrive before the banner is inflated are
        // ignored because noteTextView is still null.
        viewModel.statusNoteText.observe(viewLifecycleOwner) {
            noteTextView?.apply {
                // The line count is read in a posted runnable because it is zero until the
                // TextView has laid out its current text.
                post { this@BizStatusNote.viewModel.updateMultiLineSignature(this.lineCount) }
            }
        }
        viewModel.combinedPersonalNote.observe(viewLifecycleOwner) { textContentDescriptionPair ->
            noteTextView?.apply {
                text = textContentDescriptionPair
            }
        }
        viewModel.statusNoteFullText.observe(viewLifecycleOwner) { noteContext ->
            noteTextView?.apply {
                contentDescription = noteContext
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // withResumed runs the refresh once, when the view lifecycle first reaches RESUMED, or
            // right away if it is already resumed. If the view is destroyed first, nothing runs.
            viewLifecycleOwner.lifecycle.withResumed {
                viewModel.refreshPersonalNoteAlert()
            }
        }
    }

    private fun inflateNote(viewStub: ViewStub) {
        // Already inflated: just show it again
        if (rootView != null) {
            rootView?.isVisible = true
            return
        }

        // A ViewStub can be inflated only once, so the rootView check above keeps a second true
        // emission from reaching this call.
        val inflatedView = viewStub.inflate()

        noteTextView = inflatedView.findViewById(R.id.tv_personalNote)
        moreButton = inflatedView.findViewById<ImageFilterButton>(R.id.btn_more).apply {
            setOnClickListener { view -> this@BizStatusNote.onMoreClicked(view) }
        }
        inflatedView.isVisible = true
        rootView = inflatedView
    }

    private fun onMoreClicked(view: View) {
        viewModel.loadActionItems()
    }

    private fun showMenu(menuList: List<MenuItem2>, listener: OnItemClickListener) {
        // The menu appears only if there is an activity, a non-empty list and a fragment manager;
        // otherwise the emission is silently dropped.
        val activity = getActivity() ?: return

        if (menuList.isEmpty()) {
            return
        }
        val adapter = ChatAppMenuAdapter(activity)
        adapter.addAll(menuList)
        SimpleContextMenuDialog.builder(activity)
            .setAdapter(adapter, listener)
            .build()
            .showDialog(getFragmentManager() ?: return)
    }

    private fun hideNote() {
        rootView?.isVisible = false
    }

    private class ChatAppMenuAdapter(activity: ZMActivity) : ContextMenuAdapter<MenuItem2>(activity) {
        /**
         * Each menu entry's icon path is resolved through ChatAppHelper using the messenger module
         * instance.
         */
        override fun getIconPath(chatAppInfo: Any?): String {
            return ChatAppHelper.getIconPath(MessengerModule.getInstance(), chatAppInfo)
        }
    }

}
