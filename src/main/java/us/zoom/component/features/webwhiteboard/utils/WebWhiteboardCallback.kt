/*
 * Receives JsonParseManager events: token and URL requests, raw messages, decoded frames.
 */
package us.zoom.component.features.webwhiteboard.utils

interface WebWhiteboardCallback {
    fun onTokenRequested()
    fun onOpenUrl(url: String)
    fun onFrameParsed(info: String, pixels: IntArray)
    fun onMessage(json: String)
}
