/*
 * Entry contract that exposes the ApiContainer, implemented by CommonSdkMgr.
 */
package us.zoom.component.sdk.commonsdk.api

import us.zoom.component.sdk.commonsdk.api.container.ApiContainer

interface CommonSdkApi {
    fun getContainer(): ApiContainer
}
