/*
 * Implements AnnotationController on top of whatever ShareApi the host returns, fetching it fresh
 * on each call so that a release between calls is seen at once. Every method except the edit-flag
 * pair starts with a null check of getApi(). On null it logs the miss and returns false, null or
 * nothing. The edit flag is the only state kept here; everything else reads or writes host state.
 */
package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.Logger2
import us.zoom.share.base.ShareBaseSingleton
import us.zoom.share.base.common.ApiHost

class AnnotationControllerImpl(
    private val host: ApiHost,
) : ApiHost by host, AnnotationController {
    companion object {
        private const val TAG = "AnnotationControllerImpl"
    }

    /**
     * Local edit flag; starts false and changes only through setShareEditStatus.
     */
    private var _shareEditStatus = false

    override fun setShareEditStatus(value: Boolean) {
        // Only a real change is stored and logged, so repeating the same value writes no log
        // entry.
        if (_shareEditStatus != value) {
            Logger2.info(TAG, "[shareEditStatus] value:$value")
            _shareEditStatus = value
        }
    }

    /**
     * Returns true only when oneDriveController.getActiveASShareSource(false) gives a source that
     * is not instance type 2, has a non-zero id, and that the host reports valid for its instance
     * type. The first failed step returns false without checking the rest. Example: a source with
     * instanceType 1 and id 0 stops at the id check.
     */
    override fun isSenderAnnotationSupported(): Boolean {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus] api is null")
            return false
        }
        val shareSource = ShareBaseSingleton.di.oneDriveController.getActiveASShareSource(false)
        if (shareSource == null) {
            Logger2.info(TAG, "[isSenderAnnotationSupported] false, share source is null")
            return false
        }
        if (shareSource.instanceType == 2) {
            // sharing from the BO master is not supported
            Logger2.info(TAG, "[isSenderAnnotationSupported] false, share source from BOMaster")
            return false
        }
        // Id 0 counts as no source, so the host is never asked about it.
        if (shareSource.shareSourceId == 0L) {
            Logger2.info(TAG, "[isSenderAnnotationSupported] false, share source id is invalid")
            return false
        }
        return api.getShareSourceApi().isShareSourceValid(
            shareSource.instanceType,
            shareSource.shareSourceId
        )
    }

    /**
     * Same steps as syncAttendeeAnnotationStatus, but for the current instance type from
     * ShareStateApi instead of a given one. The flag read from AnnotationApi goes to
     * setShareDisabled unchanged, so a false flag is written as false.
     */
    override fun disableAttendeeAnnotation() {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[disableAttendeeAnnotationForMySharedContent] api is null")
            return
        }
        val confInstType = api.getShareStateApi().getConfInstType()
        Logger2.info(TAG, "[disableAttendeeAnnotationForMySharedContent] confInstType:$confInstType")
        val isAttendeeAnnotationDisabled = api.getAnnotationApi()
            .isAttendeeAnnotationDisabled(confInstType)
        api.getShareSourceApi().setShareDisabled(
            confInstType,
            isAttendeeAnnotationDisabled
        )
    }

    override fun isEditing(): Boolean {
        return _shareEditStatus
    }

    override fun getAnnotationSession(confInstType: Int): Any? {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[getAnnotationSession] api is null")
            return null
        }
        // The session comes back as Any?, so callers must cast it to the type they expect.
        val result = api.getAnnotationApi().getAnnotationSession(confInstType)
        Logger2.info(TAG, "[getAnnotationSession]")
        return result
    }

    override fun getAnnotationRecordPath(): String? {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[getAnnotationRecordPath] api is null")
            return null
        }
        val result = api.getAnnotationApi().getAnnotationRecordPath()
        Logger2.info(TAG, "[getAnnotationRecordPath] result:$result")
        return result
    }

    /**
     * Forwards to AnnotationApi with the caller's activity. The local edit flag is not touched
     * here, so callers who want isEditing to agree must also call setShareEditStatus.
     */
    override fun updateShareExtraState(activity: FragmentActivity, isEdited: Boolean) {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[disableAttendeeAnnotationForMySharedContent] api is null")
            return
        }
        Logger2.info(TAG, "[updateShareExtralStateForEdit] isEdited:$isEdited")
        api.getAnnotationApi().updateShareExtraState(activity, isEdited)
    }

    /**
     * Copies the host's attendee annotation disabled flag for confInstType into
     * ShareSourceApi.setShareDisabled for the same instance.
     */
    override fun syncAttendeeAnnotationStatus(confInstType: Int) {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus] api is null")
            return
        }
        val isAttendeeAnnotationDisabled = api.getAnnotationApi()
            .isAttendeeAnnotationDisabled(confInstType)
        Logger2.info(
            TAG,
            "[syncDisableAttendeeAnnotationForMySharedContentStatus] confInstType:$confInstType, disable:$isAttendeeAnnotationDisabled"
        )
        api.getShareSourceApi().setShareDisabled(
            confInstType,
            isAttendeeAnnotationDisabled
        )
    }

    /**
     * Writes the flag to AnnotationApi only. The ShareSourceApi setting keeps its old value until
     * syncAttendeeAnnotationStatus or disableAttendeeAnnotation copies it across.
     */
    override fun setAttendeeAnnotationDisabled(confInstType: Int, disable: Boolean) {
        val api = getApi()
        if (api == null) {
            Logger2.info(TAG, "[disableAttendeeAnnotationForMySharedContent] api is null")
            return
        }
        api.getAnnotationApi().setAttendeeAnnotationDisabled(confInstType, disable)
    }
}
