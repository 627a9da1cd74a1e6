/*
 * Sends one intent from the application context to the integration activity, and that activity
 * acts on the return-to-conference action.
 */
package us.zoom.component.businessline.meeting.utils

import android.content.Intent
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.conference.model.intent.IntegrationActions
import us.zoom.component.businessline.meeting.ZmMeetingManager

object ShareReturnHelper {

    /**
     * Brings the conference back to the front through IntegrationActivity's RETURN_TO_CONF action.
     */
    fun returnToConfByIntegrationActivity() {
        val context = ZmMeetingManager.appContext
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, and without it the call throws.
        val intent = Intent(context, IntegrationActivity::class.java)
            .setAction(IntegrationActions.RETURN_TO_CONF)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
