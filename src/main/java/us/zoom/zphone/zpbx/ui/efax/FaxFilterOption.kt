/*
 * A selectable filter choice with a numeric type and a title, exposed as a LabeledItem whose label
 * is the title and whose name is always null.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.uicommon.interfaces.LabeledItem

class FaxFilterOption(
    val type: Int,
    val title: String?,
    private var selected: Boolean,
) : LabeledItem {

    /**
     * Reports the same flag as isSelected.
     */
    fun isChecked(): Boolean {
        return selected
    }

    override fun init(context: Context) {
        // no-op
    }

    override fun getLabel(): String? {
        return this.title
    }

    override fun getName(): String? = null

    override fun isSelected(): Boolean {
        return selected
    }

    /**
     * Set the item's selection state.
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
