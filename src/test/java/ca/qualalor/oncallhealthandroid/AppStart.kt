package ca.qualalor.oncallhealthandroid

import android.os.Bundle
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
 * optionally signs in with -Dstart.user / -Dstart.password, prints the screen's text and writes
 * target/start/screen.png.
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
            val driver = AppDriver(backend).launch(extras)
            println("=== ${driver.current.javaClass.simpleName} ===")
            driver.screenText().forEach(::println)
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
