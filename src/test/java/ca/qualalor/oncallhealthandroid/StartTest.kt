package ca.qualalor.oncallhealthandroid

import android.os.Bundle
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** The program's start: the launcher signs the user in and shows the tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun withoutTokenTheLauncherShowsTheLoginScreen() {
        val driver = AppDriver(backend).launch()
        assertEquals(LoginActivity::class.java, driver.current.javaClass)
    }

    @Test
    fun signingInWithASeededPatientReachesTheHomeTab() {
        val extras = Bundle().apply {
            putString("username", "alex.sample@example.com")
            putString("password", "Patient#2024")
        }
        val driver = AppDriver(backend).launch(extras)
        assertEquals(MainActivity::class.java, driver.current.javaClass)
        assertTrue(driver.screenText().toString(), driver.screenText().isNotEmpty())
    }
}
