/*
 * The host supplies this annotation contract: toggling attendee annotation and looking up the
 * session for each conference instance type, the record path, and share extra state tied to an
 * activity.
 */
package us.zoom.share.base.api

import androidx.fragment.app.FragmentActivity

interface AnnotationApi {
    fun setAttendeeAnnotationDisabled(
        confInstType: Int,
        disable: Boolean,
    )

    fun getAnnotationSession(confInstType: Int): Any?
    fun updateShareExtraState(activity: FragmentActivity, isEdited: Boolean)
    fun getAnnotationRecordPath(): String?
    fun isAttendeeAnnotationDisabled(confInstType: Int): Boolean
}
