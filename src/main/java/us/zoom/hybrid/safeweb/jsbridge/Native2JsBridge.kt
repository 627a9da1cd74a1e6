/*
 * Builds script text that passes a string to zoomSdk.native2js, inserted exactly as given.
 */
package us.zoom.hybrid.safeweb.jsbridge

internal object Native2JsBridge {

    private const val SCRIPT_FORMAT = "zoomSdk.native2js(%s)"


    fun buildNativeToJsCall(str: String): String = SCRIPT_FORMAT.format(str)

}
