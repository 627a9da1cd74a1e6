/*
 * Forwards an I420 intent to the view model scoped to the given activity, which is created on
 * first request.
 */
package com.belrozo.videobox.alphamask

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.alphamask.I420ViewModel.Companion.getViewModel
import com.belrozo.videobox.I420.intent.II420Intent

internal object I420Manager {
    private const val TAG = "I420Manager"

    fun sendIntent(framentActivity: FragmentActivity, intent: II420Intent) {
        framentActivity.getViewModel().sendIntent(intent)
    }
}
