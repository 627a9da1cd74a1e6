/*
 * Activity-scoped view model that sends incoming intents to the sender use case. getViewModel
 * fetches it through ViewModelProvider, so repeated calls on one activity return the same instance
 * while that activity's store keeps it.
 */
package com.belrozo.videobox.alphamask

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.I420.factor.I420ViewModelFactory
import com.belrozo.videobox.I420.intent.I420StatusIntent
import com.belrozo.videobox.I420.intent.II420Intent
import com.belrozo.videobox.I420.usecase.I420SenderUseCase
import us.zoom.core.helper.Logger2

internal class I420ViewModel(
    private val senderUseCase: I420SenderUseCase
) : ViewModel() {

    companion object {

        private const val TAG = "I420ViewModel"

        fun FragmentActivity.getViewModel(): I420ViewModel {
            // A new factory is built on each call, but ViewModelProvider only uses it when no
            // instance exists yet.
            return ViewModelProvider(this, I420ViewModelFactory())[I420ViewModel::class.java]
        }
    }

    fun sendIntent(intent: II420Intent) {
        Logger2.info(TAG, "[sendIntent] intent:${intent}")
        // Only I420StatusIntent values reach the use case; any other intent is logged and ignored.
        when (intent) {
            is I420StatusIntent -> {
                senderUseCase.handleI420StatusChangedIntent(intent)
            }
        }
    }
}
