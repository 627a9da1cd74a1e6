package us.zoom.zmsg.dataflow

import androidx.fragment.app.DialogFragment

/**
 * What a view-model asks its view to do, sent through the reaction flow.
 */
sealed class ViewModelEvent {
    /** Carried out even while the view is not resumed. */
    var doInBackground: Boolean = false

    /** Opens the target of [action]; [data] is what that target needs (a session id, options), if any. */
    class OpenChatEvent(val action: CommJumpAction, val data: Any? = null) : ViewModelEvent()

    class ShowDialogEvent(val dialog: DialogFragment, val tag: String) : ViewModelEvent()

    class HideDialogEvent(val tag: String) : ViewModelEvent()

    class ShowToastEvent(val message: CharSequence, val duration: Int) : ViewModelEvent()
}
