/*
 * Supplies the preview options that the call-in flow passes to its preview handler.
 */
package us.zoom.component.features.joinflow.callin.api

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions

interface CallInApi {
    val avPreviewDataSource : AVPreviewOptions?
}
