/*
 * A row of chat-input buttons (more, format, mention, emoji) laid out left to right across this
 * view. A click is forwarded as a TextMenuAction to the ActionListener; the view then reads
 * MenuState back to set the selected flag and spoken description, so the listener has to update
 * that state synchronously. setOnSelectedListener should come before updateButtons and any click,
 * because with no MenuState every button is hidden and unselected. Clicking more or emoji clears
 * the other's selected flag.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmChatInputTextMenusBinding

class TextMenusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The two-argument ViewBinding inflate attaches the layout's views directly to this view, so
     * the buttons are the children that onMeasure and onLayout walk.
     */
    val binding: ZmChatInputTextMenusBinding

    private var actionListener: ActionListener? = null
    private var menuState: MenuState? = null

    init {
        binding = ZmChatInputTextMenusBinding.inflate(LayoutInflater.from(context), this)
        binding.moreMenuBtn.setOnClickListener {
            onMoreMenuClick(it)
        }
        binding.richTextPanelBtn.setOnClickListener {
            onFormatClick(it)
        }
        binding.mentionPanelBtn.setOnClickListener {
            onMentionClick(it)
        }
        binding.emojiPanelBtn.setOnClickListener {
            onEmojiClick(it)
        }
    }

    /**
     * Threshold in onLayout: once the even spacing would exceed this width, the fixed itemGap is
     * used instead. Both values are set after init but are read only during layout.
     */
    private val buttonWidth = UiUtils.dpToPxWithContext(context, 80f)
    private val itemGap = UiUtils.dpToPxWithContext(context, 12f)

    /**
     * The listener runs first, so the selected flag shows the MenuState after it has handled
     * MoreMenus.
     */
    private fun onMoreMenuClick(view: View) {
        actionListener?.onAction(TextMenuAction.MoreMenus)
        view.isSelected = menuState?.isMoreMenuSelected() == true
        binding.emojiPanelBtn.isSelected = false
        view.contentDescription = context.getString(
            if (view.isSelected)
                R.string.zm_description_mm_more_btn_hide_115414
            else R.string.zm_description_mm_more_btn_show_115414
        )
    }

    private fun onEmojiClick(view: View) {
        actionListener?.onAction(TextMenuAction.Emoji)
        // As with more, selection is read after the listener handled Emoji; a selected emoji
        // button is described as switching back to the keyboard.
        view.isSelected = menuState?.isEmojiSelected() == true
        binding.moreMenuBtn.isSelected = false
        view.contentDescription = context.getString(
            if (view.isSelected)
                R.string.zm_description_mm_btn_mode_keyboard_307509
            else R.string.zm_description_mm_btn_mode_emoji_307509
        )
    }

    private fun onMentionClick(view: View) {
        actionListener?.onAction(TextMenuAction.Mention)
    }

    private fun onFormatClick(view: View) {
        actionListener?.onAction(TextMenuAction.Format)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The first pass sums the widths of visible children; if none are visible, nothing is laid
        // out.
        var measuredCount = 0
        var measuredWidth = 0
        for (i in 0 until childCount) {
            getChildAt(i).takeIf { it.visibility != GONE }?.let {
                measuredWidth += it.measuredWidth
                measuredCount++
            }
        }
        if (measuredCount == 0) {
            return
        }

        // Spread the visible children over the free space; use a fixed gap once the spacing gets too wide.
        val adaptiveWidth = (this.measuredWidth - measuredWidth) / measuredCount
        val averageAllItems = adaptiveWidth > buttonWidth

        // Children are placed from paddingLeft and top-aligned at paddingTop.
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                child.layout(
                    left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight
                )
                left += child.measuredWidth + if (averageAllItems) itemGap else adaptiveWidth
            }
        }
    }

    /**
     * Height is padding plus the tallest visible child, resolved against heightMeasureSpec and
     * then forced EXACTLY; width is left to the default handling of widthMeasureSpec. With no
     * visible children, the height is padding only.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxMeasureHeight = 0
        for (i in 0 until childCount) {
            getChildAt(i).takeIf { it.visibility != GONE }?.let {
                measureChildren(widthMeasureSpec, heightMeasureSpec)
                maxMeasureHeight = max(maxMeasureHeight, it.measuredHeight)
            }
        }

        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resolveSize(
                    paddingTop + paddingBottom + maxMeasureHeight,
                    heightMeasureSpec
                ),
                MeasureSpec.EXACTLY
            )
        )
    }

    fun setOnActionListener(onActionListener: ActionListener) {
        actionListener = onActionListener
    }

    /**
     * MenuState is read on each click and by updateButtons; a replacement takes effect only on the
     * next such call.
     */
    fun setOnSelectedListener(onSelectedListener: MenuState) {
        menuState = onSelectedListener
    }

    /**
     * Applies MenuState to visibility, selection and descriptions, mirroring the click handlers;
     * nothing here refreshes the buttons when the state changes on its own.
     */
    fun updateButtons() {
        binding.moreMenuBtn.apply {
            visibility = if (menuState?.isMoreMenuAvailable() == true) {
                VISIBLE
            } else GONE
            isSelected = menuState?.isMoreMenuSelected() == true
            contentDescription = context.getString(
                if (isSelected)
                    R.string.zm_description_mm_more_btn_hide_115414
                else R.string.zm_description_mm_more_btn_show_115414
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                stateDescription = ""
            }
        }
        binding.emojiPanelBtn.apply {
            visibility = if (menuState?.isEmojiAvailable() == true) {
                VISIBLE
            } else GONE
            isSelected = menuState?.isEmojiSelected() == true
            contentDescription = context.getString(
                if (isSelected)
                    R.string.zm_description_mm_btn_mode_keyboard_307509
                else R.string.zm_description_mm_btn_mode_emoji_307509
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                stateDescription = ""
            }
        }
        binding.mentionPanelBtn.visibility =
            if (menuState?.isMentionAvailable() == true) VISIBLE else GONE
        binding.richTextPanelBtn.visibility =
            if (menuState?.isRichTextAvailable() == true) VISIBLE else GONE
    }

    /**
     * Each method is checked with == true by the view, so a missing state leaves every button
     * hidden and unselected.
     */
    interface MenuState {
        fun isMoreMenuAvailable(): Boolean
        fun isMoreMenuSelected(): Boolean
        fun isEmojiAvailable(): Boolean
        fun isEmojiSelected(): Boolean
        fun isMentionAvailable(): Boolean
        fun isRichTextAvailable(): Boolean
    }
}
