/*
 * Bridges interpreter status, option and talk-permission callbacks from the SDK's interpretation
 * observable into the sign language interpretation sink UI. register() and unregister() attach and
 * detach the singleton. In between, each callback resolves a UI target by conference instance type
 * and checks that ConfHelper2 reports sign language interpretation as enabled. Batch callbacks
 * carry parallel arrays, which are unrolled into one UI call per user.
 */
package com.belrozo.videobox.compat

import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.jni.sink.signInterpretation.SignInterpretationSinkUI
import com.belrozo.videobox.conference.jni.sink.signInterpretation.ZmAbsSignInterpretationSinkUI
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.interpretation.InterpretationPermissionObserver

object SignInterpretationCallbackCompat : InterpretationPermissionObserver {

    private const val TAG = "ZmOldSignInterpretationCallbackCompat"

    fun register() {
        MeetingSDKMgr.getContainerApi().interpretationStatusObservable.observe(this)
    }

    fun unregister() {
        MeetingSDKMgr.getContainerApi().interpretationStatusObservable.unobserve(this)
    }

    /**
     * Here the enabled check runs before the target is resolved, while the batch methods resolve
     * first; in both orders nothing reaches the UI when the feature is off or the type is not 1.
     */
    override fun onInterpreterStatusChanged(confInstInfo: ConfInstInfo, oldStatus: Int, newStatus: Int) {
        if (!ConfHelper2.isSignLanguageInterpretationEnabled()) {
            return
        }

        getSignInterpretationUIImpl(confInstInfo.confInstType)?.OnSignLanguageInterpretationStatusChange(oldStatus, newStatus)
    }

    override fun onInterpreterOptionsChanged(confInstInfo: ConfInstInfo, userIDArray: LongArray, optionsArray: LongArray) {
        getSignInterpretationUIImpl(confInstInfo.confInstType)?.apply {
            if (!ConfHelper2.isSignLanguageInterpretationEnabled()) {
                // Because apply is inline, this return leaves onInterpreterOptionsChanged itself,
                // not just the lambda.
                return
            }

            // Both arrays are read by the same index, so optionsArray needs an entry for every
            // user ID. For example, users [7, 9] with options [1, 0] produce two calls: (7, 1),
            // then (9, 0).
            for (i in userIDArray.indices) {
                OnBatchSignLanguageInterpreterUserStatusChanged(userIDArray[i], optionsArray[i])
            }
        }
    }

    override fun onTalkPermissionChanged(confInstInfo: ConfInstInfo, userIDArray: LongArray, isAllowTalkArray: BooleanArray) {
        getSignInterpretationUIImpl(confInstInfo.confInstType)?.apply {
            if (!ConfHelper2.isSignLanguageInterpretationEnabled()) {
                return
            }

            // talk permission changes are ignored while the current conf instance is of type 4
            if (ConfInstMgr.getInstance().currentConfInst.confinstType == 4) {
                return
            }

            // The same index pairing applies here, so isAllowTalkArray must be at least as long as
            // userIDArray.
            for (i in userIDArray.indices) {
                OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(userIDArray[i], isAllowTalkArray[i])
            }
        }
    }

    // only conf instance type 1 is served by the sign interpretation UI
    private fun getSignInterpretationUIImpl(confInstType: Int): ZmAbsSignInterpretationSinkUI? {
        return if (confInstType == 1) {
            SignInterpretationSinkUI.getInstance()
        } else null
    }
}
