/*
 * Builds fixed sample composables for the data export request screen in three date range states:
 * the whole history, a custom range with no dates chosen, and a custom range with both dates
 * filled. Each state has a bare screen lambda and a surface lambda that calls it inside a Material
 * Surface. All three use the same sample client record and differ only in the date range.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export.request

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord

// Sample content for the data export request screen, one screen and one surface per date range state.
object ComposableSingletonsRequestDataExportScreen {

    val allRangeScreen =
        @Composable {
            RequestDataExportScreen(
                RequestDataExportUiState(
                    clientRecord = ClientRecord(id = "1", "Alex", "Sample", "Example Clinic (Organization Name)"),
                    exportDateRange = ExportDateRange.All
                )
            )
        }

    val allRangeSurface =
        @Composable {
            Surface {
                allRangeScreen()
            }
        }

    val selectRangeScreen =
        @Composable {
            // Calling Select() with no arguments leaves both dates as empty strings, so the screen
            // shows the custom range before any date is entered.
            RequestDataExportScreen(
                RequestDataExportUiState(
                    clientRecord = ClientRecord(id = "1", "Alex", "Sample", "Example Clinic (Organization Name)"),
                    exportDateRange = ExportDateRange.Select()
                )
            )
        }

    val selectRangeSurface =
        @Composable {
            Surface {
                selectRangeScreen()
            }
        }

    val selectDatesScreen =
        @Composable {
            RequestDataExportScreen(
                RequestDataExportUiState(
                    clientRecord = ClientRecord(id = "1", "Alex", "Sample", "Example Clinic (Organization Name)"),
                    exportDateRange = ExportDateRange.Select(startDate = "01-01-2023", endDate = "12-31-2023")
                )
            )
        }

    val selectDatesSurface =
        @Composable {
            Surface {
                selectDatesScreen()
            }
        }
}
