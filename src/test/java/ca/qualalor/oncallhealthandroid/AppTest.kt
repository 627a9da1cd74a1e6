package ca.qualalor.oncallhealthandroid

import android.os.Bundle
import androidx.compose.ui.platform.AndroidUiDispatcher
import ca.qualalor.oncallhealthandroid.attachments.forms.FormOnboardingActivity
import ca.qualalor.oncallhealthandroid.login.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.backend.BackendStub
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/** Base of the app's tests: a fresh backend stand-in per test, and the app driven from its start. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
    }

    /**
     * Compose's main-thread dispatchers live on from test to test, but the host drops the main
     * looper's messages after each test: one that ended with a dispatch pending would wait for it
     * forever, and run nothing more (no recomposition, no coroutine of the screens).
     */
    @Before
    fun freshComposeDispatchers() {
        val cls = AndroidUiDispatcher::class.java
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[kotlin.coroutines.ContinuationInterceptor] as AndroidUiDispatcher
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch"))
                cls.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            dispatcher.dispatch(kotlin.coroutines.EmptyCoroutineContext, Runnable {})
        }
    }

    private val drivers = mutableListOf<AppDriver>()

    @After
    fun stopAll() {
        // A meeting ends with the app's process: one that a test left open is left before the screens close.
        val sdk = ZoomSDK.getInstance()
        if (sdk.isInitialized && sdk.meetingService.meetingStatus != MeetingStatus.MEETING_STATUS_IDLE) {
            sdk.meetingService.leaveCurrentMeeting(false)
            drivers.lastOrNull()?.settle()
        }
        drivers.forEach { it.close() }
        stopKoin()
        backend.stop()
    }

    /**
     * Starts the app; with a user it signs in through the login screen's own automatic path. The form onboarding
     * that opens over the home for a patient with forms waiting is closed with back, unless [formOnboarding].
     */
    fun launch(user: String? = null, password: String? = null, formOnboarding: Boolean = false): AppDriver {
        val extras = Bundle()
        user?.let { extras.putString("username", it) }
        password?.let { extras.putString("password", it) }
        val driver = AppDriver(backend).also { drivers += it }.launch(extras)
        // On a busy machine the sign-in's replies can outlast one settle().
        val end = System.currentTimeMillis() + 15_000
        while (user != null && driver.current is LoginActivity && System.currentTimeMillis() < end) driver.settle()
        return if (formOnboarding) driver else driver.leaveFormOnboarding()
    }

    /** Back from the form onboarding, if it opened (after sign-in, for a patient with forms waiting). */
    fun AppDriver.leaveFormOnboarding(): AppDriver {
        (current as? FormOnboardingActivity)?.onBackPressedDispatcher?.onBackPressed() ?: return this
        return settle()
    }

    companion object {
        init {
            // Retrofit hands replies to the main thread only on Android ("Dalvik"), as the app expects; the JVM
            // keeps its own java.vm.name whatever -D says.
            System.setProperty("java.vm.name", "Dalvik")
        }
        const val PATIENT = "alex.sample@example.com"
        const val PATIENT_PASSWORD = "Patient#2024"
        const val PROVIDER = "jordan.rivera@example.com"
        const val PROVIDER_PASSWORD = "Clinician#2024"
    }
}
