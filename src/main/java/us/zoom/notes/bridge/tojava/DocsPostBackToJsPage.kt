/*
 * Formats a given string as the argument of a window.zoomSdk.native2js JavaScript call.
 */
package us.zoom.notes.bridge.tojava

object DocsPostBackToJsPage {
    private const val NATIVE_2_JS_HEADER = """window.zoomSdk.native2js(%s)"""
    fun transferToJsonStr(str: String): String {
        return String.format(NATIVE_2_JS_HEADER, str )
    }
}
