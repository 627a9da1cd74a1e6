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
     * @return The bar action data proto, or null on failure.
     */
    fun getBarActionData(info: ConfInstInfo): ConfAppProtos.UuiPListBarActionDataProto?

    /**
     * Get node data for browse operations.
     *
     * @param info The conference instance info.
     * @param filter The filter for browsing.
     * @return The node data proto, or null on failure.
     */
    fun getNodeData(info: ConfInstInfo, filter: String): ConfAppProtos.UuiPListNodeProto?

    /**
     * Do action on a user node.
     *
     * @param nodeKey The UUI participant list node key protobuf.
     * @param action The action type to perform.
     * @return true if the action was handled, false otherwise.
     */
    fun doActionOnUser(nodeKey: ConfAppProtos.UuiPListNodeKeyProto, action: Int): Boolean

    /**
     * Check if a specific type is supported by the application.
     *
     * @param type The type to check.
     * @return true if the type is supported and available, false otherwise.
     */
    fun isTypeSupported(type: Int): Boolean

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
        param: ConfAppProtos.UuiCommonParamProto?,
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
     * @return The user action data proto, or null on failure.
     */
    fun getUserActionData(nodeKey: ConfAppProtos.UuiPListNodeKeyProto): ConfAppProtos.UuiPListUserActionDataProto?

    /**
     * Get user display data.
     *
     * @param nodeKey The UUI participant list node key protobuf.
     * @return The user display data proto, or null on failure.
     */
    fun getUserDisplayData(nodeKey: ConfAppProtos.UuiPListNodeKeyProto): ConfAppProtos.UuiPListUserDisplayDataProto?

    /**
     * Check if a specific type is enabled and available in the application.
     *
     * @param type The type to check.
     * @return true if the type is enabled and available, false otherwise.
     */
    fun isTypeEnabled(type: Int): Boolean
}
