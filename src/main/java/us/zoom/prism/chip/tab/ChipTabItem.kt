package us.zoom.prism.chip.tab

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.chip.ZMPrismChip
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.videomeetings.R

/**
 * Tab-style chip that holds one themed ZMPrismButton and forwards text, clicks and checked state
 * to it, while a single NotifierBadgeDrawable is shown as the button's icon according to count and
 * style; only a Context constructor exists, hence the lint suppression.
 */
@SuppressLint("ViewConstructor")
class ChipTabItem(context: Context) : ZMPrismChip(context) {

    companion object {

        /**
         * Badge colours applied whenever the tab is unchecked, including the initial
         * setChecked(false) in init.
         */
        private val UNSELECTED_BADGE_COLORS = NotifierBadgeDrawable.ColorStyle.CustomStyle(
            backgroundColorRes = R.color.fill_fill_global_primary,
            outlineColorRes = R.color.fill_fill_subtle_neutral,
            textColorRes = R.color.text_text_primary,
        )

        /**
         * Badge colours applied while the tab is checked.
         */
        private val SELECTED_BADGE_COLORS = NotifierBadgeDrawable.ColorStyle.CustomStyle(
            backgroundColorRes = R.color.inverse_inverse_global_default,
            outlineColorRes = R.color.inverse_inverse_global_default,
            textColorRes = R.color.fill_fill_global_primary,
        )

    }

    /**
     * One badge instance for the whole lifetime; setBadgeCount compares the button's icon against
     * it by identity to tell whether it is currently shown.
     */
    private val badge =
        NotifierBadgeDrawable(context).apply {
            setDotSize(
                context.resources.getDimensionPixelSize(R.dimen.zm_prism_chip_tab_item_badge_dot_size),
            )
        }

    private val button = ZMPrismButton(
        context.wrapWithTheme(R.style.ZMPrismChipTabButtonItem),
        null,
        0,
    )

    /**
     * Style used only when badgeStyle is FOLLOW_PARENT; assigning an equal value skips the icon
     * refresh.
     */
    var parentBadgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.NONE
        set(value) {
            if (field != value) {
                field = value
                updateBadgeIcon()
            }
        }

    /**
     * Per-tab override; the default FOLLOW_PARENT defers to parentBadgeStyle, any other value wins
     * over it.
     */
    var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
        set(value) {
            if (field != value) {
                field = value
                updateBadgeIcon()
            }
        }

    @Suppress("ClickableViewAccessibility")
    override fun setChecked(checked: Boolean) {
        button.isChecked = checked

        if (checked) {
            // Removes the width cap so a selected tab shows its full label.
            button.maxWidth = Int.MAX_VALUE
            badge.style = SELECTED_BADGE_COLORS
        } else {
            button.maxWidth =
                context.resources
                    .getDimensionPixelSize(R.dimen.zm_prism_chip_tab_item_max_width_unselected)
            badge.style = UNSELECTED_BADGE_COLORS
        }
    }

    /**
     * Reads the button, so the chip's own checked state is never consulted.
     */
    override fun isChecked(): Boolean = button.isChecked

    override fun toggle() {
        // Flips only the button's state; width cap and badge colours are applied by setChecked of
        // this class.
        button.toggle()
    }

    init {
        // Lets the child button draw into this chip's padding area.
        clipToPadding = false

        val paddingHorizontal =
            context.resources.getDimensionPixelSize(R.dimen.dimension_control_padding_horizontal_md)
        val paddingVertical =
            context.resources.getDimensionPixelSize(R.dimen.dimension_control_padding_vertical_md)

        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical,
        )

        // The button fills the chip's width inside its padding.
        addView(button, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // update badge according to current state
        updateBadgeIcon()
        // Applies the unselected width cap and badge colours so a new tab starts unselected.
        setChecked(false)
        setupAccessibilityDelegate()
    }

    fun setText(text: CharSequence?) {
        button.text = text
    }

