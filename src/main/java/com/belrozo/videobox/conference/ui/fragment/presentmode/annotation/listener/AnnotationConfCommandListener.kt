/*
 * Conference events that an annotation panel reacts to: share focus mode and its whitelist, host
 * and cohost role changes, annotation enable, start, shut-down and permission changes, view close
 * and toolbar visibility.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.annotation.listener

import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent
import com.belrozo.videobox.conference.model.data.ConfCmdData

/**
 * The cohost callbacks carry ConfCmdData so the implementation can check whether the command
 * targets the local user.
 */
interface AnnotationConfCommandListener {
    /**
     * 共享的焦点模式改变了
     */
    fun onShareFocusModeChanged()

    /**
     * 被分配为联席主持人
     */
    fun onCohostAssigned(info: ConfCmdData)

    /**
     * 共享焦点模式的白名单列表改变了
     */
    fun onShareFocusModeWhitelistChanged()

    /**
     * 主持人状态改变了
     */
    fun onHostChanged()

    /**
     * 联席主持人身份被移除了
     */
    fun onCohostRevoked(info: ConfCmdData)

    /**
     * 标注启用状态改变了
     */
    fun onAnnotationEnableStatusChanged(enable: Boolean)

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
}
