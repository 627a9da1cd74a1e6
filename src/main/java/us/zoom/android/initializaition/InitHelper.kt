/*
 * Logging helpers that send debug, info and warning messages to the provider logger under one
 * shared tag, plus one thread pool that initialization work shares.
 */
package us.zoom.android.initializaition

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import us.zoom.android.spi.core.ProviderHolder

/**
 * 帮助类
 */
internal object InitHelper {
    private const val TAG = "initialization"

    /**
     * Fixed at ten threads; InitNode sends every task that does not run on the main thread here.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(10)

    @JvmStatic
    fun logDebug(message: String) {
        ProviderHolder.logger.debug(TAG, message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        ProviderHolder.logger.info(TAG, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        ProviderHolder.logger.warning(TAG, message)
    }

}
