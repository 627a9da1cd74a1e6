/*
 * Declares backend calls keyed by conference instance type and share source: a reset, a nullable
 * present-layout lookup and a presenting check.
 */
package us.zoom.feature.shareviewer.api

import com.belrozo.videobox.confapp.ConfAppProtos

interface ShareViewerApi {

    fun reset()

    fun getPresentLayout(
        confInstType: Int,
        shareSourceId: Long
    ): ConfAppProtos.PresentLayoutProto?

    fun isPresenting(
        confInstType: Int,
        shareSourceId: Long,
        targetUserId: Long
    ): Boolean
}