    /**
     * Only a shown badge whose width changed needs a cheap relayout; other changes rebuild the
     * icon. Example: with the badge shown, 9 to 10 may widen it and triggers refreshIconLayout,
     * while 3 to 4 at equal width does nothing further.
     */
    fun setBadgeCount(count: Int) {
        val prevBadgeWidth = badge.intrinsicWidth
        badge.count = count
        // Covers dropping to zero (icon must be removed) and a badge not yet on the button (it
        // must be attached with the right padding).
        if (count <= 0 || button.getIcon() != badge) {
            // update badge icon only when the conditions heavily changed
            updateBadgeIcon()
        } else if (prevBadgeWidth != badge.intrinsicWidth) {
            // badge width changed, so the icon layout is refreshed
            button.refreshIconLayout()
        }
    }

    fun setMaxBadgeCount(count: Int) {
        // Does not refresh the icon; the new limit shows on the next count change.
        badge.maxCount = count
    }

    fun setCustomBadgeDesc(desc: NotifierBadgeDrawable.CountFormatter?) {
        badge.formatter = desc
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    private fun setupAccessibilityDelegate() {
        // Installed on the button because it is the clickable child that carries the text.
        button.accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    AccessibilityNodeInfoCompat.wrap(info).apply {
                        val badgeText = badge.getContentDescription()
                        // Badge description is appended to the label, e.g. label "Chats" with
                        // badge text "3" is read as "Chats, 3".
                        text =
                            if (badgeText.isNullOrEmpty()) {
                                button.text
                            } else {
                                "${button.text}, $badgeText"
                            }

                        roleDescription = context.getString(R.string.zm_prism_acc_role_tab)

                        val parent = (this@ChipTabItem.parent)

                        // Reports the tab as a single-row collection item whose column is its
                        // position among the parent's children, e.g. the third child gets column
                        // 2, and whose selected flag mirrors isChecked.
                        if (parent is ViewGroup) {
                            setCollectionItemInfo(
                                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                                    /* rowIndex = */
                                    0,
                                    /* rowSpan = */ 1,
                                    /* columnIndex = */
                                    parent.indexOfChild(this@ChipTabItem),
                                    /* columnSpan = */ 1,
                                    /* heading = */ false,
                                    /* selected = */ this@ChipTabItem.isChecked,
                                ),
                            )
                        }
                    }
                }
            }
    }

    /**
     * Example: badgeStyle DOT gives DOT; badgeStyle FOLLOW_PARENT with parentBadgeStyle NUMBER
     * gives NUMBER.
     */
    private fun getEffectiveBadgeStyle() =
        badgeStyle.takeIf {
            it != NotifierBadgeStyle.FOLLOW_PARENT
        }
            ?: parentBadgeStyle

    /**
     * Only the button's end padding changes here, swapping between the plain horizontal padding
     * without a badge and the badge end padding with one; start, top and bottom stay as they are.
     */
    private fun updateBadgeIcon() {
        if (badge.count <= 0) {
            button.setPaddingRelative(
                button.paddingStart,
                button.paddingTop,
                context.resources
                    .getDimensionPixelSize(R.dimen.zm_prism_chip_tab_item_horizontal_padding),
                button.paddingBottom,
            )
            button.setIcon(null)
        } else {
            // DOT and NUMBER differ only in whether the badge draws its count; any other resolved
            // style hides the badge even with a positive count.
            when (getEffectiveBadgeStyle()) {
                NotifierBadgeStyle.DOT -> {
                    button.setPaddingRelative(
                        button.paddingStart,
                        button.paddingTop,
                        context.resources
                            .getDimensionPixelSize(R.dimen.zm_prism_chip_tab_item_badge_end_padding),
                        button.paddingBottom,
                    )
                    badge.setShowText(false)
                    button.setIcon(badge)
                    button.refreshIconLayout()
                }

                NotifierBadgeStyle.NUMBER -> {
                    button.setPaddingRelative(
                        button.paddingStart,
                        button.paddingTop,
                        context.resources
                            .getDimensionPixelSize(R.dimen.zm_prism_chip_tab_item_badge_end_padding),
                        button.paddingBottom,
                    )
                    badge.setShowText(true)
                    button.setIcon(badge)
                    button.refreshIconLayout()
                }

                else -> {
                    button.setPaddingRelative(
                        button.paddingStart,
                        button.paddingTop,
                        context.resources
                            .getDimensionPixelSize(R.dimen.zm_prism_chip_tab_item_horizontal_padding),
                        button.paddingBottom,
                    )
                    button.setIcon(null)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputes the icon layout once the view is attached, since the icon may have been set
        // while detached.
        button.refreshIconLayout()
    }
}
