package ca.qualalor.oncallhealthandroid.push

import ca.qualalor.oncallhealthandroid.api.pushnotifications.OCFirebaseMessagingService
import ca.qualalor.oncallhealthandroid.api.pushnotifications.PushTokenProvider
import ca.qualalor.oncallhealthandroid.roster.OnDeviceTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric

/** Push notifications: the device's token reaches the user's profile on the backend (taps: helpers/DeeplinkTest). */
class PushTokenTest : OnDeviceTest() {
    private var token = "device-token-1"

    @Test
    fun theDevicesTokenIsRegisteredAtSignInRenewedAndRemovedAtSignOut() {
        // The device's token as Firebase would issue it.
        loadKoinModules(module { single<PushTokenProvider> { PushTokenProvider { it(token) } } })
        val d = launch(PATIENT, PATIENT_PASSWORD)
        assertEquals("device-token-1", backend.pushToken(PATIENT))

        // Firebase issues a new token: its service tells the app, which registers it again.
        token = "device-token-2"
        Robolectric.buildService(OCFirebaseMessagingService::class.java).create().get().onNewToken(token)
        d.settle()
        assertEquals("device-token-2", backend.pushToken(PATIENT))

        d.click("More").click("My Account").click("Sign Out")
        assertNull(backend.pushToken(PATIENT))
    }
}
