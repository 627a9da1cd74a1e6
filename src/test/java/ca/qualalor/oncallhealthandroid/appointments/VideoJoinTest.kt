/*
 * Robolectric tests of video appointments: each test starts the appointment now on the test
 * backend, signs in through AppTest's launch, joins from the card and then drives the meeting
 * SDK's screen through AppDriver. The joined helper leaves the driver on the SDK's meeting
 * activity, room reads back the meeting room the app handed on from the session activity still
 * alive beneath it, and status reads the SDK singleton's meeting state. Because the SDK is one
 * process-wide instance, status and in-meeting service checks describe whatever meeting the last
 * join opened.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.AppTest
import ca.qualalor.oncallhealthandroid.login.waitFor
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.ZoomMeetingRoom
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import us.zoom.component.businessline.meeting.singleprocess.ZmMainMeetingActivityForSP
import us.zoom.sdk.ChatMessageBuilder
import us.zoom.sdk.InMeetingChatMessage
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCSDKError
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKChatMessageType
import java.lang.reflect.Proxy

/**
 * Jobs of a video appointment: joining it from its card, which opens the meeting SDK's meeting screen (over the
 * meeting engine's stand-in) with the meeting room the server gave; what the meeting screen shows and does; and
 * leaving it, back to the appointment.
 */
@Config(qualifiers = "w360dp-h1400dp")
class VideoJoinTest : AppTest() {
    /** Joins the appointment from its card, the microphone and camera allowed, and answers the meeting screen. */
    private fun joined(user: String, password: String): AppDriver {
        // Every caller starts the appointment on the backend before this, so its card offers
        // joining.
        val driver = launch(user, password)
        // Both permissions are granted through the shadow application before the join, so the join
        // runs with the microphone and camera already allowed.
        shadowOf(driver.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        driver.joinVideoAppointment(TITLE)
        // Fails, printing the visible text, when the join ends anywhere but the SDK's meeting
        // activity, which every test then drives.
        assertTrue("no meeting screen: ${driver.screenText()}", driver.current is ZmMainMeetingActivityForSP)
        return driver
    }

    /** The meeting room of the appointment that the app handed to its meeting screen. */
    private fun room(): ZoomMeetingRoom? {
        // Every lifecycle stage is searched because the session activity sits beneath the meeting
        // screen and is no longer resumed; first throws if no session activity exists at all.
        val screens = Stage.entries.flatMap { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(it) }
        val session = screens.first { it is ZoomSessionActivity }
        // The typed overload reads the Appointment the session was started with; the !! fails the
        // test if there is none, while the room itself may still be null.
        return session.intent.getParcelableExtra("Appointment", Appointment::class.java)!!.zoomMeetingRoom
    }

    /**
     * In-meeting while joined, idle again after leaving or ending.
     */
    private fun status() = ZoomSDK.getInstance().meetingService.meetingStatus

    @Test
    fun aPatientJoinsTheMeetingAndIsInItsParticipantList() {
        // The returned appointment id keys the backend's join and video-session records.
        val id = backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        val room = room()!!
        // Checks only the token's shape, three non-empty segments between dots: "x.y.z" counts 3,
        // while a token with no dots counts 1 and fails.
        assertEquals(3, room.sdkToken.orEmpty().split(".").count { it.isNotEmpty() })
        // assertNotNull takes the message first, so the participant link is only failure text; the
        // asserted value is the link's pwd query parameter.
        assertNotNull(room.participantLink, Uri.parse(room.participantLink).getQueryParameter("pwd"))
        // Exactly one join and one video session, both by the patient, so a duplicated join
        // request fails here.
        assertEquals(listOf(PATIENT), backend.joins(id))
        assertEquals(listOf(PATIENT), backend.videoSessions(id))
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, status())
        assertTrue(driver.meetingControls().contains("Accessibility Button: Participants"))
        driver.click("Accessibility Button: Participants")
        // waitFor polls until the participant's display name appears, since the list opens
        // asynchronously.
        assertTrue(driver.screenText().toString(), driver.waitFor("Alex Sample"))
        assertTrue(driver.descriptions().toString(), "Invite" in driver.descriptions())
        driver.click("Close")
        assertFalse(driver.shown().toString(), driver.shown().contains("Alex Sample"))
        val controls = driver.meetingControls()
        // The toolbar is back: Leave is offered and the panel's Close is gone.
        assertTrue(controls.toString(), MEETING_LEAVE in controls && "Close" !in controls)
    }

