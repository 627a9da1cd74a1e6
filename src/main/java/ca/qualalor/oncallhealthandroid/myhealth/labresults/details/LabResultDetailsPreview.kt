/*
 * Renders LabResultDetailsScreen in a Compose preview with a fixed sample LabResult, leaving
 * onBackClick at its default.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import ca.qualalor.oncallhealthandroid.models.LabResult
import java.util.Calendar

@Preview
@Composable
fun LabResultDetailsPreview() {
    // Calendar months are zero-based, so this is 13 January 1990, 01:00:00.
    val takenAt = Calendar.getInstance().apply {
        set(1990, 0, 13, 1, 0, 0)
    }.time
    // 60 * 24 * 7 = 10080 minutes, so the received date is seven days after the ordered date.
    val releasedAt = takenAt.addMinutes(60 * 24 * 7)
    val labResult = LabResult(
        id = "2804",
        test = "<5778-6> <Color Ur>",
        orderedBy = "Sam Taylor",
        result = "11",
        abnormality = "Normal",
        dateOrdered = takenAt,
        dateReceived = releasedAt,
    )
    LabResultDetailsScreen(labResult)
}
