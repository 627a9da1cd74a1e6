/*
 * Opens My Data from My Account as the patient, checks its two entries and their captions in
 * order, and checks that each entry opens its own activity.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata

import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.profile.mydata.export.ExportDataActivity
import ca.qualalor.oncallhealthandroid.profile.mydata.restrictions.DataRestrictionsActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** My Data (More > My Account): the organisation's data services, restrictions and export. */
class MyDataTest : AppTest() {
    @Test
    fun theHubOpensDataRestrictionsAndExport() {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More").click("My Account").click("My Data")
        // The screen title, My Data, comes last in the text list, after both rows.
        assertEquals(
            listOf("Data Restrictions", "Ask to limit how your data is used or shared", "Export Data", "Request a copy of your health records", "My Data"),
            d.screenText()
        )
        d.click("Data Restrictions")
        assertEquals(DataRestrictionsActivity::class.java, d.current.javaClass)
        // Going back returns to the hub, so the second row is opened from the same screen.
        d.back().click("Export Data")
        assertEquals(ExportDataActivity::class.java, d.current.javaClass)
    }
}
