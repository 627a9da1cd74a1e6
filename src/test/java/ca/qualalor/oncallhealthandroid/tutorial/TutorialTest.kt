/*
 * Checks when the patient tutorial appears, how its pages and skip dialog behave, which pages it
 * holds and that each page's animation loads. Sign-in goes through start, which waits out a slow
 * first sign-in. The Compose pager keeps pages it has left in the tree, so the page helpers read
 * only semantics nodes that have a width, and next taps whichever placed node carries Next or
 * Finish. The REQUEST page test builds a fresh view model for each check so that a change to the
 * user's landing configuration is seen.
 */
package ca.qualalor.oncallhealthandroid.tutorial

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ca.qualalor.oncallhealthandroid.AppDriver
import ca.qualalor.oncallhealthandroid.MainActivity
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.appointments.clickInDialog
import ca.qualalor.oncallhealthandroid.appointments.dialogText
import ca.qualalor.oncallhealthandroid.appointments.press
import ca.qualalor.oncallhealthandroid.appointments.shown
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialActivity.TutorialPage
import ca.qualalor.oncallhealthandroid.compose.tutorial.ComposeTutorialPageUiModel
import ca.qualalor.oncallhealthandroid.compose.tutorial.TutorialViewModel
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.roster.OnDeviceTest
import com.airbnb.lottie.LottieCompositionFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The app tutorial: shown to patients on the first start where the organisation shows it. */
class TutorialTest : OnDeviceTest() {
    @Test
    fun aPatientSeesTheTutorialOnTheFirstStartOnlyAndSkippingAsksFirst() {
        // The setting is turned on before sign-in, so the tutorial opens in place of the main
        // screen.
        backend.setOrganizationSetting("show_mobile_app_tutorial", "true")
        val d = start(PATIENT, PATIENT_PASSWORD)
        assertEquals(ComposeTutorialActivity::class.java, d.current.javaClass)
        assertEquals(listOf("Welcome to OnCall Health", "Take a quick tour to see how the app works.", "Skip All", "Next"), d.shown())

        d.press("Skip All")
        // Resume keeps the tutorial open; only a second Skip All, confirmed, lets the form
        // onboarding and then the main screen follow.
        assertEquals(listOf("Skip Tutorial?", "You can view the tutorial again at any time from Help.", "SKIP TUTORIAL", "RESUME TUTORIAL"), d.dialogText())
        d.clickInDialog("Resume Tutorial")
        assertEquals(ComposeTutorialActivity::class.java, d.current.javaClass)
        d.press("Skip All").clickInDialog("Skip Tutorial").leaveFormOnboarding()
        assertEquals(MainActivity::class.java, d.current.javaClass)

        // The next start shows no tutorial (the form onboarding still opens: the forms still await).
        d.current.startActivity(d.app.packageManager.getLaunchIntentForPackage(d.app.packageName))
        d.settle().leaveFormOnboarding()
        assertEquals(MainActivity::class.java, d.current.javaClass)
        // The first text line ending with the patient's name shows the main screen came up, not a
        // tutorial page or login.
        assertTrue(d.screenText()[0], d.screenText()[0].endsWith("Alex"))
    }

    @Test
    fun nextGoesThroughThePagesAndFinishCloses() {
        backend.setOrganizationSetting("show_mobile_app_tutorial", "true")
        val d = start(PATIENT, PATIENT_PASSWORD)
        val titles = mutableListOf<String>()
        // The loop ends when Finish closes the tutorial, here after eight titles; the cap of ten
        // stops a tutorial that never closes from looping forever.
        while (d.current is ComposeTutorialActivity && titles.size < 10) {
            titles += d.page()[0]
            d.next()
        }
        d.leaveFormOnboarding()
        assertEquals(listOf("Welcome to OnCall Health", "Join Video Appointments", "Pending Appointments", "Request Appointments",
            "Chat With Your Care Team", "Your Documents", "Your Profile", "All Set!"), titles)
        assertEquals(MainActivity::class.java, d.current.javaClass)
    }

    @Test
    fun providersDoNotSeeIt() {
        backend.setOrganizationSetting("show_mobile_app_tutorial", "true")
        // A provider with the same setting on lands on the main screen directly.
        assertEquals(MainActivity::class.java, start(PROVIDER, PROVIDER_PASSWORD).current.javaClass)
    }

    @Test
    fun organisationsThatTurnItOffDoNotShowIt() {
        backend.setOrganizationSetting("show_mobile_app_tutorial", "false")
        assertEquals(MainActivity::class.java, start(PATIENT, PATIENT_PASSWORD).current.javaClass)
    }

    @Test
    fun theRequestPageNeedsTheBookingLinkOrEarlierProviders() {
        backend.setOrganizationSetting("show_booking_link", "false")
        start(PATIENT, PATIENT_PASSWORD)
        val koin = GlobalContext.get()
        val userProvider = koin.get<UserProvider>()
        // The lambda builds a new view model at each call, so the pages are worked out again from
        // the user provider's current state.
        val pages = { TutorialViewModel(userProvider, koin.get<WhitelabelHelper>()).pages }
        // The patient has seen providers before.
        assertTrue(TutorialPage.REQUEST in pages())
        userProvider.landingConfig = null
        // Clearing the landing configuration drops REQUEST, leaving seven pages, one fewer than
        // the eight titles the Next test walks through.
        assertEquals(7, pages().size)
        assertTrue(TutorialPage.REQUEST !in pages())
    }

    @Test
    fun everyPagesAnimationLoads() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Each page is checked twice, in its phone and its tablet form, since the UI model chooses
        // its raw resource from both.
        for (page in TutorialPage.entries) for (tablet in listOf(false, true))
            // fromRawResSync parses the animation at once; a null value means the resource failed
            // to load.
            assertNotNull("$page", LottieCompositionFactory.fromRawResSync(app, ComposeTutorialPageUiModel(tablet, page).rawRes).value)
    }
}

/** Signs in; the first sign-in of a test run can take longer than the driver's quiet time. */
private fun OnDeviceTest.start(user: String, password: String): AppDriver =
    launch(user, password).apply { repeat(10) { if (current is LoginActivity) settle() } }.layOut()

/** The pager keeps pages it left composed but unplaced: the page shown is what has a size, laid out first. */
private fun AppDriver.placed(): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    // A zero-width node is left out but its children are still visited, so a sized node under an
    // unsized parent is kept.
    fun add(n: SemanticsNode) { if (n.boundsInRoot.width > 0f) out += n; n.children.forEach(::add) }
    // Each Compose host found under the decor view contributes its whole unmerged semantics tree.
    fun walk(v: View) {
        if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(layOut().current.window.decorView)
    return out
}

/**
 * Flattens the texts of the placed nodes in tree order, so index 0 is the shown page's title.
 */
private fun AppDriver.page() = placed().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps the shown page's Next, or Finish on the last page. */
private fun AppDriver.next(): AppDriver {
    // Matching Next or Finish lets the last page go through the same call; first throws if neither
    // is placed.
    val node = placed().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Next" || it.text == "Finish" } }
    // The text node itself need not be clickable, so the walk climbs its parents to the first that
    // carries OnClick.
    generateSequence(node) { it.parent }.first { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
    // Settling and laying out again leaves the following page placed for the next read.
    return settle().layOut()
}
