/*
 * Builds a ChatPredictionViewModel from the application and messenger instance. Requests for other
 * classes go through ThrowUtils and then the AndroidViewModelFactory parent.
 */
package us.zoom.zmsg.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import us.zoom.libtools.utils.ThrowUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.viewmodel.ChatPredictionViewModel

class MMChatInputViewModelFactory(
    val application: Application,
    private val mZmMessengerInst: MessengerInstance,
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This check passes for ChatPredictionViewModel and for any of its supertypes, including
        // ViewModel.
        if (modelClass.isAssignableFrom(ChatPredictionViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ChatPredictionViewModel(application, mZmMessengerInst) as T
        }
        // wrapAndThrow runs first and its result is not used. super.create is reached only if that
        // call returns.
        return ThrowUtils.wrapAndThrow(
            IllegalArgumentException("modelClass is not MMChatInputViewModel."),
        ).let { super.create(modelClass) }
    }

    /**
     * This overload forwards to create(modelClass), so the CreationExtras are dropped.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }
}
