/*
 * Updates the chat compose box buttons in response to compose actions and panel switches, choosing
 * a layout strategy from the session mode. At construction and on each SessionUpdated action, the
 * helper's robot and ZoomRoom checks pick one of three handlers. Most actions rerun that handler's
 * updateViews, which first hides every view in viewsToHide and then shows the ones its mode needs.
 * The common handler keeps an autoHide flag across calls: panel switches clear it, while
 * DefaultInputPanel, or a keyboard close with the emoji button unselected, sets it again.
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import us.zoom.videomeetings.R
import us.zoom.zmsg.fragment.ChatFragmentHost
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBoxHost
import us.zoom.zmsg.fragment.composebox.ComposeBoxViews
import us.zoom.zmsg.fragment.composebox.ComposePayload
import us.zoom.zmsg.fragment.composebox.ComposeViewController
import us.zoom.zmsg.fragment.composebox.MenuStatus
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.fragment.composebox.ViewPanelRequest

public class InputBoxViewProcessor(
    private val helper: InputBoxHelper,
    private val viewHolder: ComposeBoxViews,
    private val inputEditText: EditText?,
    private val textMenuViewHelper: ComposeTextMenuProcessor?,
    private val menuStatus: MenuStatus
) : ComposeViewController, ComposeActionListener {
    public companion object {
        public const val HIDDEN_VISIBILITY: Int = 8
    }
    
    /**
     * Bound to the main looper so the delayed focus runs on the UI thread; onDestroy drops any
     * pending post.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val focusRunnable: Runnable = Runnable { helper.focusInput() }
    
    private enum class InputModeType {
        Common, Robot, ZoomRoom
    }
    
    /**
     * The two mode checks select the handler, and chain supplies the content check and the
     * activity used for resource strings.
     */
    public abstract class InputBoxHelper(public val chain: ComposeBoxHost) {
        public abstract fun focusInput()
        public abstract fun updateInputLayout()
        public abstract fun isRobotMode(): Boolean
        public abstract fun isZoomRoomMode(): Boolean
        public abstract fun getFragment(): ChatFragmentHost?
    }
    
    private abstract class InputModeHandler {
        abstract fun updateViews()
    }
    
    /**
     * Each mode maps to one handler instance, and createModeHandler returns that same instance, so
     * autoHide keeps its value even across SessionUpdated. Handlers read viewsToHide only when
     * updateViews runs, after construction has initialized it.
     */
    private val modeHandlers: Map<InputModeType, InputModeHandler> = mapOf(
        InputModeType.Common to CommonModeHandler(),
        InputModeType.Robot to RobotModeHandler(),
        InputModeType.ZoomRoom to ZoomRoomModeHandler()
    )
    
    private var currentHandler: InputModeHandler = createModeHandler()
    
    private fun createModeHandler(): InputModeHandler {
        // Robot is tested first, so a session reporting both robot and ZoomRoom mode gets the
        // robot layout.
        val modeType = when {
            helper.isRobotMode() -> InputModeType.Robot
            helper.isZoomRoomMode() -> InputModeType.ZoomRoom
            else -> InputModeType.Common
        }
        return modeHandlers[modeType] ?: NoOpModeHandler()
    }
    
    private inner class CommonModeHandler : InputModeHandler() {
        // Compact layout stays only while the input is empty and the more-options view is not selected
        var autoHide: Boolean = true
        
        override fun updateViews() {
            viewsToHide.forEach { view ->
                view?.visibility = HIDDEN_VISIBILITY
            }
            
            val isEmpty = inputEditText?.text?.isEmpty() == true
            val moreOptsView = viewHolder.moreOptsView
            // The flag only latches off: once any check fails, it stays false on later calls, even
            // after the text is cleared, until an action sets it true again. A null moreOptsView
            // also forces it false. Example: with autoHide true and the field holding "hi",
            // isEmpty is false, so the else branch adds small side padding and lets the text menu
            // helper update its menus.
            autoHide = autoHide && isEmpty && moreOptsView != null && !moreOptsView.isSelected
            
            if (autoHide) {
                textMenuViewHelper?.hideMenus()
                moreOptsView?.visibility = if (menuStatus.isMoreOptsVisible) View.VISIBLE else HIDDEN_VISIBILITY
                viewHolder.emojiButton?.visibility = if (menuStatus.isEmojiVisible) View.VISIBLE else HIDDEN_VISIBILITY
                
                // Content is read from the host chain, not the edit text, so this can be true
                // while the field is empty. The early return then leaves the send panel padding as
                // it was.
                if (helper.chain.hasContent()) {
                    viewHolder.sendButton?.apply {
                        visibility = View.VISIBLE
                        isEnabled = true
                    }
                    return
                } else if (menuStatus.isSetModeVoiceVisible) {
                    viewHolder.setModeVoiceView?.visibility = View.VISIBLE
                }
                
                viewHolder.panelSendView?.apply {
                    setPadding(0, paddingTop, 0, paddingBottom)
                }
            } else {
                viewHolder.panelSendView?.apply {
                    val padding = context.resources.getDimensionPixelSize(R.dimen.zm_padding_small)
                    setPadding(padding, paddingTop, padding, paddingBottom)
                }
                textMenuViewHelper?.updateMenuVisibility()
            }
        }
    }
    
    private inner class RobotModeHandler : InputModeHandler() {
        override fun updateViews() {
            viewsToHide.forEach { view ->
                view?.visibility = HIDDEN_VISIBILITY
            }
            
            textMenuViewHelper?.hideMenus()
            
            // Edit mode takes precedence over schedule mode. Only when neither is set does the
            // send button appear, and it is enabled only while the chain has content.
            when {
                menuStatus.isEditMode -> {
                    viewHolder.editMsgCancelView?.visibility = View.VISIBLE
                    viewHolder.editMsgDoneView?.apply {
                        visibility = View.VISIBLE
                        isEnabled = menuStatus.isEditDoneEnabled
                    }
                }
                menuStatus.isScheduleMode -> {
                    viewHolder.cancelScheduleView?.visibility = View.VISIBLE
                    viewHolder.scheduleView?.visibility = View.VISIBLE
                }
                else -> {
                    viewHolder.sendButton?.apply {
                        visibility = View.VISIBLE
                        isEnabled = helper.chain.hasContent()
                    }
                }
            }
            
            viewHolder.panelSendView?.apply {
                val padding = context.resources.getDimensionPixelSize(R.dimen.zm_padding_small)
                setPadding(padding, paddingTop, padding, paddingBottom)
            }
        }
    }
    
    private inner class ZoomRoomModeHandler : InputModeHandler() {
        override fun updateViews() {
            viewsToHide.forEach { view ->
                view?.visibility = HIDDEN_VISIBILITY
            }
            
            // The edit text is hidden too, and no handler here makes it visible again, which is
            // why SessionUpdated restores it before leaving this mode.
            inputEditText?.visibility = HIDDEN_VISIBILITY
        }
    }
    
    private inner class NoOpModeHandler : InputModeHandler() {
        override fun updateViews() {
            // No-op
        }
    }
    
    /**
     * Every mode handler hides this full set first, so each updateViews starts from a blank state
     * and a view stays visible only if the current mode shows it again. The edit text is not in
     * this set.
     */
    private val viewsToHide: Array<View?> = arrayOf(
        viewHolder.moreOptsView,
        viewHolder.cancelScheduleView,
        viewHolder.editMsgCancelView,
        viewHolder.emojiButton,
        viewHolder.sendButton,
        viewHolder.setModeVoiceView,
        viewHolder.editMsgDoneView,
        viewHolder.scheduleView
    )
    
    override fun onAction(action: Action, data: ComposePayload) {
        // The text menu helper sees every action before the layout is recomputed here, including
        // actions this method ignores.
        textMenuViewHelper?.onAction(action, data)
        
        when (action) {
            Action.ResetInputPanel -> {
                currentHandler.updateViews()
                textMenuViewHelper?.showTextMenus()
            }
            Action.UpdateMenus -> {
                currentHandler.updateViews()
            }
            Action.OnKeyboardOpen -> {
                val editText = inputEditText
                // Acts only when the field is on screen and focused. It then resets the emoji
                // button to its unselected icon and description, but a null activity returns from
                // onAction before that happens.
                if (editText?.isShown == true && editText.isFocused) {
                    (helper.chain.activity ?: return).apply {
                        viewHolder.emojiButton?.apply {
                            isSelected = false
                            setImageResource(R.drawable.zm_mm_emoji_btn)
                            contentDescription = getString(R.string.zm_description_mm_btn_mode_emoji_307509)
                        }
                    }
                }
            }
            Action.EditMessage -> {
                currentHandler.updateViews()
                inputEditText?.let { editText ->
                    if (editText.isShown) {
                        // Focus is requested at once when the field is shown, and
                        // helper.focusInput runs again 200 ms later on the main thread regardless
                        // of visibility.
                        editText.requestFocus()
                    }
                }
                handler.postDelayed(focusRunnable, 200)
            }
            Action.ScheduleMessage -> {
                currentHandler.updateViews()
            }
            Action.DefaultInputPanel -> {
                (currentHandler as? CommonModeHandler)?.autoHide = true
                currentHandler.updateViews()
            }
            Action.SessionUpdated -> {
                // This must run before the swap, since the type check refers to the old handler
                // and the ZoomRoom handler hid the edit text.
                if (currentHandler is ZoomRoomModeHandler) inputEditText?.visibility = View.VISIBLE
                currentHandler = createModeHandler()
                currentHandler.updateViews()
            }
            Action.OnKeyboardClosed -> {
                // A null emoji button also makes this false, so nothing changes unless the button
                // exists and is unselected.
                if (viewHolder.emojiButton?.isSelected == false) {
                    (currentHandler as? CommonModeHandler)?.autoHide = true
                    currentHandler.updateViews()
                }
            }
            Action.UpdateInputPanel -> {
                currentHandler.updateViews()
            }
            else -> { }
        }
    }
    
    override fun showPanel(viewPanel: ViewPanel) {
        if (viewPanel == ViewPanel.TextInput) {
            // With no activity the method returns here, so neither the reset nor the layout update
            // below happens.
            val context = helper.chain.activity ?: return
            viewHolder.moreOptsView?.apply {
                isSelected = false
                contentDescription = context.getString(R.string.zm_description_mm_more_btn_show_115414)
            }
            
            viewHolder.emojiButton?.apply {
                isSelected = false
                setImageResource(R.drawable.zm_mm_emoji_btn)
                contentDescription = context.getString(R.string.zm_description_mm_btn_mode_emoji_307509)
            }
        }
        
        // Any panel other than Voice switches the common handler to the expanded layout; Voice
        // leaves the current views untouched.
        if (viewPanel != ViewPanel.Voice) {
            (currentHandler as? CommonModeHandler)?.autoHide = false
            currentHandler.updateViews()
        }
    }
    
    override fun onDestroy() {
        textMenuViewHelper?.release()
        // Passing null removes all pending posts, including any delayed focus still waiting from
        // EditMessage.
        handler.removeCallbacksAndMessages(null)
    }
    
    override fun handleRequest(request: ViewPanelRequest) {
        // In robot or ZoomRoom mode, any requested panel becomes TextInput and the menus are
        // hidden. In common mode the request passes through unchanged.
        if (helper.isRobotMode() || helper.isZoomRoomMode()) {
            textMenuViewHelper?.hideMenus()
            request.viewPanel = ViewPanel.TextInput
        }
    }
}
