/*
 * Gives the share component annotation state per conf instance type. One AnnotationSession is
 * created lazily for each type and cached, and the attendee-annotation flag is read and written on
 * that cached session, so a value set for a type is seen by later reads of that type.
 */
package com.belrozo.videobox.conference.ui.share.api

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession
import com.belrozo.videobox.utils.meeting.MeetingUtils2
import us.zoom.share.base.api.AnnotationApi
import us.zoom.switchscene.data.ExtralState
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.intent.ShareExtraStateIntent

/**
 *
 * 标注 Api Impl
 */
class AnnotationApiImpl : AnnotationApi {
    /**
     * Neither the lazy init nor the map is synchronized, so all calls need to come from one
     * thread.
     */
    private val annotationSessionMap by lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf<Int, AnnotationSession>()
    }

    companion object {
        private const val TAG = "AnnotationApiImpl"
    }

    override fun getAnnotationSession(confInstanceType: Int): AnnotationSession {
        return annotationSessionMap[confInstanceType] ?: AnnotationSession(confInstanceType).also {
            annotationSessionMap[confInstanceType] = it
        }
    }

    override fun getAnnotationRecordPath(): String {
        return MeetingUtils2.getRecordPath()
    }

    override fun isAttendeeAnnotationDisabled(confInstType: Int): Boolean {
        return getAnnotationSession(confInstType).attendeeAnnotateDisable
    }

    override fun setAttendeeAnnotationDisabled(confInstType: Int, disable: Boolean) {
        getAnnotationSession(confInstType).attendeeAnnotateDisable = disable
    }

    /**
     * Sends the edit state as a ShareExtralStateForEdit intent to the activity's switch-scene view
     * model. Nothing is sent if that lookup returns null.
     */
    override fun updateShareExtraState(activity: FragmentActivity, isEdited: Boolean) {
        activity?.run {
            SwitchSceneHelper.getSwitchSceneViewModel(this)
        }?.sendUiIntent(ShareExtraStateIntent(ExtralState.ShareExtralStateForEdit, isEdited))
    }
}
