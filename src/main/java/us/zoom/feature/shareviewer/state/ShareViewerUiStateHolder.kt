/*
 * Member-less interface; ShareViewerUiState is its only shown implementer.
 */
package us.zoom.feature.shareviewer.state

interface ShareViewerUiStateHolder {
}
