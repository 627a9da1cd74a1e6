/*
 * Tests the data export list and the request form, both through the screens and directly against
 * DataExportService. The screen tests count the listed requests by their Summary of Care label,
 * starting from the one request the backend already holds. The date range test takes the service
 * from Koin's global context. It runs each call through call, which keeps the main looper going
 * while the request runs on an IO dispatcher.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export

import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.api.DataExportService
import ca.qualalor.oncallhealthandroid.profile.call
import ca.qualalor.oncallhealthandroid.profile.mydata.export.request.RequestDataExportActivity
import ca.qualalor.oncallhealthandroid.profile.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import retrofit2.HttpException

/** Export my data: the requests sent so far, and a new request for the whole history or a date range. */
class ExportDataTest : AppTest() {
    private fun exports(): AppDriver = launch(PATIENT, PATIENT_PASSWORD).click("More").click("My Account").click("My Data").click("Export Data")

    /**
     * Each listed request shows the Summary of Care label once, so this count is the number of
     * requests.
     */
    private fun AppDriver.requests() = screenText().count { it == "Summary of Care" }

    @Test
    fun anExportOfTheWholeHistoryIsRequestedAndListed() {
        val d = exports()
        assertEquals(1, d.requests())
        d.tap("Request Data Export")
        assertEquals(RequestDataExportActivity::class.java, d.current.javaClass)
        assertTrue(d.screenText().toString(), d.screenText().containsAll(listOf("Alex Sample", "Maple Grove Health", "Summary of Care", "Export All History")))
        d.tap("Send Request")
        assertEquals(ExportDataActivity::class.java, d.current.javaClass)
        // The new request joins the one already listed, making two.
        assertEquals(2, d.requests())
    }

    @Test
    fun aDateRangeWithoutDatesIsRefused() {
        val d = exports().tap("Request Data Export").tap("Select Date Range")
        assertTrue(d.screenText().containsAll(listOf("Select a start date", "Select an end date")))
        d.tap("Send Request")
        // Without both dates the form stays open and nothing is sent, so the list still has one
        // request after going back.
        assertEquals(RequestDataExportActivity::class.java, d.current.javaClass)
        d.back()
        assertEquals(1, d.requests())
    }

    @Test
    fun aDateRangeNeedsBothDatesInOrder() {
        val d = exports()
        val service = GlobalContext.get().get<DataExportService>()
        val record = "5b0c7f0e-4a53-4c44-9d3e-1f2a3b4c5d01"
        // A valid range in month-day-year order is accepted, which adds a second request.
        d.call { service.requestDataExport(record, "01-01-2026", "03-31-2026") }
        // Three refused cases: an end date before the start date, year-first dates, and an empty
        // end date.
        for ((start, end) in listOf("03-31-2026" to "01-01-2026", "2026-01-01" to "2026-03-31", "01-01-2026" to "")) {
            // call rethrows the service's failure, so runCatching catches the HttpException and
            // the loop reads its status code.
            val refused = runCatching { d.call { service.requestDataExport(record, start, end) } }.exceptionOrNull()
            assertEquals("$start..$end", 400, (refused as HttpException).code())
        }
        // Only the valid request was stored: the existing one plus one makes two.
        assertEquals(2, d.call { service.getDataExportRequests(record, 15, 1) }.results.size)
    }
}
