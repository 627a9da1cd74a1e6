/*
 * Exposes the participant list to the plist feature. The header section and the body data source
 * are each built lazily on first read, from the same context, scope, event bus and SDK components.
 * After that, the section and dataSource getters return the cached instance on every call.
 */
package us.zoom.component.businessline.meeting.feature.plist

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.features.plist.api.PListController
import us.zoom.component.features.plist.api.PListDataSource
import us.zoom.component.features.plist.api.PListSection
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents

class ZmPListAPI(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val eventBus: ZmMeetingEventApi,
    private val sdk: MeetingSdkComponents,
) : PListController {

    /**
     * Default lazy is synchronized, so concurrent first reads still build one header source.
     */
    private val _headerDataSource by lazy { ZmPListHeaderDataSource(appCtx, mainScope, eventBus, sdk) }

    private val _bodyDataSource by lazy { ZmPListBodyDataSource(appCtx, mainScope, eventBus, sdk) }

    override val section: PListSection get() = _headerDataSource

    override val dataSource: PListDataSource get() = _bodyDataSource

    companion object {
        private const val TAG = "ZmPListAPI"
    }
}
