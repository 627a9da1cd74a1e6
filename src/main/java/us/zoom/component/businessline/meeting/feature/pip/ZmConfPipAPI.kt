package us.zoom.component.businessline.meeting.feature.pip

import com.galsalin.pip.api.PipActionController
import com.galsalin.pip.api.PipDataSource
import com.galsalin.pip.api.PipServiceProvider

/**
 * Hands the PiP module its data source and action controller. Each is created once, on first
 * request.
 */
class ZmConfPipAPI : PipServiceProvider {

    /**
     * NONE does no locking, so these must first be read from a single thread.
     */
    private val pipDataSource by lazy(LazyThreadSafetyMode.NONE) { PipWindowState() }
    private val pipActionController by lazy(LazyThreadSafetyMode.NONE) { PipActionCallbacks() }

    override fun getPipDataSource(): PipDataSource = pipDataSource

    override fun getPipActionController(): PipActionController = pipActionController
    companion object {
        private const val TAG = "ZmConfPipAPI"
    }
}
