/*
 * Implements AnnotationApi with fixed answers, so no annotation state is kept here: both setters
 * ignore their arguments, attendee annotation always reads as not disabled, and the record path
 * and session are always null.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api

import androidx.fragment.app.FragmentActivity
import us.zoom.share.base.api.AnnotationApi

class ShareAnnotationApiImpl : AnnotationApi {

    companion object {
        private const val TAG = "ShareAnnotationApiImpl"
    }

    override fun updateShareExtraState(activity: FragmentActivity, isEdited: Boolean) {
    }

    override fun setAttendeeAnnotationDisabled(confInstType: Int, disable: Boolean) {
    }

    override fun isAttendeeAnnotationDisabled(confInstType: Int): Boolean = false

    override fun getAnnotationRecordPath(): String? = null

    override fun getAnnotationSession(confInstanceType: Int): Any? = null
}
