package us.zoom.apm.apis.export

import us.zoom.android.spi.ServiceLocator
import us.zoom.android.spi.core.SpiService

/**
 * 线程监控器，包括 FPS 监控
 *
 */

interface ThreadMonitor : SpiService {
    /**
     * Get the frame rendering times per second of the given thread id
     *
     * @param tId the thread id which to be query
     * @return the times of rendering per second
     */
    fun getThreadFps(tId: Int): Int

    /**
     * Get the slow frame rate of the given thread id
     *
     * @param tId which desire calculating
     * @return the percent value of slow FPS
     */
    fun getThreadSlowRate(tId: Int): Int

    /**
     * This only delegates to ServiceLocator.create with the ThreadMonitor interface. Callers get
     * the interface type, not an implementation type.
     */
    companion object {
        /**
         * Get the ThreadMonitor instance registered through SPI.
         *
         * @return the ThreadMonitor instance
         */
        @JvmStatic
        fun getOrCreate(): ThreadMonitor? =
            ServiceLocator.create(ThreadMonitor::class.java)
    }
}