    @Test
    fun theProviderStartsTheMeetingAsHostAndEndsIt() {
        backend.startNow(TITLE)
        val driver = joined(PROVIDER, PROVIDER_PASSWORD)
        // As above, the link is only the message; the provider's link must carry a zak parameter.
        // room() runs once per argument, and orEmpty keeps Uri.parse away from a null link.
        assertNotNull(room()?.participantLink, Uri.parse(room()?.participantLink.orEmpty()).getQueryParameter("zak"))
        assertTrue(ZoomSDK.getInstance().inMeetingService.isMeetingHost)
        val controls = driver.meetingControls()
        assertTrue(controls.toString(), controls.containsAll(listOf("Accessibility Button: Mute", "Accessibility Button: Participants", MEETING_END)))
        // End is confirmed in the dialog the button opens; afterwards the SDK is idle and neither
        // the meeting activity nor the session activity is on top.
        driver.click(MEETING_END).clickInDialog("End Meeting")
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status())
        assertFalse(driver.current is ZmMainMeetingActivityForSP || driver.current is ZoomSessionActivity)
        assertTrue(driver.shown().contains(TITLE))
    }

    @Test
    fun muteAndVideoChangeTheControls() {
        backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        val before = driver.meetingControls()
        // With both permissions granted, the microphone and camera start on, so the buttons offer
        // Mute and Stop Video.
        assertTrue(before.toString(), before.containsAll(listOf("Accessibility Button: Mute", "Accessibility Button: Stop Video")))
        driver.click("Accessibility Button: Mute")
        val muted = driver.meetingControls()
        // A control's description flips to the opposite action once clicked.
        assertTrue(muted.toString(), muted.contains("Accessibility Button: Unmute"))
        driver.click("Accessibility Button: Stop Video")
        val stopped = driver.meetingControls()
        assertTrue(stopped.toString(), stopped.containsAll(listOf("Accessibility Button: Unmute", "Accessibility Button: Start Video")))
    }

    @Test
    fun aRaisedHandShowsInTheReactionsPanel() {
        backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        // At this width Reactions and Share do not fit in the toolbar: they are in its More menu.
        assertFalse(driver.meetingControls().contains("Accessibility Button: Reactions"))
        // Reactions sits in the dialog opened by More; clickInDialog acts on that dialog instead
        // of the meeting screen.
        driver.click("Accessibility Button: More").clickInDialog("Reactions")
        val panel = driver.descriptions()
        assertTrue(panel.toString(), panel.containsAll(listOf("Raise Hand", "Meeting Reactions Clap", "Meeting Reactions Heart")))
        assertFalse(driver.selectedInDialog("Raise Hand"))
        // After raising the hand the controls are read back and the panel reopened through More,
        // so the check below sees a fresh panel's state.
        driver.clickInDialog("Raise Hand").meetingControls()
        driver.click("Accessibility Button: More").clickInDialog("Reactions")
        assertTrue(driver.selectedInDialog("Raise Hand"))
    }

    @Test
    fun theTopBarsLayoutButtonOpensTheLayoutMenu() {
        backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        driver.meetingControls()
        // The layout button is at the end of the top bar, which is found by its Meetings text.
        driver.pressBarEnd("Meetings")
        assertTrue(driver.dialogText().toString(), driver.dialogText().containsAll(listOf("Layout Mode Speaker", "Layout Mode Gallery")))
        driver.clickInDialog("Layout Mode Gallery")
        // Choosing a mode closes the menu, so its options no longer appear in any dialog text.
        assertFalse(driver.dialogText().toString(), "Layout Mode Gallery" in driver.dialogText())
    }

    @Test
    fun shareAsksAndroidToCaptureTheScreen() {
        backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        driver.meetingControls()
        driver.click("Accessibility Button: More").clickInDialog("Share")
        // Share asks Android's screen-capture consent activity; outsideIntents records activities
        // started outside the app, and component!! fails if the last one was implicit.
        assertTrue(driver.outsideIntents.toString(), driver.outsideIntents.last().component!!.className.endsWith("MediaProjectionPermissionActivity"))
    }

    @Test
    fun aChatMessageSentShowsInTheMeetingsChat() {
        backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        val received = mutableListOf<InMeetingChatMessage>()
        val service = ZoomSDK.getInstance().inMeetingService
        // A dynamic proxy implements the whole listener interface; only onChatMessageReceived is
        // recorded, and every call returns null.
        service.addListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(InMeetingServiceListener::class.java)) { _, method, args ->
            if (method.name == "onChatMessageReceived") received += args[0] as InMeetingChatMessage
            null
        } as InMeetingServiceListener)
        val chat = service.inMeetingChatController
        val message = ChatMessageBuilder().setContent("Running five minutes late").setMessageType(ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All).build()
        // Sending reports success at once; the echo to the sender's own listener arrives only
        // after settle runs queued work.
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, chat.sendChatMsgTo(message))
        driver.settle()
        assertEquals(listOf("Running five minutes late"), received.map { it.content })
        // single() also proves exactly one message came back; the sender's display name is looked
        // up by the message's id.
        assertEquals("Alex Sample", chat.getChatMessageById(received.single().msgId).senderDisplayName)
    }

    @Test
    fun leavingReturnsToTheAppointment() {
        backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        driver.meetingControls()
        driver.click(MEETING_LEAVE).clickInDialog("Leave Meeting")
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status())
        assertFalse(driver.current is ZmMainMeetingActivityForSP || driver.current is ZoomSessionActivity)
        assertTrue(driver.shown().contains(TITLE))
    }

    @Test
    fun aPatientWhoLeftCanJoinAgain() {
        backend.startNow(TITLE)
        val driver = joined(PATIENT, PATIENT_PASSWORD)
        driver.meetingControls()
        driver.click(MEETING_LEAVE).clickInDialog("Leave Meeting")
        // Rejoining from the same card after leaving must reach a full meeting again, not stay
        // idle.
        driver.joinVideoAppointment(TITLE)
        assertTrue("not on the meeting screen: ${driver.current}", driver.current is ZmMainMeetingActivityForSP)
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, status())
        assertTrue(driver.meetingControls().containsAll(listOf("Accessibility Button: Mute", MEETING_LEAVE)))
        driver.click(MEETING_LEAVE).clickInDialog("Leave Meeting")
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status())
        assertTrue(driver.shown().contains(TITLE))
    }

    @Test
    fun aTokenThatIsNotSignedIsRefusedAndJoinsNothing() {
        val driver = launch(PATIENT, PATIENT_PASSWORD)
        // The token has no dots, and no startNow precedes this test, so nothing was started on the
        // backend either.
        val appointment = Gson().fromJson("""{"id":2,"division":{"id":1,"video_provider":"zoom"},
            "zoom_meeting_room":{"participant_link":"https://meet.example.com/j/81000000002?pwd=abc","sdk_token":"not-a-token"}}""",
            Appointment::class.java)
        // The session activity is started directly with the parsed appointment, skipping the card,
        // so only its handling of the token is exercised.
        driver.current.startActivity(Intent(driver.current, ZoomSessionActivity::class.java).putExtra("Appointment", appointment))
        driver.settle()
        // The failed initialisation shows up under the Bugsnag log tag; == true treats a missing
        // throwable or message as no match.
        assertTrue(ShadowLog.getLogsForTag("Bugsnag").any { it.throwable?.message?.endsWith("initialization failed. Error code: 6, internal error code: 3023") == true })
        assertFalse(ZoomSDK.getInstance().isInitialized)
        // The app stays on its session activity instead of opening the meeting screen.
        assertTrue(driver.current is ZoomSessionActivity)
    }

    companion object {
        /**
         * Used both by startNow and to find the card, and expected on the appointment screen after
         * leaving.
         */
        const val TITLE = "Follow-up: blood pressure"
    }
}
