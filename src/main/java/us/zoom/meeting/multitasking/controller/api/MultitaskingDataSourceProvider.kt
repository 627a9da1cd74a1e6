package us.zoom.meeting.multitasking.controller.api

import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource

/**
 * Interface that provides access to [MultitaskingDataSource].
 */
interface MultitaskingDataSourceProvider {
    /**
     * Provides the [MultitaskingDataSource].
     */
    fun getDataSource(): MultitaskingDataSource
}
