/*
 * Wraps a ShareViewerHost, forwarding every interface member to the given host through Kotlin
 * delegation.
 */
package us.zoom.feature.datasource

import us.zoom.feature.shareviewer.base.ShareViewerHost

class MeetingStatusDataSource(
    private val host: ShareViewerHost
) : ShareViewerHost by host {
    companion object {
        private const val TAG = "MeetingStatusDataSource"

    }
}
