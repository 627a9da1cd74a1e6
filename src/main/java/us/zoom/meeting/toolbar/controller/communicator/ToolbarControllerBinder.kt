/*
 * Contract for binding a ToolbarControllerViewModel from a FragmentActivity and reading it back
 * later, possibly null.
 */
package us.zoom.meeting.toolbar.controller.communicator

import androidx.fragment.app.FragmentActivity
import us.zoom.meeting.toolbar.controller.ToolbarControllerViewModel

internal interface ToolbarControllerBinder {

    fun bindToolbarControllerViewModel(fragmentActivity: FragmentActivity)
    fun getToolbarControllerViewModel(): ToolbarControllerViewModel?
}
