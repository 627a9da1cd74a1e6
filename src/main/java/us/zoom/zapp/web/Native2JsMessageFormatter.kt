/*
 * Puts str verbatim as the data value of a zoomSdk.native2js call, e.g. 1 gives
 * zoomSdk.native2js({"data": 1}).
 */
package us.zoom.zapp.web

object Native2JsMessageFormatter {

    private const val DATA_JSON_TEMPLATE = "{\"data\": %s}"
    private const val NATIVE2JS_TEMPLATE = "zoomSdk.native2js(%s)"

    fun wrapForNative2Js(str: String): String {
        return String.format(NATIVE2JS_TEMPLATE, String.format(DATA_JSON_TEMPLATE, str))
    }

}
