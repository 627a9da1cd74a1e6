/*
 * Lazily builds one implementation per business scene and exposes each through its protocol
 * interface, so callers hold only the interface type. Every property uses Kotlin's default
 * synchronized lazy. The first read runs its initializer once, and later reads on this container
 * return that same instance. Two scenes depend on other members: reading mainBoardScene first also
 * resolves mainboard, and reading closedCaptionScene first also creates mZmMeetingInstHelper.
 */
package us.zoom.biz_wrraper.di

import com.belrozo.videobox.mainboard.Mainboard
import us.zoom.biz_interface_protocol.audio.interfaces.AudioScene
import us.zoom.biz_interface_protocol.chat.ChatProtocol
import us.zoom.biz_interface_protocol.closedCaption.CaptionControl
import us.zoom.biz_interface_protocol.common.ConfController
import us.zoom.biz_interface_protocol.common.PromptSettings
import us.zoom.biz_interface_protocol.mainboard.MainboardBridge
import us.zoom.biz_interface_protocol.record.RecordProtocol
import us.zoom.biz_interface_protocol.share.ShareSessionTag
import us.zoom.biz_interface_protocol.share.ShareTag
import us.zoom.biz_interface_protocol.video.VideoApi
import us.zoom.biz_wrraper.audio.AudioSceneImpl
import us.zoom.biz_wrraper.chat.ChatStatusProvider
import us.zoom.biz_wrraper.closeCaption.CloseCaptionProvider
import us.zoom.biz_wrraper.common.ConfConfirmProvider
import us.zoom.biz_wrraper.common.ConfInstOperator
import us.zoom.biz_wrraper.mainboard.MainBoardSceneImpl
import us.zoom.biz_wrraper.record.RecordServiceImpl
import us.zoom.biz_wrraper.share.ShareProtocolAdapter
import us.zoom.biz_wrraper.share.ShareProtocolImpl
import us.zoom.biz_wrraper.utils.ConfInstProvider
import us.zoom.biz_wrraper.video.VideoScene2

/**
 * Biz场景注入管理器
 * **/
class ZmBizMgrDIContainer {
    /**
     * Held as a Lazy object rather than a delegated property, and read by the mainboard getter
     * below. Mainboard.getMainboard() therefore runs at most once per container, on the first read
     * of either mainboard or mainBoardScene.
     */
    private val mainboardLazy = lazy { Mainboard.getMainboard() }

    val mainboard: Mainboard
        get() = mainboardLazy.value

    val mainBoardScene: MainboardBridge by lazy { MainBoardSceneImpl(mainboard)}

    val meetingCommonScene: ConfController by lazy { ConfInstOperator() }

    val audioScene: AudioScene by lazy { AudioSceneImpl() }

    val videoScene: VideoApi by lazy { VideoScene2() }

    val sendShareScene: ShareSessionTag by lazy { ShareProtocolImpl() }

    val viewShareScene: ShareTag by lazy { ShareProtocolAdapter() }

    val joinMeetingConfirmScene: PromptSettings by lazy { ConfConfirmProvider() }

    /**
     * closedCaptionScene receives this same instance. Any state it keeps is shared between direct
     * users of this property and the caption scene.
     */
    val mZmMeetingInstHelper: ConfInstProvider by lazy { ConfInstProvider() }

    val closedCaptionScene: CaptionControl by lazy { CloseCaptionProvider(mZmMeetingInstHelper) }

    val recordScene: RecordProtocol by lazy { RecordServiceImpl() }

    val chatScene: ChatProtocol by lazy { ChatStatusProvider() }

}
