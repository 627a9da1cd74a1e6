/*
 * Holds the billing screen's state as an immutable value, which includes client records,
 * statements, the selected index and the tab. Getters derive from it which records show a badge,
 * which statement to display and which timestamp to show.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.GmpStatement
import ca.qualalor.oncallhealthandroid.models.hasOutstandingBalance
import java.util.Date

data class BillingUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    private val fallbackLastUpdated: Date = Date(),
    val clientRecords: List<ClientRecord> = emptyList(),
    val selectedClientRecordIndex: Int = 0,
    val statements: List<GmpStatement> = emptyList(),
    val tab: BillingTab = BillingTab.ActiveBalance
) {

    /**
     * Lists the indices of records that have at least one statement with an outstanding balance.
     * For example, with records [A, B] where only B owes, the result is [1].
     */
    val clientRecordIndicesWithBadge
        get() = clientRecords.withIndex().filter { clientRecord ->
            statements.any { it.clientRecord == clientRecord.value.id && it.hasOutstandingBalance() }
        }.map { it.index }

    // Prefers a statement with an outstanding balance for the selected client record.
    val selectedStatement: GmpStatement?
        get() = clientRecords.getOrNull(selectedClientRecordIndex)?.id.run {
            // Here `this` is the selected record's id, or null when the index is out of range. A
            // statement with an outstanding balance wins, and otherwise the record's first
            // statement is used.
            statements.firstOrNull { it.clientRecord == this && it.hasOutstandingBalance() } ?:
            statements.firstOrNull { it.clientRecord == this }
        }

    /**
     * The fallback Date is created with the initial state, and copy() carries it unchanged.
     */
    val lastUpdated
        get() = selectedStatement?.modifiedAt ?: fallbackLastUpdated
}
