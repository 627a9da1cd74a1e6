package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 *  ConfigUtils class which retrieves third party service api keys from the native "keys" library.
 *  Currently the utility is used for the Bugsnag api key, which starts the [Monitor].
 *
 */
class ConfigUtils : KoinComponent {
    companion object {
        init {
            // The native library loads once, when the companion object is first initialized, which
            // happens before any external call on this class can run.
            System.loadLibrary("keys")
        }
    }
    private val monitor: Monitor by inject() // Lazy injection

    fun startThirdPartyServices(context: Context) {
        // If the native key comes back null, the monitor is never started.
        BugsnagApiKey()?.let {
            monitor.start(context, it)
        }
    }

    private external fun BugsnagApiKey(): String?
}
