/*
 * Lists the resolvable dependencies; here only the share viewer status use case.
 */
package us.zoom.feature.shareviewer.di

import us.zoom.feature.shareviewer.usecase.ShareViewerStatusUseCase

interface ShareViewerDi {

    val shareViewerStatusUseCase: ShareViewerStatusUseCase

}
