package us.zoom.apm.apis.export

import androidx.fragment.app.Fragment
import us.zoom.android.spi.ServiceLocator
import us.zoom.android.spi.core.SpiService

/**
 * The Tracker for monitor page lifecycle Fps.
 */
interface PageTracker : SpiService {
    /**
     * When page will be created, call
     */
    fun onPageCreated(fragment: Fragment)

    /**
     * get fps record of the given fragment
     *
     * @param fragment the fragment to query fps record
     * @return the fps record of that fragment
     */
    fun getPageRecord(fragment: Fragment): FpsRecord?

    /**
     * When page will be paused, call
     */
    fun onPagePaused(fragment: Fragment)

    /**
     * When page resumed, call
     */
    fun onPageResumed(fragment: Fragment, firstResume: Boolean)

    companion object {
        /**
         * Get the PageTracker instance registered through SPI.
         * @return an instance of PageTracker registered through SPI
         */
        @JvmStatic
        fun getInstance(): PageTracker? =
            ServiceLocator.create(PageTracker::class.java)

        /** Inline function to create service instance of a class implementing PageTracker */
        @JvmStatic
        inline fun <reified T : PageTracker> createService(): T {
            // The lookup is always by PageTracker, whatever T is. Because T is reified, the cast
            // is checked at run time and throws ClassCastException if the located service is not a
            // T.
            return ServiceLocator.create(PageTracker::class.java) as T
        }
    }
}
