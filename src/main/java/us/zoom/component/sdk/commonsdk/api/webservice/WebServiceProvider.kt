/*
 * Hands out a WebServiceApi, which ZmWebServiceCtrl creates lazily.
 */
package us.zoom.component.sdk.commonsdk.api.webservice

interface WebServiceProvider {
    fun getWebServiceApi(): WebServiceApi
}
