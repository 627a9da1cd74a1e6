/*
 * Thin layer over ShareInfoLabelRepository that logs results and wraps label text in single-value
 * flows for callers. The refresh flows are cold: the repository is called when a flow is
 * collected, not when it is created. So the repository's receive tracking only moves forward at
 * collection time. The direct getters and the flows use the same repository methods and therefore
 * share that tracking.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.ShareUserInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.WaitingInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.repository.ShareInfoLabelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import us.zoom.core.helper.Logger2
import us.zoom.meeting.remotecontrol.host.RemoteControlHost

/**
 * 共享信息提示标签 UseCase：
 * 1. 封装业务逻辑，处理和 Repository 的交互
 * 2. 本层只负责抽象业务逻辑，不涉及具体的数据获取和实现
 */
class ShareInfoLabelUseCase(
    private val shareInfoLabelRepository: ShareInfoLabelRepository
) {

    companion object {
        private const val TAG = "ShareInfoLabelUseCase"
    }

    /**
     * Uses the same repository call as refreshShareUserInfo, so calling either one moves the same
     * received state forward.
     */
    fun getCurrentShareUserInfoContent(): String? {
        val result = shareInfoLabelRepository.getCurrentShareUserInfoContent()
        Logger2.e(TAG, "[getCurrenShareUserInfoContent] result:$result")

        return result
    }

    fun getScreenShareName(): String? {
        val result = shareInfoLabelRepository.getScreenShareName()
        Logger2.e(TAG, "[getScreenShareName] result:$result")

        return result
    }

    fun canShowPausedShare(): Boolean {
        return shareInfoLabelRepository.canShowPausedShare()
    }

    fun canShowWaitingShare(): Boolean {
        return shareInfoLabelRepository.canShowWaitingShare()
    }

    fun bindFragmentActivity(fragmentActivity: FragmentActivity) {
        shareInfoLabelRepository.bindFragmentActivity(fragmentActivity)
    }

    fun bindRemoteControlHost(host: RemoteControlHost?) {
        shareInfoLabelRepository.bindRemoteControlHost(host)
    }

    /**
     * 返回当前要显示的共享用户信息, 如果内容为空, 表示不需要显示
     */
    fun refreshShareUserInfo(): Flow<ShareUserInfoData> = flow {
        Logger2.e(TAG, "[refreshShareUserInfo]")
        // Runs again on each collect, so two collections can emit different text if the share
        // started being received in between.
        emit(
            ShareUserInfoData(
                text = shareInfoLabelRepository.getCurrentShareUserInfoContent()
            )
        )
    }

    fun hideShareUserInfo(): Flow<ShareUserInfoData> = flow {
        Logger2.e(TAG, "[hideShareUserInfo]")
        // Emits null without calling the repository, so hiding the label leaves its receive
        // tracking unchanged.
        emit(
            ShareUserInfoData(
                text = null
            )
        )
    }

    /**
     * 返回当前要显示的共享等待信息
     */
    fun refreshWaitingInfo(): Flow<WaitingInfoData> = flow {
        Logger2.e(TAG, "[refreshWaitingInfo]")
        // Null text means either that there is no visible source or that the source is already
        // being received.
        emit(
            WaitingInfoData(
                text = shareInfoLabelRepository.getCurrentWaitingShareContent()
            )
        )
    }

    /**
     * 返回当前要显示的共享暂停信息
     */
    fun getCurrentPausedShareContent(): String? {
        // The repository keeps no state for this query, so calling it repeatedly has no side
        // effects beyond logging.
        val content = shareInfoLabelRepository.getCurrentPausedShareContent()
        Logger2.e(TAG, "[getCurrentPausedShareContent] result:$content")
        return content
    }
}
