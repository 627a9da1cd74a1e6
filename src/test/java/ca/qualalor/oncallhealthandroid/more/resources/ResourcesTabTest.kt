/*
 * Sets the organisation's custom_content_tab setting on the backend, then checks the bottom
 * navigation's tab titles and the tab's links. The setting holds a title for each language, and
 * the French test shows that the device locale picks the title. Links open in WebViewActivity, and
 * the web view's last loaded address shows which link was followed.
 */
package ca.qualalor.oncallhealthandroid.more.resources

import android.webkit.WebView
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.roster.OnDeviceTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The organisation's resources tab: its own title in the tab bar, and its links, each opened in the app. */
class ResourcesTabTest : OnDeviceTest() {
    /**
     * Each test that expects the tab calls this before launch. The es entry is null, so only
     * English and French titles are given.
     */
    private fun withTab() = backend.setOrganizationSetting("custom_content_tab", """{"en":"Wellbeing","fr":"Mieux-être","es":null}""")

    /**
     * Reads the title of every menu item in the bottom navigation, including unselected ones,
     * rather than relying on screen text.
     */
    private fun AppDriver.tabs() = current.findViewById<BottomNavigationView>(R.id.navigation).menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    @Test
    fun aPatientOpensTheOrganisationsResourcesFromTheirTab() {
        withTab()
        val d = launch(PATIENT, PATIENT_PASSWORD).click("Wellbeing")
        assertTrue(d.screenText().toString(), d.screenText().containsAll(listOf("Wellness guide", "Crisis lines")))
        d.click("Crisis lines")
        assertEquals(WebViewActivity::class.java, d.current.javaClass)
        // The shadow's lastLoadedUrl shows that tapping the link loaded its address in the in-app
        // web view.
        assertEquals("https://www.example.org/crisis-lines", shadowOf(d.current.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    @Config(qualifiers = "fr")
    fun theTabAndItsLinksAreInTheDevicesLanguageWhereTranslated() {
        withTab()
        val shown = launch(PATIENT, PATIENT_PASSWORD).click("Mieux-être").screenText()
        // The guide appears under its French title while the crisis link keeps its English one, so
        // each link is translated on its own.
        assertTrue(shown.toString(), shown.containsAll(listOf("Guide du mieux-être", "Crisis lines")))
    }

    @Test
    fun withoutTheOrganisationsTabThereIsNone() {
        // With the setting never made, no tab titled Wellbeing appears.
        assertFalse("Wellbeing" in launch(PATIENT, PATIENT_PASSWORD).tabs())
    }

    @Test
    fun providersHaveTheTabBesideTheirContacts() {
        withTab()
        val tabs = launch(PROVIDER, PROVIDER_PASSWORD).tabs()
        // The provider's tab bar carries both Contacts and the organisation's tab.
        assertTrue(tabs.toString(), "Contacts" in tabs && "Wellbeing" in tabs)
    }
}
