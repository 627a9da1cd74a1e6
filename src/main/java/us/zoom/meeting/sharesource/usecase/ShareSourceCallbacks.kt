/*
 * Declares callbacks for share-source and share-port events such as type changes, start, stop,
 * pause, readiness, focus, selection, subscription and annotation support. Every callback except
 * notifyShareSourceCleared carries the conference instance type, so an implementer can tell which
 * conference instance an event belongs to. Most callbacks also carry the share source id.
 */
package us.zoom.meeting.sharesource.usecase

interface ShareSourceCallbacks {
    fun notifyShareSourceTypeChanged(confInstType: Int, type: Int)

    fun notifyShareSourceStarted(confInstType: Int, shareSourceId: Long)

    fun notifyShareSourceAnnotationSupport(confInstType: Int, shareSourceId: Long, supportAnnotation: Boolean)

    fun notifySharePortChanged(confInstType: Int, sharePortId: String)

    fun notifySharePortBound(confInstType: Int, sharePortId: String, shareSourceId: Long)

    fun notifyConfInstanceChanged(confInstType: Int)

    fun notifyShareSourceStopped(confInstType: Int, shareSourceId: Long)

    fun notifyShareSourcePaused(confInstType: Int, shareSourceId: Long, paused: Boolean)

    fun notifyShareSourceReady(confInstType: Int, shareSourceId: Long)

    fun notifyShareSourceRemoved(confInstType: Int, shareSourceId: Long)

    fun notifyShareSourceResult(confInstType: Int, ret: Long)

    fun notifyShareSourceFocused(confInstType: Int, shareSourceId: Long)

    /**
     * Takes no instance type or id, so the event is not tied to any one conference instance or
     * source.
     */
    fun notifyShareSourceCleared()

    fun notifyShareSourceSelected(confInstType: Int, shareSourceId: Long)

    fun notifyShareSourceUpdated(confInstType: Int, shareSourceId: Long)

    fun notifyShareSourceSubscribed(confInstType: Int, shareSourceId: Long)

    fun notifyShareSourceUnsubscribed(confInstType: Int, shareSourceId: Long)

    fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long)
}
