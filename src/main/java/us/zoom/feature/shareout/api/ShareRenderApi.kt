/*
 * Creates, updates, binds to a camera and releases render units for share content and preview.
 * Create methods have nullable results, so callers must handle null.
 */
package us.zoom.feature.shareout.api

import us.zoom.common.render.units.ZmBaseRenderUnit

interface ShareRenderApi {
    fun createRenderUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?
    fun releaseRenderUnit(unit: ZmBaseRenderUnit?): Boolean
    fun updateRenderUnit(unit: ZmBaseRenderUnit?, action: Int): Boolean
    fun bindCamera(unit: ZmBaseRenderUnit?, cameraId: String): Boolean
    fun createPreviewUnit(groupIndex: Int, width: Int, height: Int): ZmBaseRenderUnit?
}
