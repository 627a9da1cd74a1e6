/*
 * Forwards the fragment's lifecycle callbacks, plus activity and permission results, to one
 * AicPlusMultiTaskUi. That object is built with an AicPlusUiController whose page is set to hide
 * its title. The fragment keeps no state of its own. Setup calls reach the ui object after super,
 * while onDestroyView and onDestroy reach it before super. The fragment's view is whatever the ui
 * object returns.
 */
package us.zoom.aicplus.conf.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.aicplus.base.ui.AicPlusUiController
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.unite.logic.BaseUi

/**
 * Hosts the meeting's AIC page in the multitasking container. The container draws its own top bar,
 * so the page's title bar is hidden.
 */
class AicPlusMultiTaskFragment : ZMFragment() {

    /**
     * Built when the fragment is constructed, so one instance exists before onCreate and receives
     * every later callback; the final true is passed through unchanged.
     */
    private val logic: AicPlusMultiTaskUi =
        AicPlusMultiTaskUi(
            this,
            AicPlusUiController(
                this,
                BaseUi.Builder(this)
                    .setVisibility(
                        BaseUi.Builder.ViewVisibility()
                            .setTitleShown(false)
                    )
            ),
            true
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super is not called here, so the view comes entirely from the ui object.
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, once the view exists; activity can be null when the fragment is
        // detached, and the null window is then passed on.
        logic.configureWindow(activity?.window)
    }

    override fun onResume() {
        super.onResume()
        logic.onResume()
    }

    override fun onPause() {
        super.onPause()
        logic.onPause()
    }

    override fun onDestroyView() {
        // The ui object tears down first, while the fragment's view still exists, mirroring the
        // setup order in reverse.
        logic.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        logic.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the ui object only after the fragment's own handling.
        logic.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        logic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
