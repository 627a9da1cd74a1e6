/*
 * Supplies MMRemindersViewModel to ViewModelProvider. It passes the reminder repository,
 * application, messenger instance, navigation component, message event listener, link preview
 * module and a reminder filter.
 */
package us.zoom.zmsg.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageEventListener
import us.zoom.zmsg.livedata.RemindersLivedata.Companion.ReminderFilterType
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavigationComponent
import us.zoom.zmsg.repository.ReminderRepository
import us.zoom.zmsg.viewmodel.MMRemindersViewModel

/**
 * filterType falls back to ReminderFilterType.All when the caller omits it.
 */
class MMRemindersViewModelFactory(
    private val repo: ReminderRepository,
    private val application: Application,
    private val inst: MessengerInstance,
    private val navContext: NavigationComponent,
    private val messageUICallbackProxy: MessageEventListener,
    private val bizPreviewDownloader: LinkPreviewModule,
    private val filterType: ReminderFilterType = ReminderFilterType.All,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only MMRemindersViewModel or one of its supertypes passes. Any other class throws
        // IllegalArgumentException before anything is built.
        if (!modelClass.isAssignableFrom(MMRemindersViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The arguments are passed by position, so they must stay in the order of
        // MMRemindersViewModel's constructor.
        @Suppress("UNCHECKED_CAST")
        return MMRemindersViewModel(
            repo,
            application,
            inst,
            navContext,
            messageUICallbackProxy,
            bizPreviewDownloader,
            filterType,
        ) as T
    }

}
