package ca.qualalor.oncallhealthandroid

import android.os.Bundle
import ca.qualalor.oncallhealthandroid.appointments.joinVideoAppointment
import ca.qualalor.oncallhealthandroid.appointments.meetingControls
import ca.qualalor.oncallhealthandroid.attachments.forms.FormOnboardingActivity
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.backend.BackendStub
import java.io.File

/**
 * The README's start command (not one of the tests): starts the backend stand-in, then the app,
 * optionally signs in with -Dstart.user / -Dstart.password and joins the video appointment titled
 * -Dstart.join, prints the screen's text and writes target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val backend = BackendStub.start(Integer.getInteger("start.port", 0))
        try {
            val extras = Bundle()
            System.getProperty("start.user")?.let { extras.putString("username", it) }
            System.getProperty("start.password")?.let { extras.putString("password", it) }
            // A video appointment to join is moved to start now, so that its Join button is enabled.
            val join = System.getProperty("start.join")?.also { backend.startNow(it) }
            val driver = AppDriver(backend).launch(extras)
            var controls = emptyList<String>() // the meeting screen's controls are named by content descriptions
            if (join != null) {
                val end = System.currentTimeMillis() + 15_000 // as AppTest.launch: the sign-in's replies can outlast one settle()
                while (driver.current is LoginActivity && System.currentTimeMillis() < end) driver.settle()
                if (driver.current is FormOnboardingActivity) driver.back()
                try { controls = driver.joinVideoAppointment(join).meetingControls() } catch (e: AssertionError) { println("start.join: ${e.message}") }
            }
            println("=== ${driver.current.javaClass.simpleName} ===")
            driver.screenText().forEach(::println)
            controls.filter(String::isNotBlank).forEach(::println)
            println("screenshot: " + driver.screenshot(File(System.getProperty("start.png", "target/start/screen.png"))).absolutePath)
        } finally {
            backend.stop()
        }
    }

    companion object {
        init {
            System.setProperty("java.vm.name", "Dalvik") // as in AppTest
        }
    }
}
