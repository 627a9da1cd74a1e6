/*
 * Declares the single entry point through which callers reach meeting features. It covers two
 * kinds of listener registration, a conference instance type setup, getters that return
 * per-feature APIs, and initialize/release hooks. In BizManager, release replaces the objects
 * these getters return, so a reference taken before release is not the one handed out after it.
 */
package us.zoom.biz_interface_protocol

import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene
import us.zoom.biz_interface_protocol.chat.ChatProtocol
import us.zoom.biz_interface_protocol.closedCaption.CaptionControl
import us.zoom.biz_interface_protocol.common.ConfCallback
import us.zoom.biz_interface_protocol.common.ConfController
import us.zoom.biz_interface_protocol.common.PromptSettings
import us.zoom.biz_interface_protocol.mainboard.MainboardBridge
import us.zoom.biz_interface_protocol.record.RecordProtocol
import us.zoom.biz_interface_protocol.share.ShareSessionTag
import us.zoom.biz_interface_protocol.share.ShareTag
import us.zoom.biz_interface_protocol.video.VideoApi

interface BizProtocol {
    fun addConfCallback(callback: ConfCallback)

    fun removeConfCallback(callback: ConfCallback)


    fun initConfInstType(confInstType: Int)

    /**
     * Overload of addConfCallback for ConfLifecycle; Kotlin picks the overload by the argument's
     * static type, so an object implementing both interfaces needs a cast to choose one.
     */
    fun addConfCallback(lifecycle: ConfLifecycle)

    fun removeConfCallback(lifecycle: ConfLifecycle)

    fun getAudioApi():AudioScene

    fun getShareSettings(): ShareTag

    fun getShareControl(): ShareSessionTag

    fun getChatApi(): ChatProtocol

    fun getVideoApi(): VideoApi

    fun getMainboardApi(): MainboardBridge

    fun getConfController(): ConfController

    fun getCaptionControl() : CaptionControl

    fun getPromptSettings(): PromptSettings

    fun getRecordApi(): RecordProtocol

    fun initialize()

    fun release()

}
