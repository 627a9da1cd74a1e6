package us.zoom.apm.apis

import android.content.Context
import java.util.concurrent.ScheduledExecutorService
import us.zoom.android.initializaition.InitOptions

/**
 * The Crash handler module options.
 *
 * @constructor Creates an instance of [CrashReporter] with the given Context and crash callbacks
 *
 * @param context   the application context
 * @param executorService   the [ScheduledExecutorService] used by the crash handler
 * @param logDir where to save crash logs
 * @param crashCallbacks  the crash callbacks
 *
 */
class CrashReporter(
    context: Context,
    val executorService: ScheduledExecutorService,
    val logDir: String? = null,
    vararg crashCallbacks: CrashListener
) : InitOptions(context) {

    /**
     * This is the vararg array. It is empty, not null, when no callbacks are passed.
     */
    val crashCallbacks: Array<out CrashListener>

    init {
        this.crashCallbacks = crashCallbacks
    }
}
