/*
 * Draws the trailing slot of a table list row. Each kind of trailing content is a singleton object
 * that creates its own view and later binds a BaseTableItem into it. The expected view and element
 * subtypes are checked first; on a mismatch the renderer logs an error and leaves the view
 * unchanged. Checkbox and switch views are made non-clickable so that a row click reaches
 * onItemClicked, which toggles the view. The view's change listener then writes the new state back
 * into the element.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.checkbox.ZMPrismCheckBox
import us.zoom.prism.extension.wrapWithTheme
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.log.PrismLog
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.videomeetings.R

sealed class TableTrailingRenderer : AccessoryRenderer<BaseTableItem> {

    /**
     * Each subclass is an object, so this one field is shared by every TableListItemRenderer that
     * attaches it and holds the last one attached.
     */
    protected var mainRenderer: TableListItemRenderer? = null

    override fun attachRenderer(mainRenderer: TableListItemRenderer) {
        this.mainRenderer = mainRenderer
    }

    object EmptyRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): View? {
            // This type has no trailing view, and binding does nothing.
            return null
        }

        override fun bindView(view: View?, element: BaseTableItem, item: ListRow) {}
    }

    object IconRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }

        override fun bindView(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismImageView) {
                PrismLog.e(TAG, "error occur in Icon bindView, the view is not ZMPrismImageView.")
                return
            }

            if (element !is BaseTableItem.ImageItem) {
                PrismLog.e(TAG, "error occur in Icon bindView, the element is not TableTrailing.Icon.")
                return
            }

            val icon = element
            view.setImageDrawable(icon.drawable)
            view.contentDescription = icon.contentDescription
        }
    }

    object CheckBoxRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismCheckBox {
            return ZMPrismCheckBox(context)
        }

        override fun bindView(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.e(TAG, "error occur in CheckBox bindView, the view is not ZMPrismCheckBox.")
                return
            }

            if (element !is BaseTableItem.CheckBoxItem) {
                PrismLog.e(TAG, "error occur in CheckBox bindView, the element is not TableTrailing.CheckBox.")
                return
            }

            val checkBoxItem = element
            // Focus and clicks are turned off so taps go to the row, which routes them through
            // onItemClicked.
            view.isFocusable = false
            view.isClickable = false
            // The old listener is removed before the state is set. Otherwise a recycled view would
            // write this element's value into the element it showed before.
            view.setOnCheckedChangeListener(null)
            view.isChecked = checkBoxItem.isChecked
            // Later changes, including the toggle from onItemClicked, are copied back into the
            // element.
            view.setOnCheckedChangeListener { _, isChecked ->
                element.isChecked = isChecked
            }
        }

        override fun onItemClicked(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.e(TAG, "error occur in CheckBox onItemClicked, the view is not ZMPrismCheckBox.")
                return
            }

            if (element !is BaseTableItem.CheckBoxItem) {
                PrismLog.e(TAG, "error occur in CheckBox onItemClicked, the element is not TableTrailing.CheckBox.")
                return
            }
            // Toggling fires the listener set in bindView, which updates the element's isChecked.
            view.toggle()
        }

    }

    object CheckableIconRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context).apply {
                isCheckable = true
            }
        }

        override fun bindView(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismImageView) {
                PrismLog.e(TAG, "error occur in Icon bindView, the view is not ZMPrismImageView.")
                return
            }

            if (element !is BaseTableItem.CheckableImageItem) {
                PrismLog.e(TAG, "error occur in Icon bindView, the element is not TableTrailing.CheckableIcon.")
                return
            }

            view.setImageDrawable(element.drawable)
            view.contentDescription = element.contentDescription
            // Unlike the checkbox, no listener is attached, so the view only reflects the
            // element's state when it is bound.
            view.isChecked = element.isChecked
            view.setStateDescriptionStrategy(element.stateDescriptionStrategy)
        }

    }

    object ArrowRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }

        override fun bindView(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismImageView) {
                PrismLog.e(TAG, "error occur in Arrow bindView, the view is not ZMPrismImageView.")
                return
            }

            // The element only needs to be a PlaceholderItem. None of its data is read, and the
            // drawable is always the fixed arrow icon.
            if (element !is BaseTableItem.PlaceholderItem) {
                PrismLog.e(TAG, "error occur in Arrow bindView, the element is not TableTrailing.Arrow.")
                return
            }

            view.setImageResource(R.drawable.zm_prism_table_item_arrow_icon)
        }
    }

    object SwitchRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismSwitch {
            return ZMPrismSwitch(context)
        }

        override fun bindView(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismSwitch) {
                PrismLog.e(TAG, "error occur in Switch bindView, the view is not ZMPrismSwitch.")
                return
            }

            // The switch takes a RadioItem as its element, not a dedicated switch item.
            if (element !is BaseTableItem.RadioItem) {
                PrismLog.e(TAG, "error occur in Switch bindView, the element is not TableTrailing.Switch.")
                return
            }

            // This follows the same order as the checkbox: detach the listener, set the state,
            // then reattach. That way a recycled switch never writes into a previous element.
            view.isFocusable = false
            view.isClickable = false
            view.setOnCheckedChangeListener(null)
            view.isChecked = element.isChecked
            view.setOnCheckedChangeListener { _, isChecked ->
                element.isChecked = isChecked
            }
        }

        override fun onItemClicked(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismSwitch) {
                PrismLog.e(TAG, "error occur in Switch onItemClicked, the view is not ZMPrismSwitch.")
                return
            }
            if (element !is BaseTableItem.RadioItem) {
                PrismLog.e(TAG, "error occur in Switch onItemClicked, the element is not TableTrailing.Switch.")
                return
            }
            view.toggle()
        }
    }

    object ButtonRenderer : TableTrailingRenderer() {

        override fun createView(context: Context): ZMPrismButton {
            // The button is built on a context wrapped with the medium tertiary button style, with
            // no attribute set and no default style attribute passed.
            val wrappedContext =
                context.wrapWithTheme(R.style.ZMPrismBasicButton_Medium_Tertiary)
            return ZMPrismButton(wrappedContext, null, 0)
        }

        override fun bindView(view: View?, element: BaseTableItem, item: ListRow) {
            if (view !is ZMPrismButton) {
                PrismLog.e(TAG, "error occur in Button bindView, the view is not ZMPrismButton.")
                return
            }

            if (element !is BaseTableItem.LabelItem) {
                PrismLog.e(TAG, "error occur in Button bindView, the element is not TableTrailing.Button.")
                return
            }
            view.text = element.label
            // The element's listener replaces any listener set by an earlier bind of this recycled
            // view.
            view.setOnClickListener(element.onClickListener)
        }
    }

    companion object {
        private const val TAG = "TableTrailingRenderer"
    }
}
