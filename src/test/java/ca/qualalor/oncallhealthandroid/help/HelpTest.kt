package ca.qualalor.oncallhealthandroid.help

import android.content.Intent
import android.webkit.WebView
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.press
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.roster.OnDeviceTest
import ca.qualalor.oncallhealthandroid.roster.tapAndRead
import ca.qualalor.oncallhealthandroid.roster.tapHeaderIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Help Center (the info icon of Account & Settings): the app tutorial, and the organisation's support. */
class HelpTest : OnDeviceTest() {
    @Test
    fun theHelpCenterOffersTheTutorialAndSupportByEmail() {
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More").tapHeaderIcon(0)
        assertEquals(HelpActivity::class.java, d.current.javaClass)
        assertEquals(listOf("App Tutorial", "Support", "Help Center"), d.screenText())

        // Opened from here, the tutorial closes at once when skipped.
        d.press("App Tutorial")
        assertEquals(ComposeTutorialActivity::class.java, d.current.javaClass)
        d.press("Skip All")
        assertEquals(HelpActivity::class.java, d.current.javaClass)

        // The organisation has a support e-mail address and no support page.
        d.press("Support")
        val mail = d.outsideIntents.single()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@maplegrove.example.com", mail.dataString)

        // Without an e-mail app the user is told so.
        shadowOf(d.app).checkActivities(true)
        assertTrue("Failed to open an email application." in d.tapAndRead("Support"))

        d.tapHeaderIcon(0)
        assertEquals(MainActivity::class.java, d.current.javaClass)
    }

    @Test
    fun aSupportPageTakesPrecedenceOverTheEmail() {
        backend.setOrganizationSetting("support_url", "\"help.maplegrove.example.com/mobile\"")
        val d = launch(PATIENT, PATIENT_PASSWORD).click("More").tapHeaderIcon(0).press("Support")
        assertEquals(WebViewActivity::class.java, d.current.javaClass)
        assertEquals("https://help.maplegrove.example.com/mobile", shadowOf(d.current.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
