/*
 * Supplies the view model provider with a DeepLinkClipboardViewModel built from the two
 * repositories and the listener held here, whatever modelClass is asked for. The result is cast
 * unchecked to T.
 */
package us.zoom.zimmsg.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.deeplink.CmcDeepLinkService
import us.zoom.zmsg.deeplink.DeepLinkDataSource

/**
 *
 * 给DeepLinkClipboardViewModel构造函数传值
 */
class DeepLinkClipboardViewModelFactory(
    private val deepLinkRepository: CmcDeepLinkService,
    private val chatInfoRepository: DeepLinkDataSource,
    private val listener: DeepLinkClipboardListener
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DeepLinkClipboardViewModel(
            deepLinkRepository,
            chatInfoRepository,
            listener
        ) as T
    }
}
