/*
 * Creates and fills the leading view of a table row, with one singleton renderer per accessory
 * kind. Every bind first checks that both the view and the element are the expected subclasses; on
 * a mismatch it logs under TAG and returns, leaving the view untouched. RadioRenderer and
 * CheckBoxRenderer also override onPreBind. The radio hook depends on attachRenderer having stored
 * a mainRenderer, and the checkbox hook acts through the listener that an earlier bindView
 * installed.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import us.zoom.prism.checkbox.ZMPrismCheckBox
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.log.PrismLog
import us.zoom.prism.radiobutton.ZMPrismRadioButton
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.utils.PrismDateUtils
import us.zoom.videomeetings.R

/**
 * class of different TableLeading implement
 */
sealed class TableLeadingRenderer: AccessoryRenderer<Accessory> {

    /**
     * Null until attachRenderer runs. Each renderer is an object, so this one field is shared by
     * every list that attaches it, and the last call to attachRenderer wins.
     */
    protected var mainRenderer: TableListItemRenderer? = null

    override fun attachRenderer(mainRenderer: TableListItemRenderer) {
        this.mainRenderer = mainRenderer
    }

    /**
     * Avatar
     */
    object AvatarRenderer : TableLeadingRenderer() {

        override fun bindView(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismImageView) {
                PrismLog.e(TAG, "error occur in Avatar bindView, the view is not ZMPrismImageView.")
                return
            }
            if (element !is Accessory.DrawableAccessory) {
                PrismLog.e(TAG, "error occur in Avatar bindView, the element is not TableLeading.Avatar.")
                return
            }
            // Avatar takes a DrawableAccessory, while IconRenderer takes an ImageAccessory. Both
            // copy the drawable and the content description onto the view.
            view.setImageDrawable(element.getDrawable())
            view.contentDescription = element.contentDescription
        }

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }
    }

    /**
     * Icon
     */
    object IconRenderer : TableLeadingRenderer() {

        override fun bindView(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismImageView) {
                PrismLog.e(TAG, "error occur in Icon bindView, the view is not ZMPrismImageView.")
                return
            }
            if (element !is Accessory.ImageAccessory) {
                PrismLog.e(TAG, "error occur in Icon bindView, the element is not TableLeading.Icon.")
                return
            }
            view.setImageDrawable(element.getDrawable())
            view.contentDescription = element.contentDescription
        }

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }
    }

    /**
     * CheckableIcon
     */
    object CheckableIconRenderer : TableLeadingRenderer() {

        override fun bindView(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismImageView) {
                PrismLog.e(TAG, "error occur in Icon bindView, the view is not ZMPrismImageView.")
                return
            }
            if (element !is Accessory.ImageToggleAccessory) {
                PrismLog.e(TAG, "error occur in Icon bindView, the element is not TableLeading.CheckableIcon.")
                return
            }
            view.setImageDrawable(element.getDrawable())
            view.contentDescription = element.contentDescription
            // The view was made checkable in createView; binding only pushes the element's checked
            // state and its state-description source.
            view.setChecked(element.getChecked())
            view.setStateDescriptionStrategy(element.getColor())
        }

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context).apply { isCheckable = true }
        }
    }

    /**
     * Radio button
     */
    object RadioRenderer : TableLeadingRenderer() {

        override fun onPreBind(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismRadioButton) {
                PrismLog.e(TAG, "error occur in Radio onItemClicked, the view is not ZMPrismRadioButton.")
                return
            }
            if (element !is Accessory.RadioAccessory) {
                PrismLog.e(TAG, "error occur in Radio onItemClicked, the element is not TableLeading.Radio.")
                return
            }

            (mainRenderer?.adapter as? TableListAdapter)?.registerInferred(item)
        }

        override fun bindView(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismRadioButton) {
                PrismLog.e(TAG, "error occur in Radio bindView, the view is not ZMPrismRadioButton.")
                return
            }
            if (element !is Accessory.RadioAccessory) {
                PrismLog.e(TAG, "error occur in Radio bindView, the element is not TableLeading.Radio.")
                return
            }
            // The button takes neither taps nor focus itself, so its checked state changes only by
            // rebinding from the element.
            view.isFocusable = false
            view.isClickable = false
            view.isChecked = element.getChecked()
        }

        override fun createView(context: Context): ZMPrismRadioButton {
            return ZMPrismRadioButton(context)
        }
    }

    /**
     * Check box
     */
    object CheckBoxRenderer : TableLeadingRenderer() {

        override fun onPreBind(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.e(TAG, "error occur in CheckBox bindView, the view is not ZMPrismCheckBox.")
                return
            }
            if (element !is Accessory.ToggleAccessory) {
                PrismLog.e(TAG, "error occur in CheckBox bindView, the element is not TableLeading.CheckBox.")
                return
            }
            // If bindView has already run on this view, the toggle reaches the element through the
            // listener installed there. For example, a view bound unchecked becomes checked, and
            // the listener calls element.setChecked(true).
            view.toggle()
        }

        override fun bindView(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.e(TAG, "error occur in CheckBox bindView, the view is not ZMPrismCheckBox.")
                return
            }
            if (element !is Accessory.ToggleAccessory) {
                PrismLog.e(TAG, "error occur in CheckBox bindView, the element is not TableLeading.CheckBox.")
                return
            }
            view.isFocusable = false
            view.isClickable = false
            // The old listener is cleared first so that setting isChecked from the element does
            // not write back into the element, or into a previously bound element if the view is
            // reused.
            view.setOnCheckedChangeListener(null)
            view.isChecked = element.getChecked()
            // Any later change to the view's checked state, including the toggle in onPreBind, is
            // copied into this element.
            view.setOnCheckedChangeListener { _, isChecked ->
                element.setChecked(isChecked)
            }
        }

        override fun createView(context: Context): ZMPrismCheckBox {
            return ZMPrismCheckBox(context)
        }
    }

    /**
     * Time
     */
    object TimeRenderer : TableLeadingRenderer() {

        override fun bindView(view: View?, element: Accessory, item: ListRow) {
            if (view !is ZMPrismTextView) {
                PrismLog.e(TAG, "error occur in Time bindView, the view is not ZMPrismTextView.")
                return
            }
            if (element !is Accessory.TimestampAccessory) {
                PrismLog.e(TAG, "error occur in Time bindView, the element is not TableLeading.Time.")
                return
            }
            // The pattern prints 12-hour hours and minutes, then a line break, then the day-period
            // marker, so the time shows on two lines.
            view.text = PrismDateUtils.formatTimestamp(
                timestamp = element.getTimestamp(),
                pattern = "hh:mm\na"
            )
        }

        override fun createView(context: Context): ZMPrismTextView {
            // The style is applied by wrapping the context, and defStyleAttr is 0. The text colour
            // is then set from the unwrapped context, which overrides any colour the style sets.
            return ZMPrismTextView(
                context.wrapWithTheme(
                    R.style.ZMPrismTableLeadingTime,
                ),
                defStyleAttr = 0
            ).also {
                it.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_text_neutral
                    )
                )
            }
        }
    }

    /**
     * Empty
     */
    object EmptyRenderer : TableLeadingRenderer() {

        /**
         * Binding does nothing because createView supplies no view for this kind.
         */
        override fun bindView(view: View?, element: Accessory, item: ListRow) = Unit

        override fun createView(context: Context): View? {
            // Returns null, so callers must handle having no leading view for EmptyType.
            return null
        }
    }

    internal companion object {
        private const val TAG = "TableLeadingRenderer"
    }
}
