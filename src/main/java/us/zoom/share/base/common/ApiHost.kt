/*
 * Supplies the current ShareApi, or null when none is set; controllers delegate to it.
 */
package us.zoom.share.base.common

import us.zoom.share.base.api.ShareApi

interface ApiHost {
    fun getApi(): ShareApi?
}
