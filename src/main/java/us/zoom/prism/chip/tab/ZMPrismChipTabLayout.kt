/*
 * Builds tab chips from ZMPrismChipTabNode children and adds badge handling. Each TabChip keeps
 * its text and badge settings in fields and pushes every change to its bound ChipTabItem; bind
 * replays all of them when a view is attached. A layout-wide badgeStyle is pushed to each chip
 * view as its parent style, both when the style changes and whenever addChip adds a chip. Clicks
 * and additions are forwarded to the single TabSelectListener.
 */
package us.zoom.prism.chip.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.ZMPrismChipLayout
import us.zoom.videomeetings.R

open class ZMPrismChipTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismChipTabLayoutStyle,
    defStyleRes: Int = 0
) : ZMPrismChipLayout<ZMPrismChipTabLayout.TabChip, ChipTabItem>(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    var badgeStyle = NotifierBadgeStyle.NONE
        set(value) {
            // Assigning an equal value does nothing. Chips whose view reference yields nothing are
            // skipped.
            if (field != value) {
                field = value
                for (chipEntry in get_chips()) {
                    chipEntry.viewRef?.get()?.parentBadgeStyle = value
                }
            }
        }      // also passed to each chip's view in addChip

    private var onChipTabSelectListener: TabSelectListener? = null

    fun setOnChipTabSelectListener(listener: TabSelectListener?) {
        onChipTabSelectListener = listener
    }

    override fun createChipView(): ChipTabItem {
        return ChipTabItem(context)
    }

    override fun addChildView(child: View, index: Int) {
        if (child is ZMPrismChipTabNode) {
            addChipNode(child, index)
        } else {
            throw IllegalArgumentException(
                "Only ZMPrismChipTabNode can be added to ZMPrismChipTabLayout."
            )
        }
    }

    private fun addChipNode(node: ZMPrismChipTabNode, index: Int) {
        addChip(createChipFromNode(node), index)
    }

    /**
     * Text is set before bind so that bind pushes it to the view. Badge fields keep their defaults
     * (FOLLOW_PARENT, count 0, max 99) unless a subclass sets them.
     */
    protected open fun createChipFromNode(node: ZMPrismChipTabNode): TabChip {
        return TabChip().apply {
            chipId = node.chipId
            tag = node.tag
            text = node.text
            bind(createChipView())
        }
    }

    override fun onChipClick(chip: TabChip) {
        onChipTabSelectListener?.onChipSelect(chip, this)
    }

    override fun onChipAdded(chip: TabChip) {
        onChipTabSelectListener?.onChipAttached(chip, this)
    }

    override fun addChip(chip: TabChip, index: Int) {
        // The superclass call runs first and the layout's style is applied afterwards, so a newly
        // added chip's view gets the same parent style the badgeStyle setter gave existing chips.
        super.addChip(chip, index)
        chip.viewRef?.get()?.parentBadgeStyle = badgeStyle
    }

    /**
     * onChipAttached defaults to a no-op, so a lambda only has to handle onChipSelect.
     */
    fun interface TabSelectListener {
        fun onChipAttached(chip: TabChip, parent: ZMPrismChipTabLayout) {}

        fun onChipSelect(chip: TabChip, parent: ZMPrismChipTabLayout)
    }

    open class TabChip(
        text: CharSequence? = null
    ) : ChipEntry<ChipTabItem>() {

        open var text: CharSequence? = text
            set(value) {
                field = value
                viewRef?.get()?.setText(value)
            }

        /**
         * This chip-level style is separate from parentBadgeStyle, which only the layout assigns.
         */
        open var badgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
            set(value) {
                field = value
                viewRef?.get()?.badgeStyle = value
            }

        open var badgeCount = 0
            set(value) {
                field = value
                viewRef?.get()?.setBadgeCount(value)
            }

        open var maxBadgeCount = 99
            set(value) {
                field = value
                viewRef?.get()?.setMaxBadgeCount(value)
            }

        open var customBadgeDesc: NotifierBadgeDrawable.CountFormatter? = null
            set(value) {
                field = value
                viewRef?.get()?.setCustomBadgeDesc(value)
            }

        /**
         * Replays every stored field onto the new view. For example, badgeCount = 5 set before
         * binding appears once the chip is bound.
         */
        override fun bind(view: ChipTabItem) {
            super.bind(view)

            view.setText(text)
            view.badgeStyle = badgeStyle
            view.setBadgeCount(badgeCount)
            view.setMaxBadgeCount(maxBadgeCount)
            view.setCustomBadgeDesc(customBadgeDesc)
        }
    }
}
