/*
 * Groups the service accessors, and ZmControlsContainer supplies the web service one.
 */
package us.zoom.component.sdk.commonsdk.api.container

import us.zoom.component.sdk.commonsdk.api.webservice.WebServiceProvider

interface ApiContainer {
    fun getWebService(): WebServiceProvider
}
