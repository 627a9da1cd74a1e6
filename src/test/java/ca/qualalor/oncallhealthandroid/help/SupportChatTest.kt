/*
 * Opens OnCallAdaActivity from a tab header icon. It checks which chat frame is visible, the
 * offline message with its language code, and that Back asks for confirmation before leaving. A
 * second test runs with the French qualifier and expects the same message tagged fr.
 */
package ca.qualalor.oncallhealthandroid.help

import android.view.View
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.clickInDialog
import ca.qualalor.oncallhealthandroid.appointments.dialogText
import ca.qualalor.oncallhealthandroid.roster.OnDeviceTest
import ca.qualalor.oncallhealthandroid.roster.tapHeaderIcon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** The support chat (the ? of the tabs): the vendor's chat in the organisation's frame, left only after confirming. */
class SupportChatTest : OnDeviceTest() {
    @Test
    fun theSupportChatOpensFromATabAndClosesAfterConfirming() {
        // On the provider's Contacts tab, the support chat is the third header icon (index 2).
        val d = launch(PROVIDER, PROVIDER_PASSWORD).click("Contacts").tapHeaderIcon(2)
        assertEquals(OnCallAdaActivity::class.java, d.current.javaClass)
        // The organisation is known, so its branded chat is the one shown.
        assertEquals(View.VISIBLE, d.current.findViewById<View>(R.id.ada_chat_frame_branded).visibility)
        assertEquals(View.GONE, d.current.findViewById<View>(R.id.ada_chat_frame_unbranded).visibility)
        // Offline, the chat shows only this message. The device language appears in the
        // parentheses.
        assertEquals(listOf("Support chat (en): the chat service is not available offline."), d.screenText())

        d.click("Back")
        // Back does not close the chat at once; it opens this confirmation dialog.
        assertEquals(listOf("End Support Chat", "Are you sure you want to end this chat?", "Continue Chat", "Leave"), d.dialogText())
        d.clickInDialog("Continue Chat")
        assertEquals(OnCallAdaActivity::class.java, d.current.javaClass)
        // Only Leave closes the chat and returns to Main.
        d.click("Back").clickInDialog("Leave")
        assertEquals(MainActivity::class.java, d.current.javaClass)
    }

    @Test
    @Config(qualifiers = "fr")
    fun theChatIsInTheDevicesLanguage() {
        // For the patient, the chat is the second header icon (index 1). The fr qualifier makes
        // the message say fr.
        val d = launch(PATIENT, PATIENT_PASSWORD).tapHeaderIcon(1)
        assertEquals(listOf("Support chat (fr): the chat service is not available offline."), d.screenText())
    }
}
