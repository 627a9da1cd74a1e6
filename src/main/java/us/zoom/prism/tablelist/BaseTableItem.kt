/*
 * Models the trailing cells that can sit in a table row, each tagged with a fixed integer type and
 * a flag that marks it clickable. The checkable variants share one pattern: their isChecked setter
 * notifies onCheckedChangeListener only when the value really changes, and it passes the row held
 * in item. That row stays null until something assigns it, so listeners must accept null.
 */
package us.zoom.prism.tablelist

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.common.CheckedStateStrings
import us.zoom.prism.common.StateDescriptionProvider

sealed class BaseTableItem(
    val type: Int,
    val isForceClickable: Boolean = false) : ListElement {

    /**
     * Owning row passed to every checked-change callback; it is null until assigned.
     */
    var item: ListRow? = null

    class PlaceholderItem: BaseTableItem(2)

    class ImageItem @JvmOverloads constructor(var drawable: Drawable,
                    var contentDescription: CharSequence? = null) : BaseTableItem(5)

    class EmptyItem: BaseTableItem(0)

    /**
     * CheckBoxItem and RadioItem pass true for isForceClickable. The constructor's checked value
     * initialises the backing field directly, so building an item never fires the listener.
     */
    class CheckBoxItem @JvmOverloads constructor(checked: Boolean = false,
                       var onCheckedChangeListener: ListRow.OnCheckedChangeListener? = null): BaseTableItem(1, true) {
        var isChecked: Boolean = checked
            set(value) {
                // Redundant writes are ignored: going from false to true fires the listener once,
                // and setting true again fires nothing.
                if (field != value) {
                    field = value
                    onCheckedChangeListener?.onCheckedChanged(item, field)
                }
            }
    }

    class RadioItem @JvmOverloads constructor(checked: Boolean = false,
                    var onCheckedChangeListener: ListRow.OnCheckedChangeListener? = null): BaseTableItem(3, true) {
        var isChecked: Boolean = checked
            set(value) {
                if (field != value) {
                    field = value
                    onCheckedChangeListener?.onCheckedChanged(item, field)
                }
            }
    }

    class LabelItem @JvmOverloads constructor(var label: CharSequence,
                    var onClickListener: View.OnClickListener? = null): BaseTableItem(4)

    /**
     * Unlike CheckBoxItem and RadioItem, this checkable item keeps the default isForceClickable of
     * false.
     */
    class CheckableImageItem @JvmOverloads constructor(var drawable: Drawable,
                    var contentDescription: CharSequence? = null,
                    checked: Boolean = false,
                    var onCheckedChangeListener: ListRow.OnCheckedChangeListener? = null) : BaseTableItem(6) {
        var isChecked: Boolean = checked
            set(value) {
                if (field != value) {
                    field = value
                    onCheckedChangeListener?.onCheckedChanged(item, field)
                }
            }

        /**
         * Defaults to CheckedStateStrings; replace it to change how the checked state is
         * described.
         */
        var stateDescriptionStrategy: StateDescriptionProvider = CheckedStateStrings
    }
}
