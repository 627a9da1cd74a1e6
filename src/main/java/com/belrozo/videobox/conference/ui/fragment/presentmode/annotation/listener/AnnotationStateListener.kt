/*
 * Receives annotation state changes, mostly from AnnotationConfCommandListenerImpl: one merged
 * update for role and focus-mode changes, plus pass-through lifecycle, permission, view-close and
 * toolbar events.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.listener

import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent
import us.zoom.meeting.sharesource.data.ShareSourceData

/**
 * AnnotationConfCommandListenerImpl does not call onShareInfoChanged. Its preInfo may be null,
 * while currentInfo never is.
 */
interface AnnotationStateListener {

    /**
     * 标注状态因为一些原因被刷新了（本方法是个汇总，多个监听封装过来的）
     */
    fun onAnnotationStateUpdate()

    /**
     * 标注启用状态改变了
     */
    fun onAnnotationEnableStatusChanged(isEnable: Boolean)

    /**
     * 标注功能被关闭了
     */
    fun onAnnotationShutDown()

    /**
     * 标注功能开启
     */
    fun onAnnotationStartUp(event: AnnotateStartedUpEvent)

    /**
     * 是否有标注权限改变了
     */
    fun onAnnotationSupportChanged(supportAnnotate: Boolean)

    /**
     * 标注视图关闭
     */
    fun onAnnotationViewClose()

    /**
     * 工具栏可见性改变了
     */
    fun onToolbarVisibilityChanged(visible: Boolean)

    /**
     * 共享状态信息改变了
     */
    fun onShareInfoChanged(
        preInfo: ShareSourceData.NormalShare?,
        currentInfo: ShareSourceData.NormalShare
    )
}
