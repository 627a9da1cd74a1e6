/*
 * Turns declared node children into filter chips. Each child passed to addChildView must be a
 * ZMPrismChipFilterNode; its id, tag and text are copied into a FilterChip, which is bound to a
 * fresh ZMPrismChipFilterItem and handed to addChip. Chip clicks and additions reported through
 * onChipClick and onChipAdded are forwarded to the single listener, if one is set.
 */
package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.prism.chip.ZMPrismChipLayout
import us.zoom.videomeetings.R

open class ZMPrismChipFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismChipTabFilterStyle,
    defStyleRes: Int = 0
) : ZMPrismChipLayout<ZMPrismChipFilterLayout.FilterChip, ZMPrismChipFilterItem>(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private var onChipFilterSelectListener: FilterSelectListener? = null

    fun setOnChipFilterSelectListener(listener: FilterSelectListener?) {
        onChipFilterSelectListener = listener
    }

    override fun createChipView(): ZMPrismChipFilterItem {
        return ZMPrismChipFilterItem(context)
    }

    override fun addChildView(child: View, index: Int) {
        if (child !is ZMPrismChipFilterNode) {
            throw IllegalArgumentException(
                "Only ZMPrismChipTabNode can be added " +
                        "to ZMPrismChipTabLayout."
            )
        }

        addChipNode(child, index)
    }

    private fun addChipNode(node: ZMPrismChipFilterNode, index: Int) {
        addChip(createChipFromNode(node), index)
    }

    /**
     * Text is assigned before bind, while no view is referenced yet, so it is bind that pushes the
     * text onto the new item.
     */
    protected open fun createChipFromNode(node: ZMPrismChipFilterNode): FilterChip {
        return FilterChip().apply {
            chipId = node.chipId
            tag = node.tag
            text = node.text
            bind(createChipView())
        }
    }

    override fun onChipClick(chip: FilterChip) {
        onChipFilterSelectListener?.onSelect(chip, this)
    }

    override fun onChipAdded(chip: FilterChip) {
        onChipFilterSelectListener?.onChipAttached(chip, this)
    }

    open class FilterChip(
        text: CharSequence? = null
    ) : ChipEntry<ZMPrismChipFilterItem>() {
        /**
         * Setting text after binding also updates the referenced item view. Before binding, or
         * once the reference yields nothing, only the field changes.
         */
        open var text: CharSequence? = text
            set(value) {
                field = value
                viewRef?.get()?.setText(value)
            }

        override fun bind(view: ZMPrismChipFilterItem) {
            super.bind(view)

            view.setText(text)
        }
    }

    /**
     * onChipAttached has an empty default, so a lambda only has to supply onSelect.
     */
    fun interface FilterSelectListener {

        fun onChipAttached(chip: FilterChip, parent: ZMPrismChipFilterLayout) {}

        fun onSelect(chip: FilterChip, parent: ZMPrismChipFilterLayout)
    }
}
