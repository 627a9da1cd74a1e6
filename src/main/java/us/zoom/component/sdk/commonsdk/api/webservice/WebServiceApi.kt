/*
 * Web service calls: classify, check and open URLs, fetch launch and whiteboard URLs, read the
 * status, and read the digitalSignageZak.
 */
package us.zoom.component.sdk.commonsdk.api.webservice

interface WebServiceApi {
    fun getUrlType(url: String): Int
    fun canHandleUrl(url: String): Boolean
    fun openUrl(type: Int, url: String): Boolean
    fun isAllowedUrl(url: String): Boolean
    fun getLaunchUrl(isInMeeting: Boolean): String?
    fun getWebWbUrl(isInMeeting: Boolean): String?
    fun getStatus(): Int
    val digitalSignageZak: String?
    fun isCurrentDigitalSignageZakValid(): Boolean
}
