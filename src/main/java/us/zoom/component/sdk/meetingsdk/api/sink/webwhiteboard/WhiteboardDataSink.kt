package us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for receiving detailed whiteboard data events.
 * 
 * This interface provides additional whiteboard callbacks for more specific
 * data operations that are not covered by WhiteboardEventSink.
 * 
 * Use this interface when you need to:
 * - Handle specific whiteboard data events with detailed information
 * - Process file data associated with whiteboard operations
 */
interface WhiteboardDataSink {
    
    /**
     * Called when the whiteboard is ready.
     * 
     * @param confInstInfo The conference instance information
     */
    fun onWhiteboardReady(confInstInfo: ConfInstInfo)
    
    /**
     * Called when a whiteboard user state changes.
     * 
     * @param confInstInfo The conference instance information
     * @param state The user state code
     * @param id The identifier associated with the state
     * @param userId The user ID
     */
    fun onWhiteboardUserState(confInstInfo: ConfInstInfo, state: Int, id: String?, userId: Long)
    
    /**
     * Called when whiteboard file data is received.
     * 
     * @param confInstInfo The conference instance information
     * @param fileName The file name
     * @param data The file data
     */
    fun onWhiteboardFileData(confInstInfo: ConfInstInfo, fileName: String?, data: ByteArray?)
}
