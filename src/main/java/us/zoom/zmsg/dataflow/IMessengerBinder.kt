package us.zoom.zmsg.dataflow

import android.content.Intent

/**
 * A module or view-model that gets the activity results of the fragment it is bound to.
 */
interface IMessengerBinder {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
