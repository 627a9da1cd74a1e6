/*
 * Looks up the activity-scoped ShareControllerViewModel through ViewModelProvider and hands it out
 * under two interfaces. Because ViewModelProvider keeps one instance per ViewModelStore and class,
 * both functions return the same object for the same activity. State set through one interface is
 * therefore visible through the other.
 */
package us.zoom.meeting.share.controller.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.core.helper.Logger2
import us.zoom.meeting.share.controller.viewmodel.IShareControllerCommunicatorService
import us.zoom.meeting.share.controller.viewmodel.IShareControllerViewModel
import us.zoom.meeting.share.controller.viewmodel.ShareControllerViewModel

object ShareControllerHelper {
    private const val LOG_TAG = "ShareControllerHelper"

    /**
     * 获取当前管理分享的ViewModel。
     *
     * @return 管理分享的ViewModel。
     */
    fun getViewModel(fragmentActivity: FragmentActivity): IShareControllerViewModel {
        // Created by the default factory on first request for this activity and reused afterwards,
        // including across configuration changes.
        return ViewModelProvider(fragmentActivity).get<ShareControllerViewModel>(
            ShareControllerViewModel::class.java,
        )
    }

    /**
     * 通信类。
     *
     * @return 返回一个可以用于通信的对象。
     */
    fun getCommunicatorService(fragmentActivity: FragmentActivity): IShareControllerCommunicatorService? {
        val viewModel = ViewModelProvider(fragmentActivity).get<ShareControllerViewModel>(
            ShareControllerViewModel::class.java
        )

        Logger2.log(LOG_TAG, "[getShareControllerComunicatorService] service:$viewModel")
        // Same instance getViewModel returns; it is logged first so its identity appears in
        // traces.
        return viewModel
    }
}
