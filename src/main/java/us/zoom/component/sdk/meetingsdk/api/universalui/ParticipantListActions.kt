package us.zoom.component.sdk.meetingsdk.api.universalui

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Entry point for participant list (PListUi) commands.
 */
interface ParticipantListActions {
    /**
     * Get data for participant list bar action.
     *
     * @param info The conference instance info.
     * @return The bar action data proto, empty on failure.
     */
    fun getBarActionData(info: ConfInstInfo): ConfAppProtos.UuiPListBarActionDataProto

    /**
     * Get the user tree below a root node.
     *
     * @param info The conference instance info.
     * @param rootId The id of the root node.
     * @return The node data proto, empty on failure.
     */
    fun getUserTree(info: ConfInstInfo, rootId: String): ConfAppProtos.UuiPListNodeProto

    /**
     * Check if an action is available on a user node.
     *
     * @param nodeKey The UUI participant list node key protobuf.
     * @param action The action type to check.
     * @return true if the action is available, false otherwise.
     */
    fun canPerformAction(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, action: Int): Boolean

    /**
     * Check if the participant list coach mark of a feature type is visible.
     *
     * @param featureType The feature type to check.
     * @return true if the coach mark is visible, false otherwise.
     */
    fun isPlistCoachMarkVisible(featureType: Int): Boolean

    /**
     * Confirm action on a user node.
     *
     * Overload without newLogic parameter.
     *
     * @param nodeKey The UUI participant list node key protobuf.
     * @param action The action type to perform.
     * @param param The optional common parameter data.
     * @return true if the action was handled, false otherwise.
     */
    fun confirmActionOnUser(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        action: Int,
        param: ConfAppProtos.UuiCommonParamProto? = null
    ): Boolean

    /**
     * Do action on a user node (overload with newLogic).
     *
     * @param nodeKey The UUI participant list node key protobuf.
     * @param action The action type to perform.
     * @param param The optional common parameter data.
     * @param newLogic Whether to use new logic.
     * @return true if the action was handled, false otherwise.
     */
    fun doActionOnUser(
        nodeKey: ConfAppProtos.UuiPListNodeKeyProto,
        action: Int,
        param: ConfAppProtos.UuiCommonParamProto? = null,
        newLogic: Boolean = false
    ): Boolean

    /**
     * Do action on a participant list bar button.
     *
     * @param info The conference instance info.
     * @param action The action type to perform.
     * @return true if the action was handled, false otherwise.
     */
    fun doActionOnBar(info: ConfInstInfo, action: Int): Boolean

    /**
     * Do confirm action on a participant list bar button.
     *
     * @param info The conference instance info.
     * @param action The action type to perform.
     * @param param The optional common parameter data.
     * @return true if the action was handled, false otherwise.
     */
    fun confirmActionOnBar(
        info: ConfInstInfo,
        action: Int,
        param: ConfAppProtos.UuiCommonParamProto? = null
    ): Boolean

    /**
     * Get action data for a user node.
     *
     * @param nodeKey The UUI participant list node key protobuf.
     * @return The user action data proto, empty on failure.
     */
    fun getUserActionData(nodeKey: ConfAppProtos.UuiPListNodeKeyProto): ConfAppProtos.UuiPListUserActionDataProto

    /**
     * Get user display data.
     *
     * @param nodeKey The UUI participant list node key protobuf.
     * @return The user display data proto, or null on failure.
     */
    fun getUserDisplayData(nodeKey: ConfAppProtos.UuiPListNodeKeyProto): ConfAppProtos.UuiPListUserDisplayDataProto?

    /**
     * Report that the user dismissed (got it) the participant list coach mark of a feature type.
     *
     * @param featureType The feature type of the coach mark.
     * @return the native result.
     */
    fun onPlistCoachMarkGotIt(featureType: Int): Boolean
}
