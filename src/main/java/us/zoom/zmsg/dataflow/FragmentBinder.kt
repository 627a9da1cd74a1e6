package us.zoom.zmsg.dataflow

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import us.zoom.uicommon.widget.ZmToast
import us.zoom.zmsg.util.runOnResumedOrBackground

/**
 * Carries out, within the fragment's view lifecycle, the reactions its view models post. An event
 * that is not doInBackground is dropped while the view is not resumed.
 */
object FragmentBinder {

    fun bind(fragment: Fragment, reactions: Flow<ViewModelEvent>) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            reactions.collect { event ->
                owner.runOnResumedOrBackground(event.doInBackground) { handle(fragment, event) }
            }
        }
    }

    private fun handle(fragment: Fragment, event: ViewModelEvent) {
        when (event) {
            is ViewModelEvent.ShowDialogEvent -> event.dialog.show(fragment.childFragmentManager, event.tag)
            is ViewModelEvent.HideDialogEvent ->
                (fragment.childFragmentManager.findFragmentByTag(event.tag) as? DialogFragment)?.dismissAllowingStateLoss()
            is ViewModelEvent.ShowToastEvent -> ZmToast.show(event.message, event.duration)
            // Jumps are opened by the screens that know their targets; nothing here shows how.
            is ViewModelEvent.OpenChatEvent -> Unit
        }
    }
}
