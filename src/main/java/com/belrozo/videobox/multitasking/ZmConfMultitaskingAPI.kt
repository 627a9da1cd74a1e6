package com.belrozo.videobox.multitasking

import com.belrozo.videobox.multitasking.data.ZmConfMultitaskingDataSource
import us.zoom.core.helper.Logger2
import us.zoom.meeting.multitasking.controller.api.MultitaskingDataSourceProvider
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource

public class ZmConfMultitaskingAPI : MultitaskingDataSourceProvider {

    companion object {
        private const val TAG = "ZmConfMultitaskingAPI"
    }

    // The log is written when the lazy holder is created, not when the data source is built
    private val multitaskingDataSource: MultitaskingDataSource by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access; NONE skips locking, so concurrent first accesses may each build
        // one.
        ZmConfMultitaskingDataSource()
    }.also {
        Logger2.log(TAG, "multitaskingDataSource called")
    }

    /**
     * Returns the same instance on every call after the first.
     */
    override fun getDataSource(): MultitaskingDataSource {
        return multitaskingDataSource
    }
}
