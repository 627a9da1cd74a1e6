package ca.qualalor.oncallhealthandroid

import android.os.Bundle
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub

/** Base of the app's tests: a fresh backend stand-in per test, and the app driven from its start. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
    }

    @After
    fun stopAll() {
        stopKoin()
        backend.stop()
    }

    /** Starts the app; with a user it signs in through the login screen's own automatic path. */
    fun launch(user: String? = null, password: String? = null): AppDriver {
        val extras = Bundle()
        user?.let { extras.putString("username", it) }
        password?.let { extras.putString("password", it) }
        return AppDriver(backend).launch(extras)
    }

    companion object {
        const val PATIENT = "alex.sample@example.com"
        const val PATIENT_PASSWORD = "Patient#2024"
        const val PROVIDER = "jordan.rivera@example.com"
        const val PROVIDER_PASSWORD = "Clinician#2024"
    }
}
