/*
 * Exposes the two sink adapters through SinkApi and holds no state of its own. Each getter returns
 * its Kotlin object adapter, typed only as Observable2 of the matching sink interface, so callers
 * never see the concrete adapter type and every container yields the same two objects.
 */
package us.zoom.component.sdk.meetingsdk.di

import us.zoom.component.sdk.meetingsdk.api.Observable2
import us.zoom.component.sdk.meetingsdk.api.container.SinkApi
import us.zoom.component.sdk.meetingsdk.api.sink.bo.ZmBOSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.ZmBOUniversalUISink
import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOSinkAdapter
import us.zoom.component.sdk.meetingsdk.sink.universalui.ZmBOUniversalUISinkAdapter

/** Like ZmObservablesContainer, each getter returns a shared sink object. */
internal class ZmSinkApiContainer : SinkApi {

    override fun getUniversalUISink(): Observable2<ZmBOUniversalUISink> = ZmBOUniversalUISinkAdapter

    override fun getBOSink(): Observable2<ZmBOSink> = ZmBOSinkAdapter
}
