/*
 * Builds one object graph per host: two data sources receive this container as their host, a
 * repository combines them, and the source and sink use cases share that single repository.
 * Property initializers run top to bottom, so each dependency must be declared before the property
 * that consumes it.
 */
package us.zoom.meeting.sharesource.di

import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.datasource.NormalShareSoundDataSource
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.repository.ShareSourceRepository
import us.zoom.meeting.sharesource.usecase.ShareSinkUseCaseImpl
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCaseImpl

/**
 * Wires the share source data sources, repository and use cases for a host.
 */
class ShareSourceDiContainer(
    private val host: IShareSourceMgrHost
) : IShareSourceMgrHost by host, DiContainerProvider {
    
    /**
     * Passing this works because the class forwards every IShareSourceMgrHost call to host.
     */
    private val normalShareSource = NormalShareSoundDataSource(this)

    private val shareSource = ShareSourceDataSource(this)

    /**
     * Both use cases receive this one repository, so any state it holds is visible to both.
     */
    private val shareSourceRepo = ShareSourceRepository(
        shareSource,
        normalShareSource
    )

    private val shareSourceUseCase = ShareSourceUseCaseImpl(
        repository = shareSourceRepo,
        host = host
    )

    private val shareSinkUseCase = ShareSinkUseCaseImpl(
        shareSourceRepository = shareSourceRepo,
        host = host
    )

    override fun shareSourceUseCase() = shareSourceUseCase

    override fun shareSinkUseCase() = shareSinkUseCase

    override fun getShareSourceRepository() = shareSourceRepo

    fun release() {
        Logger2.info(LOG_TAG,"[release]")
        shareSourceUseCase.reset()
    }

    companion object {
        private const val LOG_TAG = "ShareSourceDiContainer"
    }
}
