/*
 * Builds the compose box's bottom bar: one container that shows one of four cached menus, plus
 * voice, send, edit and schedule buttons that all menus share. Setting viewType or calling
 * refreshMenu picks the menu for that type, creates it once, lets its apply() set the shared
 * buttons from menuStatus, and swaps its view into the container. Three menus reuse one lazily
 * built TextMenusView, while the rich-text menu owns its own inflated format toolbar. Button
 * clicks go through actionListener to whatever ActionListener was set. MenuState queries go
 * through ActionDelegate to onSelectedListener, so both listeners can be set after the children
 * exist.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmChatInputTextMenusGroupBinding
import us.zoom.videomeetings.databinding.ZmImInputTextFormatMenuBinding
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar
import us.zoom.videomeetings.richtext.toolbar.items.BoldItem
import us.zoom.videomeetings.richtext.toolbar.items.BulletListItem
import us.zoom.videomeetings.richtext.toolbar.items.TextColorItem
import us.zoom.videomeetings.richtext.toolbar.items.EraserItem
import us.zoom.videomeetings.richtext.toolbar.items.HighlightColorItem
import us.zoom.videomeetings.richtext.toolbar.items.IndentItem
import us.zoom.videomeetings.richtext.toolbar.items.ItalicItem
import us.zoom.videomeetings.richtext.toolbar.items.LinkItem
import us.zoom.videomeetings.richtext.toolbar.items.NumberListItem
import us.zoom.videomeetings.richtext.toolbar.items.UnderlineItem
import us.zoom.zmsg.fragment.composebox.MenuStatus

class TextMenusGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the bar's shared buttons and the menu container live
     * directly inside this layout.
     */
    private val binding: ZmChatInputTextMenusGroupBinding =
        ZmChatInputTextMenusGroupBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Assigning the current value does nothing; to re-apply the same type after menuStatus
     * changes, call refreshMenu or updateMenu instead.
     */
    var viewType: TextMenuType = TextMenuType.TextMenus
        set(value) {
            if (value == field) return
            field = value
            refreshMenu()
        }

    /**
     * One menu per type, kept for the view's lifetime, so toolbar item state and the inflated
     * format toolbar survive switches between types.
     */
    private val menus = hashMapOf<TextMenuType, TextMenu>()

    /**
     * Null until setMenuStatus is called; every apply compares against true, so null reads as
     * send, voice and confirm all disabled.
     */
    private var menuStatus: MenuStatus? = null

    private var onActionListener: ActionListener? = null

    private var onSelectedListener: TextMenusView.MenuState? = null

    private var toolbarLayoutListener: ToolbarLayoutListener? = null

    /**
     * A fixed wrapper handed to children at creation time, so a listener set later is still
     * reached; actions fired while none is set are dropped.
     */
    private val actionListener = ActionListener {
        onActionListener?.onAction(it)
    }

    private val delegate = ActionDelegate(this)

    /**
     * Created on first use and shared by the plain, edit and edit-schedule menus, so only one of
     * them can be on screen at a time.
     */
    private val textMenusView by lazy {
        TextMenusView(context).apply {
            setOnActionListener(actionListener)
            setOnSelectedListener(delegate)
        }
    }

    init {
        binding.voiceButton.setOnClickListener {
            actionListener.onAction(TextMenuAction.ShowVoice)
        }
        binding.sendButton.setOnClickListener {
            // The send button disables itself on click and is enabled again only when a plain or
            // rich-text apply runs with send enabled.
            it.isEnabled = false
            actionListener.onAction(TextMenuAction.SendMessage)
        }
        binding.cancelEditButton.setOnClickListener {
            actionListener.onAction(TextMenuAction.CancelEdit)
        }
        binding.confirmEditButton.setOnClickListener {
            actionListener.onAction(TextMenuAction.ConfirmEdit)
        }
        binding.btnCancelSchedule.setOnClickListener {
            actionListener.onAction(TextMenuAction.CancelScheduleMessage)
        }
        binding.btnEditSchedule.setOnClickListener {
            actionListener.onAction(TextMenuAction.ConfirmScheduleMessage)
        }
        // Returning true consumes the long press, so no SendMessage click follows it.
        binding.sendButton.setOnLongClickListener {
            actionListener.onAction(TextMenuAction.OnLongClickSend)
            true
        }

        gravity = Gravity.CENTER_VERTICAL
        // 10dp padding left and right, none on top, 8dp at the bottom.
        val padding = UiUtils.dpToPxWithContext(context, 10.0f)
        setPadding(padding, 0, padding, UiUtils.dpToPxWithContext(context, 8.0f))

        // Runs with menuStatus still null, so the plain menu hides voice and shows send disabled
        // until status is set and the menu is applied again.
        refreshMenu()
    }

    fun setMenuStatus(menuStatus: MenuStatus?) {
        this.menuStatus = menuStatus
    }

    fun setOnActionListener(onActionListener: ActionListener) {
        this.onActionListener = onActionListener
    }

    fun setOnSelectedListener(onSelectedListener: TextMenusView.MenuState) {
        this.onSelectedListener = onSelectedListener
    }

    fun setToolbarLayoutListener(toolbarLayoutListener: ToolbarLayoutListener) {
        this.toolbarLayoutListener = toolbarLayoutListener
    }

    /**
     * Builds the menu for a type on first request; later calls return the cached instance.
     */
    private fun getOrCreateMenu(viewType: TextMenuType): TextMenu {
        var menu = menus[viewType]
        if (menu == null) {
            menu = when (viewType) {
                TextMenuType.TextMenus -> PlainTextMenu(textMenusView, this)
                TextMenuType.RichText -> RichTextMenu(createFormatToolbar(), this)
                TextMenuType.EditMessage -> EditMenu(textMenusView, this)
                TextMenuType.EditScheduleMessage -> EditScheduleMenu(textMenusView, this)
            }
        }
        menus[viewType] = menu
        return menu
    }

    /**
     * apply() runs before the view is attached, and the container is always emptied first, so
     * exactly one menu view is shown; the shared TextMenusView is re-added when switching among
     * its three menus.
     */
    fun refreshMenu() {
        val menu = getOrCreateMenu(viewType)
        val view = menu.getView()
        menu.apply()
        binding.opeartionParentLayout.removeAllViews()
        if (binding.opeartionParentLayout.indexOfChild(view) < 0) {
            binding.opeartionParentLayout.addView(view)
        }
    }

    /**
     * Only menus already created are reset, and of these only the rich-text menu clears state; the
     * others' reset is empty.
     */
    fun resetMenus() {
        menus.forEach { it.value.reset() }
    }

    /**
     * Re-applies the given type's menu only if it was created; it neither changes viewType nor
     * swaps views, yet it still rewrites the shared buttons.
     */
    fun updateMenu(viewType: TextMenuType) {
        menus[viewType]?.apply()
    }

    /**
     * Does nothing if the current type's menu was never built; the edit menus ignore the request.
     */
    fun requestMenuFocus() {
        menus[viewType]?.requestFocus()
    }

    /**
     * Inflated against the container for layout params but not attached; refreshMenu adds its root
     * when the rich-text type is shown.
     */
    private fun createFormatToolbar(): ZmImInputTextFormatMenuBinding {
        val binding = ZmImInputTextFormatMenuBinding.inflate(
            LayoutInflater.from(context),
            this.binding.opeartionParentLayout,
            false
        )

        binding.cancelFormatImage.setOnClickListener {
            actionListener.onAction(TextMenuAction.CancelFormat)
        }

        val boldItem = BoldItem(context)
        val italicItem = ItalicItem(context)
        val highlightItem = HighlightColorItem(context)
        val underlineItem = UnderlineItem(context)
        val bulletItem = BulletListItem(context)
        val numberListItem = NumberListItem(context)
        // The two IndentItem instances differ only in the boolean flag passed here.
        val indentItem = IndentItem(context, true)
        val outdentItem = IndentItem(context, false)
        val colorItem = TextColorItem(context)
        // The listener is read when the eraser fires, so a toolbarLayoutListener set after
        // creation is still called.
        val eraserItem = EraserItem(context).apply {
            setListener { toolbarLayoutListener?.onFormatItemSelected() }
        }
        // Visibility here is read once at creation; RichTextMenu.apply re-reads isRichTextEnabled
        // on every apply.
        val linkItem = LinkItem(context).apply {
            setVisible(toolbarLayoutListener?.isRichTextEnabled() == true)
        }
        // Bullet and numbered lists exclude each other
        with(bulletItem) {
            setListener {
                numberListItem.resetState()
            }
        }
        with(numberListItem) {
            this.setListener {
                bulletItem.resetState()
            }
        }
        // Items appear in the order they are added, ending with a 1 by 20 dp divider and then the
        // eraser.
        with(binding.toolbarLayout) {
            addItem(boldItem)
            addItem(italicItem)
            addItem(highlightItem)
            addItem(underlineItem)
            addItem(linkItem)
            addItem(bulletItem)
            addItem(numberListItem)
            addItem(indentItem)
            addItem(outdentItem)
            addItem(colorItem)

            val divider = View(this@TextMenusGroupView.context)
            divider.setBackgroundColor(
                ContextCompat.getColor(this@TextMenusGroupView.context, R.color.zm_line_divider)
            )
            addItem(
                divider, ViewGroup.LayoutParams(
                    UiUtils.dpToPxWithContext(this@TextMenusGroupView.context, 1.0f),
                    UiUtils.dpToPxWithContext(this@TextMenusGroupView.context, 20.0f)
                )
            )
            addItem(eraserItem)
            // Runs once per view because the menu is cached; if no toolbarLayoutListener is set
            // yet, it is never told the toolbar exists.
            toolbarLayoutListener?.onToolbarCreated(this)
            // Shows or hides the edge shadows as scrolling becomes possible at each end.
            setCallback(ShadowToolbarCallback(binding))
        }
        return binding
    }

    fun setSendButtonDescription(description: String) {
        binding.sendButton.contentDescription = description
    }

    /**
     * Supplied by the host to learn of the format toolbar, decide whether the link item shows and
     * hear eraser selections.
     */
    interface ToolbarLayoutListener {
        fun onToolbarCreated(toolbar: ZMRichTextToolbar)

        fun isRichTextEnabled(): Boolean

        fun onFormatItemSelected()
    }

    /**
     * Each menu supplies the view shown in the container and, in apply, sets the shared buttons of
     * the group for its mode.
     */
    private interface TextMenu {
        fun getView(): View
        fun requestFocus()
        fun apply()
        fun reset()
    }

    private class PlainTextMenu(
        private val textMenusView: TextMenusView,
        private val textGroupView: TextMenusGroupView,
    ) : TextMenu {
        override fun getView(): View {
            return textMenusView
        }

        override fun requestFocus() {
            textMenusView.binding.richTextPanelBtn.apply {
                requestFocus()
                AccessibilityUtils.requestAccessibilityFocus(this)
            }
        }

        /**
         * Trace: send enabled shows an enabled send button; otherwise voice enabled shows voice
         * only; otherwise send shows disabled.
         */
        override fun apply() {
            textGroupView.binding.btnCancelSchedule.isVisible = false
            textGroupView.binding.btnEditSchedule.isVisible = false

            if (textGroupView.menuStatus?.isSendEnabled() == true) {
                textGroupView.binding.voiceButton.isVisible = false
                textGroupView.binding.sendButton.isVisible = true
                textGroupView.binding.sendButton.isEnabled = true
            } else {
                if (textGroupView.menuStatus?.isVoiceEnabled() == true) {
                    textGroupView.binding.voiceButton.isVisible = true
                    textGroupView.binding.sendButton.isVisible = false
                } else {
                    textGroupView.binding.voiceButton.isVisible = false
                    textGroupView.binding.sendButton.isVisible = true
                }
                textGroupView.binding.sendButton.isEnabled = false
            }

            textGroupView.binding.cancelEditButton.isVisible = false
            textGroupView.binding.confirmEditButton.isVisible = false
            textMenusView.updateButtons()
        }

        override fun reset() {
        }
    }

    /**
     * Owns the format toolbar binding; reset clears every toolbar item's state.
     */
    private class RichTextMenu(
        private val binding: ZmImInputTextFormatMenuBinding,
        private val textGroupView: TextMenusGroupView,
    ) : TextMenu {
        override fun getView(): View {
            return binding.root
        }

        override fun requestFocus() {
            binding.cancelFormatImage.apply {
                requestFocus()
                AccessibilityUtils.requestAccessibilityFocus(this)
            }
        }

        /**
         * Voice never shows here; send shows and is enabled only when sending is enabled.
         */
        override fun apply() {
            val isSendEnabled = textGroupView.menuStatus?.isSendEnabled() == true
            val visibility = if (isSendEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
            textGroupView.binding.voiceButton.isVisible = false
            textGroupView.binding.sendButton.isVisible = visibility == View.VISIBLE
            textGroupView.binding.sendButton.isEnabled = isSendEnabled
            textGroupView.binding.cancelEditButton.isVisible = false
            textGroupView.binding.confirmEditButton.isVisible = false

            textGroupView.binding.btnCancelSchedule.isVisible = false
            textGroupView.binding.btnEditSchedule.isVisible = false

            binding.toolbarLayout.toolItems.forEach {
                if (it is LinkItem) {
                    it.setVisible(textGroupView.toolbarLayoutListener?.isRichTextEnabled() == true)
                }
            }
            (binding.toolParentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.rightMargin = if (isSendEnabled) {
                    UiUtils.dpToPxWithContext(binding.root.context, 10.0f)
                } else {
                    0
                }
            }
            binding.toolParentLayout.requestLayout()
        }

        override fun reset() {
            binding.toolbarLayout.toolItems.forEach { it.reset() }
        }
    }

    /**
     * Edit mode: shows cancel and confirm, enabling confirm only when menuStatus says so.
     */
    private class EditMenu(
        private val textMenusView: TextMenusView,
        private val textGroupView: TextMenusGroupView,
    ) : TextMenu {
        override fun getView(): View {
            return textMenusView
        }

        override fun requestFocus() {
        }

        override fun apply() {
            textGroupView.binding.voiceButton.isVisible = false
            textGroupView.binding.sendButton.isVisible = false
            textGroupView.binding.cancelEditButton.isVisible = true
            textGroupView.binding.confirmEditButton.isVisible = true
            textGroupView.binding.confirmEditButton.isEnabled =
                textGroupView.menuStatus?.isConfirmEnabled() == true

            textGroupView.binding.btnCancelSchedule.isVisible = false
            textGroupView.binding.btnEditSchedule.isVisible = false

            textMenusView.updateButtons()
        }

        override fun reset() {
        }
    }
    /**
     * Scheduled-message edit mode: shows the schedule cancel and edit buttons, the edit one
     * enabled only when confirm is enabled.
     */
    private class EditScheduleMenu(
        private val textMenusView: TextMenusView,
        private val textGroupView: TextMenusGroupView,
    ) : TextMenu {
        override fun getView(): View {
            return textMenusView
        }

        override fun requestFocus() {
        }

        override fun apply() {
            textGroupView.binding.voiceButton.isVisible = false
            textGroupView.binding.sendButton.isVisible = false
            textGroupView.binding.cancelEditButton.isVisible = false
            textGroupView.binding.confirmEditButton.isVisible = false

            textGroupView.binding.btnCancelSchedule.isVisible = true
            textGroupView.binding.btnEditSchedule.isVisible = true
            textGroupView.binding.btnEditSchedule.isEnabled =
                textGroupView.menuStatus?.isConfirmEnabled() == true
            textMenusView.updateButtons()
        }

        override fun reset() {
        }
    }
    /**
     * Created once and given to TextMenusView, it forwards each query to onSelectedListener and
     * answers false while no listener is set.
     */
    private class ActionDelegate(
        private val view: TextMenusGroupView
    ) : TextMenusView.MenuState {
        override fun isRichTextAvailable(): Boolean {
            return view.onSelectedListener?.isRichTextAvailable() == true
        }

        override fun isEmojiSelected(): Boolean {
            return view.onSelectedListener?.isEmojiSelected() == true
        }

        override fun isMoreMenuAvailable(): Boolean {
            return view.onSelectedListener?.isMoreMenuAvailable() == true
        }

        override fun isMoreMenuSelected(): Boolean {
            return view.onSelectedListener?.isMoreMenuSelected() == true
        }

        override fun isEmojiAvailable(): Boolean {
            return view.onSelectedListener?.isEmojiAvailable() == true
        }

        override fun isMentionAvailable(): Boolean {
            return view.onSelectedListener?.isMentionAvailable() == true
        }
    }

    /**
     * Ties the toolbar's scroll state to the left and right shadow images of the format menu.
     */
    private class ShadowToolbarCallback(
        private val binding: ZmImInputTextFormatMenuBinding
    ) : ShadowRichTextToolbar.ScrollCallback {
        override fun onScrollEnabledChanged(leftEnable: Boolean, rightEnable: Boolean) {
            binding.leftShadowIamge.isVisible = leftEnable
            binding.rightShadowIamge.isVisible = rightEnable
        }

    }
}
