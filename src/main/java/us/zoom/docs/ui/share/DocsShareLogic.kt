/*
 * Extends DocsUniteLogic with a ZoomDocsShareUI, built from the fragment when none is given and
 * exposed through getUi. It reapplies that UI's padding after each base resume and reports soft
 * input as adjustable.
 */
package us.zoom.docs.ui.share

import androidx.fragment.app.Fragment
import us.zoom.docs.ui.DocsUniteLogic

class DocsShareLogic(
    fragment: Fragment,
    private val ui: ZoomDocsShareUI
) : DocsUniteLogic(fragment, ui) {

    companion object {

        private const val TAG = "ZoomDocsShareLogic"
    }

    constructor(fragment: Fragment) : this(
        fragment,
        ZoomDocsShareUI(fragment)
    )

    override fun onResume() {
        super.onResume()
        ui.updatePadding()
    }

    fun getUi(): ZoomDocsShareUI = ui

    override fun isSoftInputAdjustable(): Boolean = true
}
