/*
 * Builds the status chain lazily, from data source to repository to use case, on the first read of
 * shareViewerStatusUseCase.
 */
package us.zoom.feature.shareviewer.di

import us.zoom.feature.datasource.ShareSourceStatusDataSource
import us.zoom.feature.shareviewer.base.ShareViewerHost
import us.zoom.feature.shareviewer.repository.ShareSourceStatusRepository
import us.zoom.feature.shareviewer.usecase.ShareViewerStatusUseCaseImpl

/**
 * Delegates every ShareViewerHost member to host, so passing this container as a host gives the
 * data source the manager's API, context and scope.
 */
class ShareViewerDiContainer(
    private val host: ShareViewerHost
) : ShareViewerHost by host,
    ShareViewerDi {

    companion object {
        private const val TAG = "ShareViewerDiContainer"
    }

    /**
     * Each link is created once and reused for the container's lifetime.
     */
    private val dataSource: ShareSourceStatusDataSource by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceStatusDataSource(host = this)
    }
    private val repository: ShareSourceStatusRepository by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceStatusRepository(dataSource)
    }
    private val useCase: ShareViewerStatusUseCaseImpl by lazy(LazyThreadSafetyMode.NONE) {
        ShareViewerStatusUseCaseImpl(repository)
    }
    override val shareViewerStatusUseCase: ShareViewerStatusUseCaseImpl
        get() {
            return useCase
        }

}
