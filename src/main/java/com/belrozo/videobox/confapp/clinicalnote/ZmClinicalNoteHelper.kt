/*
 * Wraps the meeting SDK's clinical note controls in a stateless object. Each call fetches the
 * SDK's query or config API and a new default instance info, forwards to the SDK, logs the result
 * and returns it. Pause, resume, stop and cancel send fixed status and reason codes through
 * changeClinicalNoteStatus. The is... predicates all decode the raw code read by
 * getClinicalNoteStatus. Nothing is cached, so each predicate reflects the SDK at call time, and
 * compound checks query it more than once.
 */
package com.belrozo.videobox.confapp.clinicalnote

import com.belrozo.videobox.conference.helper.ConfHelper2
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingApi
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoQuery
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.ZmDeviceUtils

object ZmClinicalNoteHelper {

    private const val TAG = "ZmClinicalNoteHelper"

    private fun getConfContextNative(): MeetingInfoQuery {
        return MeetingSDKMgr.getSdkContainer().meeting.getInfoQuery()
    }

    private fun getConfStatusNative(): MeetingApi {
        return MeetingSDKMgr.getSdkContainer().meeting.getConfigApi()
    }

    /**
     * Every SDK call below is given a freshly created value from here to select the conference
     * instance it acts on.
     */
    private fun getDefaultConfInstInfo(): ConfInstInfo {
        return MeetingSDKMgr.getSdkContainer().meeting.newDefaultConfInstInfo()
    }

    /**
     * The id is the nick name the info query returns for the default instance;
     * isClinicalNoteIndicator matches ids against it.
     */
    fun getClinicalNoteIndicatorId(): String {
        return getConfContextNative().getNickName(getDefaultConfInstInfo()).apply {
            Logger2.log(TAG, "clinicalNoteIndicatorId() called result = [${this}]")
        }
    }

    /**
     * Both codes pass to the SDK unchanged; the SDK's Boolean result is logged before it is
     * returned.
     */
    fun changeClinicalNoteStatus(newStatus: Int, stopResaon: Int): Boolean {
        Logger2.log(TAG, "changeClinicalNoteStatus() called with: newStatus = [$newStatus], stopResaon = [$stopResaon]")
        return getConfStatusNative().changeClinicalNoteStatus(getDefaultConfInstInfo(), newStatus, stopResaon)
            .apply { Logger2.log(TAG, "changeClinicalNoteStatus() called with: newStatus = [$newStatus], stopResaon = [$stopResaon], result = [$this]") }
    }

    fun requestToSwitchClinicalNote(action: Int): Boolean {
        Logger2.log(TAG, "requestToSwitchClinicalNote() called with: action = [$action]")
        return getConfStatusNative().requestToSwitchClinicalNote(getDefaultConfInstInfo(), action)
            .apply { Logger2.log(TAG, "requestToSwitchClinicalNote() called with: action = [$action], result = [$this]") }
    }

    fun respondToSwitchClinicalNote(reqId: String, userID: Long, action: Int, isDecline: Boolean): Boolean {
        Logger2.log(TAG, "respondToSwitchClinicalNote() called with: reqId = $reqId, userID = $userID, action = $action, isDecline = $isDecline")
        return getConfStatusNative().respondToSwitchClinicalNote(getDefaultConfInstInfo(), reqId, userID, action, isDecline)
            .apply { Logger2.log(TAG, "respondToSwitchClinicalNote() called with: action = [$action], result = [$this]") }
    }

    fun startClinicalNote(): Boolean {
        // Calls the SDK's own start method rather than changeClinicalNoteStatus, passing 1 and 0,
        // the same pair resume uses.
        val changeStatus = getConfStatusNative().startClinicalNote(getDefaultConfInstInfo(), 1, 0)
        Logger2.log(TAG, "startClinicalNote() called result = [${changeStatus}]")
        return changeStatus
    }

