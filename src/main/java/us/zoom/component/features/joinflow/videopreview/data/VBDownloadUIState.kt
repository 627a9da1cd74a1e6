/*
 * Holds the VB download panel's visibility, an integer status and its description.
 */
package us.zoom.component.features.joinflow.videopreview.data

data class VBDownloadUIState(
    val showVBDownloadPanel: Boolean = false,
    var status: Int = 0,
    var downloadVBDesc: String = "",
)
