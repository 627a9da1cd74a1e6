/*
 * Groups the row view types and the typed view holders that the sheet adapter uses to create and
 * bind its rows.
 */
package com.qualalor.oncallformkit.views.sheets

import androidx.recyclerview.widget.RecyclerView
import com.qualalor.oncallformkit.components.sheet.ActionButtonRow
import com.qualalor.oncallformkit.components.sheet.CheckboxRow
import com.qualalor.oncallformkit.components.sheet.TextButtonRow
import com.qualalor.oncallformkit.components.sheet.TextRow

internal interface BottomSheetConfiguration {

    /**
     * Each value is the integer returned by getItemViewType and matched in onCreateViewHolder, so
     * the values must stay distinct.
     */
    enum class ViewHolderType(val value: Int) {
        TEXT(0),
        CHECKBOX(1),
        ACTION_BUTTON(2),
        TEXT_BUTTON(3)
    }

    /**
     * Each holder keeps its row under its own type, so binding can configure it without a cast.
     */
    class TextViewHolder(val view: TextRow) : RecyclerView.ViewHolder(view)
    class CheckboxViewHolder(val view: CheckboxRow) : RecyclerView.ViewHolder(view)
    class ActionButtonViewHolder(val view: ActionButtonRow) : RecyclerView.ViewHolder(view)
    class TextButtonViewHolder(val view: TextButtonRow) : RecyclerView.ViewHolder(view)
}
