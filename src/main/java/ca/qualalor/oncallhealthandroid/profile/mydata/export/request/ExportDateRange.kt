/*
 * Models the export period as either everything, or a custom range held as start and end date
 * strings.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export.request

sealed class ExportDateRange {
    data object All : ExportDateRange()

    data class Select(
        val startDate: String = "",
        val endDate: String = ""
    ) : ExportDateRange()
}
