/*
 * Picks an AnnotationHandle implementation from a configuration flag, and returns a new instance
 * on each call.
 */
package com.belrozo.videobox.conference.ui.annotate

import com.belrozo.videobox.conference.ui.view.share.ShareAnnotationHandle
import com.belrozo.videobox.config.ConfigOptionUtils
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.AnnotationHandle
import us.zoom.component.businessline.meeting.feature.annotate.annohandle.NewAnnotationHandle

object AnnotateHandlerFactory {

    fun createHandler(): AnnotationHandle {
        // The flag is checked on every call: when it is on the result is NewAnnotationHandle, and
        // otherwise ShareAnnotationHandle.
        return if (ConfigOptionUtils.isNewAnnotateStructureEnabled()) {
            NewAnnotationHandle()
        } else {
            ShareAnnotationHandle()
        }
    }
}
