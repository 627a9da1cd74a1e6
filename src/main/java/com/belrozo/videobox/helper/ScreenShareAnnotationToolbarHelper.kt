/*
 * Forwards screen-share annotation events and toolbar visibility requests to one registered host.
 * register replaces any earlier host and unregister clears it. While no host is set, each notify
 * call only logs and the event is dropped.
 */
package com.belrozo.videobox.helper

import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent
import us.zoom.core.helper.Logger2

object ScreenShareAnnotationToolbarHelper {
    private const val TAG = "ScreenShareAnnotationToolbarHelper"
    
    /**
     * Only one host is held at a time; a second register overwrites the first without any notice
     * to it.
     */
    private var host: ScreenShareAnnotationToolbarHost? = null

    fun register(host: ScreenShareAnnotationToolbarHost) {
        Logger2.e(TAG, "[register]")
        this.host = host
    }

    fun unregister() {
        Logger2.e(TAG, "[unregister]")
        this.host = null
    }

    /**
     * 处理 Annotate Started 事件
     */
    fun notifyAnnotateStarted(event: AnnotateStartedUpEvent) {
        Logger2.e(TAG, "[onAnnotateStartedUp]")
        host?.onAnnotateStarted(event)
    }

    /**
     * 处理 Annotate Shut Down 事件
     */
    fun notifyAnnotateShutDown() {
        Logger2.e(TAG, "[onAnnotateShutDown]")
        host?.onAnnotateShutDown()
    }

    /**
     * 处理 Annotation Status Changed 事件
     */
    fun notifyAnnoStatusChanged() {
        Logger2.e(TAG, "[onAnnoStatusChanged]")
        host?.onAnnoStatusChanged()
    }

    /**
     * 设置标注工具栏可见性
     */
    fun setAnnoToolbarVisible(visible: Boolean) {
        Logger2.e(TAG, "[setAnnoToolbarVisible] visible:$visible")
        host?.onAnnoToolbarVisibleChanged(visible)
    }
}
