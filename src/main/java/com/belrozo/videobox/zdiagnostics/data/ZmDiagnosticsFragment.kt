/*
 * A dialog fragment that hands its lifecycle to a DiagnosticsLogic created with itself. Navigation
 * happens only when the lazy-load base calls lazyLoadData, not in onCreateView. On teardown the
 * logic runs before the base fragment's onDestroy and onDestroyView.
 */
package com.belrozo.videobox.zdiagnostics.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment

class ZmDiagnosticsFragment : ZMLazyLoadDialogFragment() {

    /**
     * Built during field initialization, before onCreate, so every forwarded call reaches the same
     * instance.
     */
    private val logic = DiagnosticsLogic(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun lazyLoadData() {
        logic.executeBusinessForNavigate()
    }

    override fun onDestroy() {
        logic.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        logic.onDestroyView()
        super.onDestroyView()
    }
}
