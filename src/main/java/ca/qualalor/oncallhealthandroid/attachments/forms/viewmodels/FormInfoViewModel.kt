/*
 * Supplies the label, value, color and icon for each cell of a two-column details grid about one
 * form. Each cell is looked up by row number through LeftColumn or RightColumn. The left column
 * fills rows 0 to 2 and the right column fills only rows 1 and 2. Whether form.response is null
 * drives the primary button title, the status text, its color and its icon. Dates are shown in a
 * long month-day-year pattern, with "-" when a date or name is missing.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels

import android.content.Context

import ca.qualalor.oncallhealthandroid.R

import com.qualalor.oncallformkit.models.Form

import java.text.SimpleDateFormat

class FormInfoViewModel(val context: Context, val form: Form) {
    /**
     * Computed once in init, so a later change to form.response does not update it.
     */
    val primaryButtonTitle: String

    init {
        primaryButtonTitle = if (form.response == null) {
            context.getString(R.string.complete_form)
        } else {
            context.getString(R.string.view_form)
        }
    }

    /**
     * Counts cells rather than rows: 3 left plus 2 right gives 5.
     */
    val itemCount: Int = LeftColumn.values().size + RightColumn.values().size

    /**
     * A row with no left column gives an empty label.
     */
    fun leftHeaderText(row: Int): String {
        val column = LeftColumn.values().firstOrNull { it.row == row }

        return if (column != null) {
            when (column) {
                LeftColumn.STATUS -> context.getString(R.string.status) + ":"
                LeftColumn.DATE_ASSIGNED -> context.getString(R.string.date_assigned) + ":"
                LeftColumn.DATE_COMPLETED -> context.getString(R.string.date_completed) + ":"
            }
        } else ""
    }

    /**
     * Row 0 has no right column and gives null, which lets the caller leave that cell out.
     */
    fun rightHeaderText(row: Int): String? {
        val column = RightColumn.values().firstOrNull { it.row == row }

        return if (column != null) {
            when (column) {
                RightColumn.ASSIGNED_BY -> context.getString(R.string.assigned_by) + ":"
                RightColumn.COMPLETED_BY -> context.getString(R.string.completed_by) + ":"
            }
        } else null
    }

    /**
     * Both a missing date and an unknown row end up as "-".
     */
    fun leftDetailText(row: Int): String {
        val column = LeftColumn.values().firstOrNull { it.row == row }
        val modifiedColumnString = if (column != null) {
            when (column) {
                LeftColumn.STATUS -> if (form.response == null) {
                    context.getString(R.string.incomplete)
                } else {
                    context.getString(R.string.complete)
                }

                LeftColumn.DATE_ASSIGNED -> {
                    val createdAt = form.createdAt
                    // A new SimpleDateFormat is built on each call, using the default locale for
                    // month names.
                    val formatter = SimpleDateFormat("MMMM d, yyyy")

                    createdAt?.let { formatter.format(it) } ?: "-"
                }

                LeftColumn.DATE_COMPLETED -> {
                    val completedBy = form.completedAt
                    val formatter = SimpleDateFormat("MMMM d, yyyy")

                    completedBy?.let { formatter.format(it) } ?: "-"
                }
            }
        } else null

        // The null from an unknown row is turned into "-" here.
        return modifiedColumnString ?: "-"
    }

    fun rightDetailText(row: Int): String? {
        val column = RightColumn.values().firstOrNull { it.row == row }
        return column?.let {
            when (it) {
                // The provider name stands in as "assigned by", with "-" when it is null.
                RightColumn.ASSIGNED_BY -> form.providerName ?: "-"
                RightColumn.COMPLETED_BY -> form.completedBy ?: "-"
            }

        }
    }

    /**
     * Returns a color resource ID, not a resolved color; only the status row is alert or success
     * colored.
     */
    fun leftDetailTextColor(row: Int): Int {
        val column = LeftColumn.values().firstOrNull { it.row == row }

        return if (column != null) {
            when (column) {
                LeftColumn.STATUS -> if (form.response == null) R.color.alert else R.color.success
                else -> R.color.text
            }
        } else R.color.text
    }

    /**
     * Only the status row has an icon; every other row, and any unknown row, gives null.
     */
    fun leftDetailIcon(row: Int): Int? {
        val column = LeftColumn.values().firstOrNull { it.row == row }

        return if (column != null) {
            val res = when (column) {
                LeftColumn.STATUS -> if (form.response == null) R.drawable.ic_exclamation_solid else R.drawable.ic_solid_checkmark
                else -> null
            }
            res
        } else null
    }

    /**
     * The row values fix each cell's position in the grid, so the cell methods look columns up by
     * these numbers.
     */
    private enum class LeftColumn(val row: Int) {
        STATUS(0),
        DATE_ASSIGNED(1),
        DATE_COMPLETED(2)
    }

    private enum class RightColumn(val row: Int) {
        ASSIGNED_BY(1),
        COMPLETED_BY(2)
    }
}
