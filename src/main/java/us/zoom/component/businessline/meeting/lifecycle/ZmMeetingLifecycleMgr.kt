package us.zoom.component.businessline.meeting.lifecycle

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.util.Xml
import com.belrozo.cmmlib.Logger
import com.belrozo.cmmlib.ZoomAppPropData
import com.belrozo.videobox.config.ConfigForVCode
import com.belrozo.videobox.util.RawResourceInstaller
import com.belrozo.videobox.util.ZMAppPropDataHelper
import com.belrozo.videobox.util.ZMPolicyDataHelper
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.common.render.units.RenderUnitManager
import us.zoom.common.render.views.RenderViewManager
import us.zoom.component.blbase.blcore.BLCoreManager
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessenger
import us.zoom.component.blbase.blcore.messenger.messages.platform.ActionEndMeetingMsgParam
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.ZmMeetingManager
import us.zoom.component.businessline.meeting.api.ZmMeetingControllerApi
import us.zoom.component.businessline.meeting.api.ZmMeetingEventApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.EmojiParser
import us.zoom.component.businessline.meeting.utils.MeetingActionUtils
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.component.sdk.commonsdk.CommonSdkMgr
import us.zoom.component.sdk.loader.LoaderMgr
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.Logger2
import us.zoom.core.helper.LoggerBridge
import us.zoom.libtools.utils.AppUtils
import us.zoom.libtools.utils.LocaleRegionUtils
import us.zoom.libtools.utils.SerializationUtils
import us.zoom.videomeetings.R

/**
 * 会议生命周期管理器
 * Meeting Lifecycle Manager
 * - 管理会议的完整生命周期（准备、初始化、运行、离开、释放）
 *   Manages the complete lifecycle of a meeting (preparation, initialization, running, leaving, release)
 */
