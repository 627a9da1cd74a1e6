/*
 * Tests WebViewActivity, the in-app web page. The first test signs in through a secure login link
 * whose follow-up is a form. It then asks the activity's WebViewClient about two redirects: a
 * backend page stays inside the web view, and an address in the app's own scheme closes the
 * activity. The second test starts the activity directly. Without an address it closes at once.
 * With an address and the video client flag, it loads that address and grants the camera and
 * microphone permission request.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.login.SignInTest
import ca.qualalor.oncallhealthandroid.login.openLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The in-app web page: a form opened from a secure login link's follow-up, with the session's cookies. */
class WebViewActivityTest : SignInTest() {
    /**
     * Builds a main-frame GET redirect with no headers and no user gesture. This is the request a
     * page redirect hands to shouldOverrideUrlLoading.
     */
    private fun request(address: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(address)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theFormPageLoadsAndItsRedirectToTheAppClosesIt() {
        val driver = launch()
        // Asking for a password reset makes the backend issue a secure login token for the
        // patient. The link below uses that token.
        driver.type(null, PATIENT).click("Next").click("Don't know your password?")
        // The form onboarding opens after sign-in too: before the link's form or once it closes, as the replies come.
        driver.openLink(backend.baseUrl() + "/securelogin/?sll_token=" + backend.lastSecureLoginToken(PATIENT) + "&next=/home/form/1/").leaveFormOnboarding()
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        val webView = driver.current.findViewById<WebView>(R.id.web_view)
        // The client the activity installed, read through its Robolectric shadow.
        val client = shadowOf(webView).webViewClient

        // False means the web view loads the backend page itself, so the activity stays open.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(backend.baseUrl() + "/forms/mobile/1?page=2")))
        assertEquals(WebViewActivity::class.java, driver.current.javaClass)
        // True means the activity handles the app-scheme address itself, by closing.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("oncallmobile://forms?submitted=1")))
        // Settling lets the finish run. The form onboarding may show again, so it is left before
        // the check.
        driver.settle().leaveFormOnboarding()
        assertEquals(MainActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun withoutAnAddressItClosesAndTheVideoClientMayUseCameraAndMicrophone() {
        val driver = launch(PATIENT, PATIENT_PASSWORD)
        // With no website_address extra, the activity finishes and Main is current again.
        driver.current.startActivity(Intent(driver.current, WebViewActivity::class.java))
        driver.settle()
        assertEquals(MainActivity::class.java, driver.current.javaClass)

        driver.current.startActivity(Intent(driver.current, WebViewActivity::class.java)
            .putExtra("website_address", backend.baseUrl() + "/booking").putExtra("is_zoom_web_client", true))
        driver.settle()
        val webView = driver.current.findViewById<WebView>(R.id.web_view)
        // The address from the extra is loaded unchanged.
        assertEquals(backend.baseUrl() + "/booking", shadowOf(webView).lastLoadedUrl)
        // This stays null unless grant is called, and contentEquals against null is false.
        var granted: Array<String>? = null
        val resources = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        shadowOf(webView).webChromeClient!!.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse(backend.baseUrl())
            override fun getResources() = resources
            override fun grant(resources: Array<String>) { granted = resources }
            override fun deny() {}
        })
        // The request is granted for exactly the two resources it asked for.
        assertTrue(resources.contentEquals(granted))
    }
}
