/*
 * Holds the viewer's local presentation state: the current template, the render and gesture
 * providers, a page info pair, and the sharing and paused flags. isSingleShare is worked out from
 * the template on each read, and it is false when there is no template. clear() resets every field
 * except shareProvider, which keeps its value.
 */
package us.zoom.presentmode.viewer.datasource

import us.zoom.core.helper.Logger2 as Logger
import us.zoom.presentmode.common.api.provider.GestureProvider
import us.zoom.presentmode.common.api.provider.ViewListProvider
import us.zoom.presentmode.viewer.data.RawPresentModeTemplate

class LocalInfoDataSource {

    companion object {
        private const val TAG = "LocalInfoDataSource"
    }

    var template: RawPresentModeTemplate? = null

    var renderProvider: ViewListProvider? = null

    var pageInfo: Pair<Int, Long>? = null

    var sharing = false

    var paused = false

    val isSingleShare: Boolean
        get() = template is RawPresentModeTemplate.SingleShareTemplate

    var shareProvider: GestureProvider? = null

    fun clear() {
        Logger.info(TAG, "[onClear]")
        sharing = false
        paused = false
        template = null
        renderProvider = null
        pageInfo = null
    }
}
