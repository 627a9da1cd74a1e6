/*
 * Callbacks for one video render view. They cover the stream lifecycle (preparing, resumed,
 * paused, stopped), rendering unit attach, detach, refresh and reset, and user and media info
 * changes. They also cover audio and video status, pictures, watermark, smart name tag, network
 * restriction, active video and the video focus whitelist. ActiveUserConfCommandListener extends
 * it. ActiveUserViewConfCommandListenerImpl overrides none of these and inherits them through
 * SingleUserConfCommandListener.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.listener

import com.belrozo.videobox.conference.model.data.ConfCmdData
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos
import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent

/**
 * User-level events carry ConfCmdData and per-user media or status events carry UserInstTypeInfos;
 * the rest take a flag or nothing.
 */
interface RenderConfCommandListener {
    /**
     * 接收流绘制准备中
     *
     * @param isBefore 是否是before通知 true：before
     */
    fun onRenderPreparing(isBefore: Boolean)

    /**
     * 渲染内容改变了
     */
    fun onRenderChanged(event: ZmRenderChangeEvent)

    /**
     * 接收流绘制开始显示视频到渲染单元
     */
    fun onRenderResumed()

    /**
     * 接收流绘制暂停数据接收
     */
    fun onRenderPaused()

    /**
     * 接收流绘制停止
     */
    fun onRenderStopped()

    /**
     * 渲染单元绑定后回调
     */
    fun onRenderAttached()

    /**
     * 渲染单元解除绑定后回调
     */
    fun onRenderDetached()

    /**
     * 渲染刷新后
     */
    fun onRenderRefreshed()

    /**
     * RenderingUnit实例被重置后回调。
     */
    fun onRenderReset()

    /**
     * 视频状态改变
     */
    fun onVideoStatusChanged(info: UserInstTypeInfos)

    /**
     * 静音状态改变
     */
    fun onAudioStatusChanged(info: UserInstTypeInfos)

    /**
     * 图片准备就绪
     */
    fun onPictureReady(info: UserInstTypeInfos)

    /**
     * 下载图片状态改变
     */
    fun onPictureDownloadChanged(isDownloaded: Boolean)

    /**
     * 用户信息添加
     */
    fun onUserInfoAdded(info: ConfCmdData)

    /**
     * 用户信息移除
     */
    fun onUserInfoRemoved(info: ConfCmdData)

    /**
     * 媒体信息添加
     */
    fun onMediaInfoAdded(info: UserInstTypeInfos)

    /**
     * 媒体信息移除
     */
    fun onMediaInfoRemoved(info: UserInstTypeInfos)

    /**
     * 用户信息更新
     */
    fun onUserInfoUpdated(info: ConfCmdData)

    /**
     * 用户信息刷新
     */
    fun onUserInfoRefreshed(info: ConfCmdData)

    /**
     * WaterMark显示状态改变
     */
    fun onWatermarkStatusChanged()

    /**
     * SmartNameTag 连接用户信息改变
     */
    fun onSmartNameTagUserChanged(info: ConfCmdData)

    /**
     * SmartNameTag 显示的模式改变
     */
    fun onSmartNameTagModeChanged(info: ConfCmdData)

    /**
     * 网络限制模式发生变更
     */
    fun onNetworkRestrictionModeChanged()


    /**
     * 刷新active video
     */
    fun onActiveVideoChanged()

    /**
     * 视频焦点模式的白名单改变了
     */
    fun onVideoFocusModeWhitelistChanged()

}
