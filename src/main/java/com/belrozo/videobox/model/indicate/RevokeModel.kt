/*
 * Data class, marked as an IndicateItem, bundling session and message ids, a result flag, nullable
 * chat session, message and EventTask, plus numeric fields.
 */
package com.belrozo.videobox.model.indicate

import us.zoom.core.event.EventTask
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

public data class RevokeModel(
    val sessionId: String?,
    val guid: String?,
    val svr: Long,
    val threadSvr: Long,
    val result: Boolean,
    val session: ZoomChatSession?,
    val msg: ZoomMessage?,
    val action: EventTask?,
    val msgComponentType: Int,
) : IndicateItem
