/*
 * Lifecycle contract: initialize sets the ShareApi, release clears it, and di exposes
 * dependencies.
 */
package us.zoom.share.base.common

import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.di.ShareBaseDi

interface ShareBaseManager {
    val di: ShareBaseDi
    fun initialize(apiGenerater: () -> ShareApi)
    fun release()
}
