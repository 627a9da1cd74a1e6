package us.zoom.android.spi.core

/**
 * Any other lifecycle value is reported, then treated as singleton.
 */
object Lifecycle2 {
	/**
	 * One instance is returned for each load request.
	 */
	const val TRANSIENT = 1

	/**
	 * One instance is returned for all load requests.
	 */
	const val SINGLETON = 2
}
