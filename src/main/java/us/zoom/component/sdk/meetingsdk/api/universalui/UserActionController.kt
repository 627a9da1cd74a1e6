package us.zoom.component.sdk.meetingsdk.api.universalui

import com.belrozo.videobox.confapp.ConfAppProtos

/**
 * Controls user action operations in the Universal UI.
 *
 * This controller manages user-related actions such as user management operations,
 * user state changes, and other user-specific functionality.
 */
interface UserActionController {
    /**
     * Gets user action data for the specified user.
     *
     * @param userKey The user key identifying the target user
     * @return The user action data for the specified user
     */
    fun getUserActionData3(userKey: ConfAppProtos.UuiConfUserKeyProto): ConfAppProtos.UuiConfUserActionDataProto?
    fun canPerformAction(userKey: ConfAppProtos.UuiConfUserKeyProto, action: Int): Boolean
    /**
     * This call requires a non-null param.
     */
    fun doUserActionWithParam(userKey: ConfAppProtos.UuiConfUserKeyProto, action: Int, param: ConfAppProtos.UuiCommonParamProto): Boolean
}