    fun pauseClinicalNote(): Boolean {
        // Status 2 with reason 0 matches the paused code that isClinicalNotePaused checks.
        val pauseSuccess = changeClinicalNoteStatus(2, 0)
        Logger2.log(TAG, "pauseClinicalNote() called result = [$pauseSuccess]")
        return pauseSuccess
    }

    fun resumeClinicalNote(): Boolean {
        val resumeSuccess = changeClinicalNoteStatus(1, 0)
        Logger2.log(TAG, "resumeClinicalNote() called result = [$resumeSuccess]")
        return resumeSuccess
    }

    fun stopClinicalNote(): Boolean {
        // Stop and cancel both move to status 3 and differ only in the reason code: 2 here, 4 in
        // cancelClinicalNote.
        val stopSuccess = changeClinicalNoteStatus(3, 2)
        Logger2.log(TAG, "stopClinicalNote() called result = [$stopSuccess]")
        return stopSuccess
    }

    fun cancelClinicalNote(): Boolean {
        val cancelSuccess = changeClinicalNoteStatus(3, 4)
        Logger2.log(TAG, "cancelClinicalNote() called = [$cancelSuccess]")
        return cancelSuccess
    }

    fun isClinicalNoteStarted(): Boolean =
        (getClinicalNoteStatus() == 1).apply { Logger2.log(TAG, "isClinicalNoteStarted called result = [${this}]") }

    fun isClinicalNotePaused(): Boolean = getClinicalNoteStatus() == 2

    fun isClinicalNoteStopped(): Boolean = getClinicalNoteStatus() == 3

    fun isClinicalNoteNone(): Boolean = getClinicalNoteStatus() == 0

    /**
     * Reads the status twice, so each read logs and the two reads can see different values if the
     * status changes between them.
     */
    fun isClinicalNoteInProgress(): Boolean =
        (getClinicalNoteStatus() == 1 || getClinicalNoteStatus() == 2).apply { Logger2.log(TAG, "isClinicalNoteInProgress called result = [${this}]") }

    fun isClinicalNotePending(): Boolean {
        return getClinicalNoteStatus() == 4
    }

    fun isClinicalNoteTimeout(): Boolean {
        return getClinicalNoteStatus() == 5
    }

    /**
     * True for status 1 or 2, the same codes as isClinicalNoteInProgress, again through two
     * separate reads.
     */
    fun needShowStatusIcon(): Boolean =
        isClinicalNoteStarted() || isClinicalNotePaused()

    // Raw status code: 0 none, 1 started, 2 paused, 3 stopped, 4 pending, 5 timeout.
    private fun getClinicalNoteStatus(): Int = getConfStatusNative().getClinicalNoteStatus(getDefaultConfInstInfo()).apply {
        Logger2.log(TAG, "clinicalNoteStatus: called status = [$this]")
    }

    /**
     * Exact String equality; each call fetches the nick name again.
     */
    fun isClinicalNoteIndicator(id: String): Boolean {
        return (getClinicalNoteIndicatorId() == id).apply { Logger2.log(TAG, "isClinicalNoteId() called result = [${this}]") }
    }


    /**
     * Checks run in order: a tablet returns false, then unsupported or disabled clinical notes
     * return false, and only then the SDK's per-instance enabled flag decides.
     */
    fun canShowToolBarEntry(): Boolean {
        if (ZmDeviceUtils.isTabletNew()) {
            return false
        }
        if (ConfHelper2.isClinicalNoteSupported()) {
            if (!ConfHelper2.isClinicalNoteEnabled()) {
                return false
            }
            return getConfStatusNative().isClinicalNoteEnabled(getDefaultConfInstInfo()).apply {
                if(this) {
                    Logger2.log(TAG, "canShowToolBarEntry: ")
                }

            }
        } else {
            return false
        }
    }

    fun needShowOptionMenu(): Boolean {
        // True for every status except 3; for example, paused (2) gives true and stopped (3) gives
        // false.
        return (!isClinicalNoteStopped() || isClinicalNoteNone()).apply {
            Logger2.log(TAG, "needShowOptionMenu() called result = [${this}]")
        }
    }
}
