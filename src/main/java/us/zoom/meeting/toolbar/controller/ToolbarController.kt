package us.zoom.meeting.toolbar.controller

import android.view.View
import androidx.fragment.app.FragmentActivity
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.meeting.toolbar.controller.intent.IToolbarControllerIntent

/**
 * Entry point for sending a toolbar intent to the ToolbarControllerViewModel of an activity; without
 * an activity the intent is dropped.
 */
object ToolbarController {

    @JvmStatic
    fun sendIntent(fragmentActivity: FragmentActivity?, intent: IToolbarControllerIntent) {
        ToolbarControllerViewModel.getInstance(fragmentActivity)?.handleIntent(intent)
    }

    @JvmStatic
    fun sendIntent(view: View, intent: IToolbarControllerIntent) {
        sendIntent(ActivityUtils.getFragmentActivity(view), intent)
    }
}