open class ZmMeetingLifecycleMgr(
    private val appContext: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdkComponents,
    private val eventBus: ZmMeetingEventApi
) : ZmMeetingControllerApi {

    /**
     * 消息循环协程
     * Message loop coroutine
     */
    private var msgLoopJob: Job? = null

    /**
     * 当前会议实例结果
     * Current meeting instance result
     */
    private val currentConfInst: ConfInstInfo

    /**
     * 会议实例结果到会议状态的映射表
     * ConcurrentHashMap of meeting instance result to meeting state
     */
    private val stateMap: ConcurrentHashMap<ConfInstInfo, IZmMeetingState>

    /**
     * 会议状态汇点
     * Confs status sink
     */
    private val confStatusSink: MeetingEventSink

    /**
     * 待发送的结束消息原因
     * Pending end message reason
     */
    private var pendingLeaveReason: Long?

    /**
     * 静态常量定义
     * Static constants definition
     */
    companion object {

        // Every log line from this class uses this tag, including the measureTime reports.
        private const val TAG = "ZmMeetingLifecycleMgr"

        // 消息循环阈值（毫秒）
        // Message loop threshold (milliseconds)
        private const val MSG_LOOP_THRESHOLD_MS = 300L
    }

    /**
     * 初始化
     * Initialize
     */
    init {
        // The instance is read once, at construction, from the static MeetingSDKMgr container
        // rather than from sdk. joinMeeting, release and the message loop all key their state on
        // this one object.
        this.currentConfInst = MeetingSDKMgr.getSdkContainer().meeting.getCurrentConfInstInfo()
        // The map is keyed by ConfInstInfo, so the keys depend on that type's equals and hashCode.
        // Sink callbacks may add entries for instances other than currentConfInst.
        this.stateMap = ConcurrentHashMap()
        this.confStatusSink = object : MeetingEventSink {

            // The sink is observed in joinMeeting and unobserved in release, so callbacks arrive
            // only between those two calls.
            override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
                when (cmd) {
                    // Command 0 marks Leaving.
                    0 -> processCommonLeaving(confInstInfo, ret)
                    // Command 1 marks Leaved and may store an end reason.
                    1 -> processCommonLeaved(confInstInfo, ret)
                    // Command 2 marks Failed.
                    2 -> processConfFailed(confInstInfo)
                    // Command 8 splits three ways. If not connected it counts as a failure. If
                    // connected and blocked it goes to Blocked. Otherwise it goes to Ready.
                    // Command 45 acts only when ret is 1. Any command other than 0, 1, 2, 8 and 45
                    // is ignored, and no state changes for it.
                    8 -> if (ConfTypeUtils.isConfConnected()) {
                        if (ConfTypeUtils.isConfBlocked()) {
                            // Blocked takes precedence over Ready whenever the conference is
                            // connected.
                            processConfBlocked(confInstInfo)
                        } else {
                            // Ready is reached only when connected and not blocked.
                            processConfReady(confInstInfo)
                        }
                    } else {
                        // A disconnected command 8 is treated like command 2.
                        processConfFailed(confInstInfo)
                    }
                    // Any other ret value for command 45 is ignored.
                    45 -> if (ret == 1L) processConfBlocked(confInstInfo)
                }
            }

            // A PT ask-to-leave does not change the stored state here. Only later status commands
            // do.
            override fun OnPTAskToLeave(confInstInfo: ConfInstInfo, reason: Int) {
                // The PT request is handled only for the main meeting.
                processPTAskToLeave(confInstInfo, reason)
            }
        }
        // Null means no end message is waiting. processCommonLeaved fills it and
        // sendPendingEndMessage empties it.
        this.pendingLeaveReason = null
    }

    /**
     * 处理会议离开中事件
     * Process conference leaving event
     *
     * @param instInfo 会议实例结果 Meeting instance result
     * @param result 结果码 Result code
     */
    private fun processCommonLeaving(instInfo: ConfInstInfo, result: Long) {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "processCommonLeaving called, instInfo=$instInfo, ret=$result"
        )

        // 更新实例状态为离开中
        // Update instance state to leaving
        setCurState(instInfo, IZmMeetingState.Leaving)

        // 检查是否为主会议
        // Check if it is the main meeting
        if (instInfo.confInstType == 1) {

            // 尝试检查主会议Activity是否显示内容
            // Try to check whether the main meeting Activity should display content
            val activity = ZmMainMeetingActivity.activeActivity
            // The Activity accessor may return null when no main meeting screen exists. In that
            // case the state still changes and nothing else happens.
            activity?.checkShowContent()
        }
    }

    /**
     * 处理会议已离开事件
     * Process conference left event
     *
     * @param instInfo 会议实例结果 Meeting instance result
     * @param result 结果码 Result code
     */
    private fun processCommonLeaved(instInfo: ConfInstInfo, result: Long) {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "processCommonLeaved called, instInfo=$instInfo, ret=$result"
        )

        // 更新实例状态为已离开
        // Update instance state to leaved
        setCurState(instInfo, IZmMeetingState.Leaved)

        // 检查是否为主会议
        // Check if it is the main meeting
        if (instInfo.confInstType == 1) {

            // 尝试关闭主会议Activity
            // Try to close the main meeting Activity
            val activity = ZmMainMeetingActivity.activeActivity
            // If no main meeting Activity is live, the leave goes through the service API instead.
            // One of the two paths always runs for confInstType 1.
            if (activity != null) {
                // closeMyselfAndTermMeeting is left to the Activity. The end reason is stored below
                // on either path.
                activity.closeMyselfAndTermMeeting()
            } else {
                // 通过服务API发起离开请求
                // Request leave through service API
                ZmMeetingManager.getServiceApi().requestLeaveMeeting(true)
            }

            // 保存结束消息原因
            // Save end message reason
            this.pendingLeaveReason = result
        }
    }

    /**
     * 处理会议准备就绪事件
     * Process conference ready event
     *
     * @param instInfo 会议实例结果 Meeting instance result
     */
    private fun processConfReady(instInfo: ConfInstInfo) {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "processConfReady called, instInfo=$instInfo"
        )

        // 更新实例状态为就绪
        // Update instance state to ready
        setCurState(instInfo, IZmMeetingState.Ready)

        // 检查是否为主会议
        // Check if it is the main meeting
        if (instInfo.confInstType == 1) {

            // 尝试检查主会议Activity是否显示内容
            // Try to check whether the main meeting Activity should display content
            val activity = ZmMainMeetingActivity.activeActivity
            // Ready, Blocked and Failed all call the same checkShowContent. The Activity decides
            // what to show from the new state, which setCurState stored just before.
            activity?.checkShowContent()
        }
    }

    /**
     * 处理会议阻塞事件
     * Process conference blocked event
     *
     * @param instInfo 会议实例结果 Meeting instance result
     */
    private fun processConfBlocked(instInfo: ConfInstInfo) {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "processConfBlocked called, instInfo=$instInfo"
        )

        // 更新实例状态为阻塞
        // Update instance state to blocked
        setCurState(instInfo, IZmMeetingState.Blocked)

        // 检查是否为主会议
        // Check if it is the main meeting
        if (instInfo.confInstType == 1) {

            // 尝试检查主会议Activity是否显示内容
            // Try to check whether the main meeting Activity should display content
            val activity = ZmMainMeetingActivity.activeActivity
            // The state is stored before the Activity is asked, so checkShowContent sees Blocked.
            activity?.checkShowContent()
        }
    }

    /**
     * 处理会议失败事件
     * Process conference failed event
     *
     * @param instInfo 会议实例结果 Meeting instance result
     */
    private fun processConfFailed(instInfo: ConfInstInfo) {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "processConfFailed called, instInfo=$instInfo"
        )

        // 更新实例状态为失败
        // Update instance state to failed
        setCurState(instInfo, IZmMeetingState.Failed)

        // 检查是否为主会议
        // Check if it is the main meeting
        if (instInfo.confInstType == 1) {

            // 尝试检查主会议Activity是否显示内容
            // Try to check whether the main meeting Activity should display content
            val activity = ZmMainMeetingActivity.activeActivity
            // Command 2 and a disconnected command 8 both arrive here.
            activity?.checkShowContent()
        }
    }

    /**
     * 处理PT请求离开会议事件
     * Process PT ask to leave event
     *
     * @param instInfo 会议实例结果 Meeting instance result
     * @param reason 离开原因 Leave reason
     */
    private fun processPTAskToLeave(instInfo: ConfInstInfo, reason: Int) {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "processPTAskToLeave called, instInfo=$instInfo, reason=$reason"
        )

        // 判断是否为主会议
        // Determine if it is the main meeting
        if (instInfo.confInstType == 1) {
            // 获取会议上下文
            // Get meeting context
            val ctx = sdk.getSdkContainer().meeting.getMeetingActions()

            // Only the main meeting (confInstType 1) reacts. Reasons 0 and 10 end the meeting and
            // clear the action. Reasons 58 and 59 end it but send the start action instead. Any
            // other reason is ignored.
            when (reason) {
                // The reason is passed on as its decimal string.
                0, 10 -> {
                    // 结束会议
                    // End meeting
                    ctx.endWithReason(instInfo, reason.toString(), true, false)
                    // 清除动作
                    // Clear action
                    MeetingActionUtils.clearAction()
                }
                // Reason 6 broadcasts an update action without payload.
                6 -> {
                    // 从BLCoreManager获取消息代理
                    // Get messenger from BLCoreManager
                    val messenger: PtMessenger? = BLCoreManager.getMessenger().getPTMessenger()
                    // The update action is cleared even when no messenger exists and no broadcast
                    // was sent.
                    if (messenger != null) {
                        // 请求主工程显示更新通知
                        // Request main project to show update notification
                        messenger.doActionInPT(
                            IZmBusinessLine.Meeting.ordinal,
                            "Meeting_Broadcast_Action_SHOW_UPDATE",
                            IZmPTAwareMessage.ACTION_SHOW_UPDATE.ordinal,
                            null,
                            IZmBusinessLineIPCMode.Broadcast.ordinal,
                            IZmBusinessLineThreadMode.Unspecified.ordinal
                        )
                    }
                    // 清除动作
                    // Clear action
                    MeetingActionUtils.clearAction()
                }
                // These reasons share the end call with 0 and 10. They differ only in sending the
                // start action afterwards rather than clearing it.
                58, 59 -> {
                    // 结束会议
                    // End meeting
                    ctx.endWithReason(instInfo, reason.toString(), true, false)
                    // 发送开始动作
                    // Send start action
                    MeetingActionUtils.sendStartAction()
                }
                else -> {}
            }
        }
    }

    /**
     * 启动消息循环
     * Start message loop
     */
    private fun startMsgLoop() {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "startMsgLoop called"
        )
        // 如果消息循环已存在，取消它
        // If message loop already exists, cancel it
        msgLoopJob?.cancel()

        // 在协程中启动消息循环
        // Start message loop in coroutine
        msgLoopJob = ZmMeetingManager.getCoroutineScope().launch {
            // 无限循环直到协程取消
            // Infinite loop until coroutine cancellation
            while (isActive) {
                // The loop aims to start an iteration every 300 ms, with a 50 ms floor. If
                // dismissDialog takes 120 ms, the wait is 180 ms. If it takes 280 ms, 20 is raised
                // to 50. If it takes 400 ms, the negative 100 is also raised to 50.
                var intervalMs: Long

                // 测量消息循环执行时间
                // Measure message loop execution time
                measureTime("MeetingDispatchIdleMsg", MSG_LOOP_THRESHOLD_MS) {
                    // 分发空闲消息
                    // Dispatch idle message
                    MeetingSDKMgr.getSdkContainer().meeting.getMeetingActions().dismissDialog(currentConfInst)
                }.also { consumedTime ->

                    // 计算调整后的间隔
                    // Calculate adjusted interval
                    intervalMs = MSG_LOOP_THRESHOLD_MS - consumedTime

                    // 确保最小间隔为50毫秒
                    // Ensure minimum interval of 50 milliseconds
                    if (intervalMs <= 50L) {
                        // The 50 ms floor keeps a slow iteration from being followed at once by
                        // the next one, so the loop never spins without a pause.
                        intervalMs = 50L
                    }
                }

                // 延迟指定时间后继续循环
                // Delay specified time before continuing loop
                delay(intervalMs)
            }
        }
    }

    /**
     * 停止消息循环
     * Stop message loop
     */
    private fun stopMsgLoop() {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "stopMsgLoop called"
        )
        // 取消消息循环协程
        // Cancel message loop coroutine
        msgLoopJob?.cancel()

        // 清空引用
        // Clear reference
        msgLoopJob = null
    }

    /**
     * 获取Activity类
     * Get Activity class
     *
     * @return Activity类 Activity class
     */
    protected open val activityClass: Class<out Activity>
        get() = ZmMainMeetingActivity::class.java

    /**
     * 初始化日志器
     * Initialize logger
     */
    private fun initLogger() {
        // 获取日志器实例
        // Get logger instance
        val logger = Logger.getInstance()
        // 设置进程类型
        // Set process type
        logger.setProcessTypeName("Meeting")
        // Logger2 and LoggerBridge are bound only when shouldSkipCheck is true. The process name,
        // enable flag, level and native log are set in every case.
        if (AppUtils.shouldSkipCheck()) {
            // 绑定日志器
            // Bind logger
            Logger2.bindLogger(logger)
            // LoggerBridge is bound to the same logger instance as Logger2.
            LoggerBridge.bindLogger(logger)
        }
        // 启用日志
        // Enable logger
        logger.setEnabled(true)
        // The level is set after setEnabled and before the native log starts.
        logger.setLevel(2)

        // 启动原生日志
        // Start native log
        logger.startNativeLog(true)
    }

    /**
     * 加载资源
     * Load resources
     */
    private fun loadSoundResources() {
        // 读取当前配置
        // Read current configuration
        val config = ConfigForVCode.readCurrentConfig(appContext)
        // 配置默认音频文件
        // Config default audio files
        val soundList = SparseArray<String>()
        // Keys are resource ids. Putting the same id twice keeps only the last file name.
        soundList.put(R.raw.zm_dingdong, "dingdong.pcm")
        soundList.put(R.raw.zm_leave, "leave.pcm")
        soundList.put(R.raw.zm_waiting_room_ding, "wr_ding.pcm")
        soundList.put(R.raw.zm_dingdong1, "dingdong1.pcm")
        soundList.put(R.raw.zm_record_start, "record_start.pcm")
        soundList.put(R.raw.zm_record_stop, "record_stop.pcm")
        soundList.put(R.raw.zm_archival, "archival.pcm")
        soundList.put(R.raw.zm_meeting_raisehand_chime, "meeting_raisehand_chime.pcm")
        soundList.put(R.raw.zm_meeting_chat_chime, "meeting_chat_chime.pcm")
        soundList.put(R.raw.zm_emoji_audio_clap_high, "clap-high.pcm")
        soundList.put(R.raw.zm_emoji_audio_clap_medium, "clap-medium.pcm")
        // 安装资源
        // Install resources
        installSoundResources(config, soundList)
    }

    /**
     * 安装资源
     * Install resources
     */
    private fun installSoundResources(config: ConfigForVCode, soundList: SparseArray<String>) {
        // 记录日志
        // Log debug information
        Logger2.info(TAG, "installResource called")
        // 获取文件列表
        // Get file list
        if (soundList.size() == 0) {
            // 记录日志
            // Log debug information
            Logger2.info(TAG, "installResource returned, fileList is empty")
            // An empty map returns before the config is read or saved.
            return
        }
        // 获取已安装的资源文件列表
        // Get installed resource file list
        var list = config.getmInstallResFileNameList()
        // A config with no installed list gets an empty one attached before the loop. This lets
        // the loop below add to it without a null check.
        if (list == null) {
            // The new list is both used for this run and saved below.
            list = ArrayList()
            // 设置已安装的资源文件列表
            // Set installed resource file list
            config.setmInstallResFileNameList(list)
        }
        // 安装资源文件
        // Install resource files
        val size = soundList.size()
        // SparseArray iterates in ascending resource-id order, not in insertion order.
        for (i in 0 until size) {
            // install is called even for files already listed, with installed passed through. A
            // name is added only when install returns true and it was not listed before, so the
            // list never holds duplicates. The config is saved even when nothing was added.
            val resId = soundList.keyAt(i)
            // The file name is also the key used in the installed list.
            val fileName = soundList.valueAt(i)

            // 检查文件是否已安装
            // Check if file is already installed
            val installed = list.contains(fileName)

            // 安装文件
            // Install files
            if (RawResourceInstaller.install(
                    appContext,
                    resId,
                    fileName,
                    installed
                ) && !installed
            ) {
                // 添加到已安装列表
                // Add to installed list
                list.add(fileName)
            }
        }

        // 设置已安装的资源文件列表
        // Set installed resource file list
        config.setmInstallResFileNameList(list)
        // 保存配置
        // Save configuration
        config.save()
    }

    /**
     * 初始化相机
     * Initialize camera
     */
    private fun initCamera() {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "initCamera called"
        )
        // 获取相机管理器
        // Get camera manager
        val cameraManager = ZmMeetingManager.diContainer.getMediaManager().getCameraManager()
        // The camera is enabled during joinMeeting before the media manager's init is called.
        cameraManager.enable(true)
    }

    /**
     * 初始化音频
     * Initialize audio
     */
    private fun initAudio() {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "initAudio called"
        )
        // The policy value is written each time joinMeeting passes the Idle check.
        val policyDataHelper = ZMPolicyDataHelper.getInstance()
        // 设置策略项 338 为 false
        // Set policy 338 to false
        policyDataHelper.setBooleanPolicy(338, false)
    }

    /**
     * 初始化语言
     * Initialize language
     */
    private fun initLanguage() {
        // 初始化表情解析器
        // Initialize emoji parser
        EmojiParser.initialize()
        // 获取会议上下文
        // Get meeting context
        val ctx = sdk.getSdkContainer().meeting
        // 获取会议实例
        // Get meeting instance
        val controller = ctx.getCurrentConfInstInfo()
        // 获取视频控制器
        // Get video controller
        val videoController = ctx.getMeetingActions()
        // 获取语言信息
        // Get language information
        val languageDeclare = LocaleRegionUtils.getLocalDefault()
        // 设置语言
        // Set language
        videoController.setLanguage(
            controller,
            String.format(
                "%s-%s",
                languageDeclare.getLanguage(),
                languageDeclare.getCountry()
            )
        )
        // 获取配置控制器
        // Get config controller
        ctx.getInfoQuery()
    }

    /**
     * 设置当前会议状态
     * Set current meeting state
     *
     * @param instInfo 会议实例结果 Meeting instance result
     * @param newState 新的会议状态 New meeting state
     */
    private fun setCurState(instInfo: ConfInstInfo, newState: IZmMeetingState) {
        // 获取当前会议状态
        // Get current meeting state
        val oldState = stateMap.computeIfAbsent(
            instInfo
        ) { info: ConfInstInfo? -> IZmMeetingState.Idle }

        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "setCurState called, state will change from $oldState to $newState, info=$instInfo"
        )

        // 更新会议状态
        // Update meeting state
        stateMap.put(instInfo, newState)

        // 检查新旧状态是否相同
        // Check if old state is the same as new state
        if (oldState != newState) {

            // 通知状态变化
            // Notify state change
            ZmMeetingManager.diContainer.getMeetingInfoAgent().onMeetingStateChanged(instInfo, oldState, newState)
        }
    }

    /**
     * 发送待发送的结束消息
     * Send pending end message
     */
    private fun sendPendingEndMessage() {
        // 获取结束消息原因
        // Get end message reason
        val leaveReason = this.pendingLeaveReason
        // The reason is read once and cleared before anything is sent. So each stored reason is
        // handled at most once. It is dropped even when no messenger exists or when the code is
        // not in the list below.
        if (leaveReason == null) {
            return
        } else {
            // Only codes 1–4, 6, 7 and 9–16 ask the PT side to show an end message. Codes 0, 5, 8
            // and anything above 16 end silently.
            val reason = leaveReason
            // 重置结束消息原因
            // Reset end message reason
            this.pendingLeaveReason = null
            // 判断是否为特定原因
            // Determine if it is a specific reason
            if (reason == 1L || reason == 3L
                || reason == 6L || reason == 9L
                || reason == 13L || reason == 10L
                || reason == 11L || reason == 2L
                || reason == 12L || reason == 14L
                || reason == 4L || reason == 7L
                || reason == 15L || reason == 16L
            ) {
                // 从BLCoreManager获取消息代理
                // Get messenger from BLCoreManager
                val messenger: PtMessenger? = BLCoreManager.getMessenger().getPTMessenger()
                // Without a messenger, nothing is sent and the reason is already cleared, so it is
                // not retried.
                if (messenger != null) {
                    // 记录日志
                    // Log debug information
                    Logger2.info(
                        TAG,
                        "Ask PT to show meeting end message"
                    )
                    // 获取会议上下文
                    // Get meeting context
                    val ctx = sdk.getSdkContainer().meeting
                    // 获取会议实例
                    // Get meeting instance
                    val controller: ConfInstInfo =
                        ctx.getCurrentConfInstInfo()
                    // 获取视频控制器
                    // Get video controller
                    val videoController =
                        ctx.getMeetingActions()
                    // 获取配置控制器
                    // Get config controller
                    val configController =
                        ctx.getInfoQuery()
                    // 创建参数对象
                    // Create parameter object
                    val param = ActionEndMeetingMsgParam(
                        reason,
                        videoController.getRoomState(controller),
                        configController.isRemoteControlEnabled(controller),
                        configController.isEndToEndChat(controller)
                    )
                    // 发送消息
                    // Send message
                    messenger.doActionInPT(
                        IZmBusinessLine.Meeting.ordinal,
                        "showMeetingEndMsg",
                        IZmPTAwareMessage.ACTION_SHOW_MEETING_END_MSG.ordinal,
                        SerializationUtils.serializeToBytes(param),
                        IZmBusinessLineIPCMode.Broadcast.ordinal,
                        IZmBusinessLineThreadMode.Main.ordinal
                    )
                }
            }
        }
    }

    /**
     * 获取当前状态
     * Get current state
     *
     * @param info 会议实例结果 Meeting instance result
     * @return 当前会议状态 Current meeting state
     */
    private fun getCurState(info: ConfInstInfo): IZmMeetingState {
        // 获取当前状态
        // Get current state
        val state = stateMap.computeIfAbsent(
            info
        ) { info: ConfInstInfo? -> IZmMeetingState.Idle }

        // 返回当前状态
        // Return current state
        return state
    }

    /**
     * 初始化会议
     * Initialize meeting
     *
     * @param commandLine 命令行参数 Command line parameters
     * @param extraLibs 额外库列表 Extra library list
     */
    override fun joinMeeting(commandLine: String, extraLibs: List<String>) {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "initMeeting called, commandLine=$commandLine, curState=${getCurState(currentConfInst)}"
        )

        // 获取当前状态
        // Get current state
        val curState = getCurState(currentConfInst)

        // 检查当前状态是否为空闲
        // Check if current state is idle
        if (curState == IZmMeetingState.Idle) {
            // 设置会议状态为准备中
            // Set meeting state to preparing
            setCurState(
                currentConfInst,
                IZmMeetingState.Preparing
            )

            // 从加载管理器初始化
            // Initialize from load manager
            val loaderInitExecTime = measureTime(
                "ZmLoaderMgr.initialize",
                0L
            ) { LoaderMgr.initialize() }

            // 检查是否支持NEON
            // Check if NEON is supported
            val isSupportNeon = LoaderMgr.getApi().isNeonSupported()

            // 从会议SDK管理器初始化
            // Initialize from meeting SDK manager
            val meetingSdkInitExecTime = measureTime(
                "ZmMeetingSDKMgr.initialize",
                0L
            ) { MeetingSDKMgr.initialize(isSupportNeon) }

            // 从通用SDK管理器初始化
            // Initialize from common SDK manager
            val commonSdkInitExecTime = measureTime(
                "ZmCommonSDKMgr.initialize",
                0L
            ) { CommonSdkMgr.init() }

            // 加载其他依赖的SO库
            // Load other dependent SO libraries
            val extraLibsLoadExecTime = measureTime(
                "load extra libs",
                0L
            ) { for (extraLib in extraLibs) System.loadLibrary(extraLib) }

            // 加载资源
            // Load resources
            val soundResourcesLoadExecTime =
                measureTime("loadResources", 0L) { loadSoundResources() }

            // 获取包名
            // Get package name
            val packageName = appContext.packageName

            // 获取配置信息
            // Get configuration information
            val config = buildMeetingConfigXml(isSupportNeon)

            // 构建命令行参数
            // Build command line arguments
            val args: Array<String?> = ("mainboard " + commandLine)
                .split("\\s+"
                        .toRegex())
                .toTypedArray()

            // 从加载管理器初始化主板
            // Initialize mainboard from load manager
            val mainboardInitExecTime = measureTime(
                "initMainboard",
                0L
            ) { LoaderMgr.getApi().initMainboard(packageName, "zVideoApp", config, args, 2) }

            // 设置AppPropData就绪状态
            // Set AppPropData ready state
            ZoomAppPropData.setIsReady(true)
            // Both property-data flags are set only after initMainboard has returned.
            ZMAppPropDataHelper.getInstance().setReady(true)

            // 初始化日志器
            // Initialize logger
            initLogger()

            // 初始化相机
            // Initialize camera
            initCamera()

            // 初始化音频
            // Initialize audio
            initAudio()

            // 初始化语言
            // Initialize language
            initLanguage()

            // 获取会议状态变化信令钩子
            // Get meeting state change signal hook
            val confStatusSinkHook =
                sdk.getContainerApi().meetingStatusObservable

            // 观察信令
            // Observe signal
            confStatusSinkHook.observe(confStatusSink)

            // 初始化媒体管理器
            // Initialize media manager
            ZmMeetingManager.diContainer.getMediaManager().init()

            // 启动消息循环
            // Start message loop
            startMsgLoop()

            // 设置会议状态为已准备
            // Set meeting state to prepared
            setCurState(currentConfInst, IZmMeetingState.Prepared)

            // 获取额外配置
            // Get extras
            val extras = ZmMeetingManager.extras

            // 获取是否忽略主活动
            // Get whether to ignore main activity
            val isIgnoreMainActivity = extras.getBoolean("custom_key_ignore_main_activity", false)

            // 检查是否忽略主活动
            // Check if ignore main activity
            if (!isIgnoreMainActivity) {

                // The launch is skipped when extras carry custom_key_ignore_main_activity set to
                // true. The meeting still reaches Prepared, with the sink observed and the loop
                // running.
                ZmBLLaunchingActivity.launch(
                    appContext,
                    "action_launch_bl_activity",
                    activityClass = activityClass
                )
            }
        }
    }

    /**
     * 构建会议配置XML文件的二进制数组
     * Build meeting config XML file binary array
     *
     * @return 二进制数组 Binary array
     */
    private fun buildMeetingConfigXml(isNeonSupported: Boolean): ByteArray {
        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "getMeetingConfig called, isNeonSupported=$isNeonSupported"
        )

        // 变量区
        // Variable declaration
        val xmlSerializer = Xml.newSerializer()
        // The stream stays in memory, and its bytes are returned only after endDocument.
        val outputStream = ByteArrayOutputStream()

        // On any exception the method logs and returns an empty array. initMainboard then receives
        // zero bytes, not an exception.
        try {
            // 初始化XmlSerializer
            xmlSerializer.setOutput(outputStream, "utf-8")

            // 开始 Document
            xmlSerializer.startDocument("utf-8", true)

            // 开始app
            xmlSerializer.startTag(null, "app")
            // The root element is app, and all modules are its direct children in this order.
            xmlSerializer.attribute(null, "name", "zVideo")
            // The app version attribute is fixed and independent of module versions.
            xmlSerializer.attribute(null, "version", "1.1")

            // zVideoApp module
            xmlSerializer.startTag(null, "module")
            // Each module is one empty element with name and version. The IdleHandler caps
            // attribute appears only on zNet, ZoomTelemetry, zWebService, zConfUniversalUI and
            // zPSApp.
            xmlSerializer.attribute(null, "name", "zVideoApp")
            // zVideoApp is the module name also passed to initMainboard.
            xmlSerializer.attribute(null, "version", "2.0")
            // The type attribute appears only on zVideoApp and zVideoUI.
            xmlSerializer.attribute(null, "type", "App")
            // Each module element is closed before the next begins, so none are nested.
            xmlSerializer.endTag(null, "module")

            // zVideoUI module
            xmlSerializer.startTag(null, "module")
            // zVideoUI has type UI, matching zVideoApp's type App pairing.
            xmlSerializer.attribute(null, "name", "zVideoUI")
            xmlSerializer.attribute(null, "version", "2.0")
            // zVideoUI shares version 2.0 with zVideoApp.
            xmlSerializer.attribute(null, "type", "UI")
            // zVideoUI closes before the first IdleHandler module.
            xmlSerializer.endTag(null, "module")

            // zNet module
            xmlSerializer.startTag(null, "module")
            // zNet is the first module with the IdleHandler caps attribute.
            xmlSerializer.attribute(null, "name", "zNet")
            // Every module apart from zVideoApp and zVideoUI has version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // zNet is where the IdleHandler caps group begins.
            xmlSerializer.attribute(null, "caps", "IdleHandler")
            // The IdleHandler group continues with ZoomTelemetry.
            xmlSerializer.endTag(null, "module")

            // ZoomTelemetry module
            xmlSerializer.startTag(null, "module")
            // ZoomTelemetry shares the 1.0 version and IdleHandler caps with zNet.
            xmlSerializer.attribute(null, "name", "ZoomTelemetry")
            // ZoomTelemetry is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // ZoomTelemetry shares the IdleHandler caps.
            xmlSerializer.attribute(null, "caps", "IdleHandler")
            // The next module is zWebService.
            xmlSerializer.endTag(null, "module")

            // zWebService module
            xmlSerializer.startTag(null, "module")
            // zWebService carries the IdleHandler caps.
            xmlSerializer.attribute(null, "name", "zWebService")
            // zWebService is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // zWebService shares the IdleHandler caps.
            xmlSerializer.attribute(null, "caps", "IdleHandler")
            // The next module is zConfUniversalUI.
            xmlSerializer.endTag(null, "module")

            // zConfUniversalUI module
            xmlSerializer.startTag(null, "module")
            // zConfUniversalUI carries the IdleHandler caps like zNet.
            xmlSerializer.attribute(null, "name", "zConfUniversalUI")
            // zConfUniversalUI is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // zConfUniversalUI shares the IdleHandler caps.
            xmlSerializer.attribute(null, "caps", "IdleHandler")
            // The next module is zPSApp.
            xmlSerializer.endTag(null, "module")

            // zPSApp module
            xmlSerializer.startTag(null, "module")
            // zPSApp is the last module with IdleHandler caps.
            xmlSerializer.attribute(null, "name", "zPSApp")
            // zPSApp is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // zPSApp shares the IdleHandler caps.
            xmlSerializer.attribute(null, "caps", "IdleHandler")
            // The mcm choice follows.
            xmlSerializer.endTag(null, "module")

            // mcm module
            if (isNeonSupported) {
                // The NEON flag, read earlier from LoaderMgr, picks exactly one of mcm_neon or
                // mcm. The same flag was passed to MeetingSDKMgr.initialize, so the two stay
                // consistent.
                xmlSerializer.startTag(null, "module")
                // The NEON variant name differs from the plain one only by suffix.
                xmlSerializer.attribute(null, "name", "mcm_neon")
                // mcm_neon is at version 1.0.
                xmlSerializer.attribute(null, "version", "1.0")
                // The NEON branch closes its single module here.
                xmlSerializer.endTag(null, "module")
            } else {
                // Without NEON the plain mcm module is listed instead.
                xmlSerializer.startTag(null, "module")
                // The plain variant is named mcm.
                xmlSerializer.attribute(null, "name", "mcm")
                // mcm is at version 1.0.
                xmlSerializer.attribute(null, "version", "1.0")
                // Only one mcm element is ever written.
                xmlSerializer.endTag(null, "module")
            }

            // ssb_sdk module
            xmlSerializer.startTag(null, "module")
            // ssb_sdk is listed whichever mcm variant was chosen.
            xmlSerializer.attribute(null, "name", "ssb_sdk")
            // ssb_sdk is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // ssb_sdk, zData, zUnifyWebView and zKBCrypto carry no caps attribute.
            xmlSerializer.endTag(null, "module")

            // zData module
            xmlSerializer.startTag(null, "module")
            // zData comes after ssb_sdk in the module list.
            xmlSerializer.attribute(null, "name", "zData")
            // zData is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // The next module is zUnifyWebView.
            xmlSerializer.endTag(null, "module")

            // zUnifyWebView module
            xmlSerializer.startTag(null, "module")
            // zUnifyWebView has no caps, like zData.
            xmlSerializer.attribute(null, "name", "zUnifyWebView")
            // zUnifyWebView is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // The next module is zKBCrypto.
            xmlSerializer.endTag(null, "module")

            // zKBCrypto module
            xmlSerializer.startTag(null, "module")
            // zKBCrypto is the last module before app closes.
            xmlSerializer.attribute(null, "name", "zKBCrypto")
            // zKBCrypto is at version 1.0.
            xmlSerializer.attribute(null, "version", "1.0")
            // The app element is closed after this.
            xmlSerializer.endTag(null, "module")

            // 结束app
            xmlSerializer.endTag(null, "app")

            // 结束 Document
            xmlSerializer.endDocument()

            // 返回字节流
            return outputStream.toByteArray()
        } catch (e: Exception) {
            // 异常
            // exception
            Logger2.error(
                TAG,
                "getMeetingConfig failed, e=$e"
            )
        }

        // 返回空字节数组
        return ByteArray(0)
    }

    /**
     * 释放会议资源
     * Release meeting resources
     */
    override fun release() {

        // 获取当前状态
        // Get current state
        val curState = getCurState(currentConfInst)

        // 记录日志
        // Log debug information
        Logger2.info(
            TAG,
            "releaseMeeting called, curState=$curState"
        )

        // 检查当前状态是否介于已准备和已离开之间
        // Check if current state is between prepared and leaved
        if (IZmMeetingState.Prepared.ordinal <= curState.ordinal
            && curState.ordinal <= IZmMeetingState.Leaved.ordinal
        ) {
            // 设置会议状态为释放中
            // Set meeting state to releasing
            setCurState(
                currentConfInst,
                IZmMeetingState.Releasing
            )

            // 获取会议上下文
            // Get meeting context
            val ctx = sdk.getSdkContainer().meeting

            // 获取会议实例
            // Get meeting instance
            val controller = ctx.getCurrentConfInstInfo()

            // 获取视频控制器
            // Get video controller
            val videoController = ctx.getMeetingActions()

            // 释放渲染资源
            // Release render resources
            RenderViewManager.getInstance().releaseAll()
            // Render views and units are released before the session reset and termMainboard.
            RenderUnitManager.getInstance().releaseAll()

            // 发送待发送的结束消息
            // Send pending end message, while the session it reads is still up
            sendPendingEndMessage()

            // 调用视频控制器的resetMeetingSession方法
            // Call video controller's resetMeetingSession method
            videoController.resetMeetingSession(controller)

            // 终止主板
            // Terminate mainboard
            LoaderMgr.getApi().termMainboard()

            // 卸载模块
            // Unload modules
            LoaderMgr.getApi().unloadModules(2)

            // 停止消息循环
            // Stop message loop
            stopMsgLoop()

            // 释放MeetingSDKMgr
            // Release MeetingSDKMgr
            MeetingSDKMgr.release()

            // 释放CommonSDKMgr
            // Release CommonSDKMgr
            CommonSdkMgr.release()

            // 释放LoaderMgr
            // Release LoaderMgr
            LoaderMgr.release()

            // 释放媒体管理器
            // Release media manager
            ZmMeetingManager.diContainer.getMediaManager().release()

            // 从会议状态变化信令取消观察
            // Remove observer from meeting state change signal hook
            sdk.getContainerApi().meetingStatusObservable.unobserve(confStatusSink)

            // 设置会议状态为已释放
            // Set meeting state to released
            setCurState(currentConfInst, IZmMeetingState.Released)

            // 结束当前Activity
            // Finish current Activity
            ZmBLLeavingActivity.launch(appContext, "action_finish")
        }
    }

    /**
     * 测量时间
     * Measure time
     *
     * @param tag 标签 Tag
     * @param interval 阈值 Threshold
     * @param block 执行块 Execution block
     * @return 执行时间 Execution time
     */
    private inline fun measureTime(tag: String, interval: Long = 0L, block: () -> Unit): Long {
        // The threshold only controls logging, never the result. joinMeeting passes 0, so every
        // measured step is logged. The message loop passes 300, so only slow iterations are
        // logged.
        val startTime = System.currentTimeMillis()
        // block runs exactly once between the two clock reads.
        block()
        // The same clock source is read on both sides of block, so the difference is in
        // milliseconds.
        val currentTimeMillis = System.currentTimeMillis()
        // For example, a start of 1000 and an end of 1120 gives 120 ms.
        val execTime = currentTimeMillis - startTime
        // The time is measured and returned whether or not the threshold is reached. The loop uses
        // it to compute its wait.
        if (execTime >= interval) {
            // The report logs both the measured time and the threshold.
            Logger2.info(
                TAG,
                "$tag: exectime=${execTime}ms, threshold=${interval}ms"
            )
        }
        // The function is inline, so block runs in the caller's context, including inside the
        // loop's coroutine.
        return execTime
    }

    /**
     * 解析会议状态
     * Resolve meeting state
     */
    override fun resolveState(info: ConfInstInfo): IZmMeetingState {
        // getCurState uses computeIfAbsent, so asking about an instance never seen before stores
        // Idle for it. After that call the map holds an entry for every info that has been
        // queried.
        return getCurState(info)
    }
}
