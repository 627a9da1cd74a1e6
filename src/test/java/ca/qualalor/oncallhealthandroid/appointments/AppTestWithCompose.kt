package ca.qualalor.oncallhealthandroid.appointments

import android.os.Handler
import androidx.compose.ui.platform.AndroidUiDispatcher
import ca.qualalor.oncallhealthandroid.AppTest
import org.junit.Before
import kotlin.coroutines.ContinuationInterceptor

/**
 * The app's tests, with Compose's main-thread dispatcher woken first. The dispatcher lives as long as
 * the test JVM; when a test ends while it has work posted, the host drops the post with the rest of
 * the main looper's queue, and the dispatcher, believing a post is still coming, never posts again:
 * no effect or recomposition would run in any later test.
 */
abstract class AppTestWithCompose : AppTest() {
    @Before
    fun wakeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
            (field("handler").get(dispatcher) as Handler).post(field("dispatchCallback").get(dispatcher) as Runnable)
        }
    }
}
