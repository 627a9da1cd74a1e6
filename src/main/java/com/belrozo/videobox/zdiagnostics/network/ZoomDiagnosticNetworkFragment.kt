/*
 * A lazy-load fragment that hands its lifecycle to a NetworkDiagnosticsLogic created with itself.
 * Navigation happens only in lazyLoadData. On teardown the base fragment runs first, then the
 * logic's onDestroy and onDestroyView.
 */
package com.belrozo.videobox.zdiagnostics.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMILazyLoadFragment

class ZoomDiagnosticNetworkFragment : ZMILazyLoadFragment() {

    /**
     * Built during field initialization, before onCreate, so all forwarded calls share one
     * instance.
     */
    private val logic = NetworkDiagnosticsLogic(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    override fun onDestroy() {
        super.onDestroy()
        logic.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logic.onDestroyView()
    }
}
