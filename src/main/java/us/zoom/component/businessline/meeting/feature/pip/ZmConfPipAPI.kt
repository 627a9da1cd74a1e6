/*
 * Serves the PiP component's provider interface, building a PipWindowState data source and a
 * PipActionCallbacks controller on first access.
 */
package us.zoom.component.businessline.meeting.feature.pip

import com.galsalin.pip.api.PipActionController
import com.galsalin.pip.api.PipDataSource
import com.galsalin.pip.api.PipServiceProvider

class ZmConfPipAPI : PipServiceProvider {

    /**
     * NONE lazy has no locking, so first access must come from one thread.
     */
    override val pipDataSource: PipDataSource by lazy(LazyThreadSafetyMode.NONE) { PipWindowState() }
    override val pipActionController: PipActionController by lazy(LazyThreadSafetyMode.NONE) { PipActionCallbacks() }

    companion object {
        private const val TAG = "ZmConfPipAPI"
    }
}
