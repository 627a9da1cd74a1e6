/*
 * Declares the one call-out hook, which supplies the audio/video preview options.
 */
package us.zoom.component.features.joinflow.callout.api

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewOptions

interface CallOutApi {

    fun getAvPreviewDataSource(): AVPreviewOptions

}
