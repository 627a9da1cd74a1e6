/*
 * Empty class implementing both share-viewer UI state interfaces; holds only a tag.
 */
package us.zoom.feature.shareviewer.state

class ShareViewerUiState: ShareViewerUiStateBase, ShareViewerUiStateHolder {
    companion object {
        private const val TAG = "ShareViewerUiState"
    }
}
