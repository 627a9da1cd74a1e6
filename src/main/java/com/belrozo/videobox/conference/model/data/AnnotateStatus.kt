/*
 * Holds an annotation start event, which may be absent.
 */
package com.belrozo.videobox.conference.model.data

data class AnnotateStatus(val startEvent: AnnotateStartedUpEvent?) {

    fun isStartEventMissing(): Boolean {
        return startEvent == null
    }
}
