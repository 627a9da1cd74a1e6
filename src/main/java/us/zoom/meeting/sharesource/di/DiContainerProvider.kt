package us.zoom.meeting.sharesource.di

import us.zoom.meeting.sharesource.repository.ShareSourceRepository
import us.zoom.meeting.sharesource.usecase.ShareSourceCallbacks
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCase

/**
 * Provides the share source and share sink use cases.
 */
interface DiContainerProvider {
    /**
     * The sink use case is handed out only through its ShareSourceCallbacks interface.
     */
    fun shareSourceUseCase(): ShareSourceUseCase
    fun shareSinkUseCase(): ShareSourceCallbacks
    fun getShareSourceRepository(): ShareSourceRepository
}
