package us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Interface for receiving whiteboard events.
 * 
 * This base interface defines the fundamental whiteboard event callbacks that can be
 * received during a conference instance.
 * 
 * Use this interface when you need to:
 * - Monitor general whiteboard state changes
 * - Handle whiteboard events with different data formats (JSON, native sink, URL)
 */
interface WhiteboardEventSink {
    
    /**
     * Called when a general whiteboard event occurs.
     * 
     * This callback is triggered for basic whiteboard state changes that don't require
     * additional data parameters.
     * 
     * @param confInstInfo The conference instance information
     * @param type The type of whiteboard event
     */
    fun onWhiteboardEvent(confInstInfo: ConfInstInfo, type: Int)
    
    /**
     * Called when a whiteboard event occurs with native sink reference.
     * 
     * This callback is triggered for whiteboard events that use native sink data.
     * 
     * @param confInstInfo The conference instance information
     * @param type The type of whiteboard event
     * @param sink The native sink reference for the event data
     */
    fun onWhiteboardEventWithSink(confInstInfo: ConfInstInfo, type: Int, sink: Long)
    
    /**
     * Called when a whiteboard event occurs with JSON data.
     * 
     * This callback is triggered for whiteboard events that include additional JSON data.
     * 
     * @param confInstInfo The conference instance information
     * @param type The type of whiteboard event
     * @param json The JSON data associated with the event
     */
    fun onWhiteboardEventWithJson(confInstInfo: ConfInstInfo, type: Int, json: String?)
    
    /**
     * Called when a whiteboard event occurs with URL data.
     * 
     * This callback is triggered for whiteboard events that include URL information.
     * 
     * @param confInstInfo The conference instance information
     * @param type The type of whiteboard event
     * @param url The URL data associated with the event
     */
    fun onWhiteboardUrl(confInstInfo: ConfInstInfo, type: Int, url: String?)
}
