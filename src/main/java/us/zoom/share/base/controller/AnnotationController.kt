/*
 * Annotation operations: a local edit flag (setShareEditStatus/isEditing) plus queries and toggles
 * that AnnotationControllerImpl forwards to the host's AnnotationApi and ShareSourceApi.
 */
package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity

interface AnnotationController {
    fun setShareEditStatus(value: Boolean)
    fun isSenderAnnotationSupported(): Boolean
    fun disableAttendeeAnnotation()
    fun isEditing(): Boolean
    fun getAnnotationSession(confInstType: Int): Any?
    fun getAnnotationRecordPath(): String?
    fun updateShareExtraState(activity: FragmentActivity, isEdited: Boolean)
    fun syncAttendeeAnnotationStatus(confInstType: Int)
    fun setAttendeeAnnotationDisabled(confInstType: Int, disable: Boolean)
}
