/*
 * Binds view-models to a fragment: each IZMViewModel receives the messenger instance, has its
 * reaction flow bound to the fragment, and gets onInstanceDetached when the fragment's view is
 * destroyed; other view-models are skipped but still returned.
 */
@file:JvmName("IZMViewModelKt")

package us.zoom.zmsg.dataflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.msgapp.MessengerInstance

fun ViewModel.bindToFragment(fragment: Fragment, inst: MessengerInstance) {
    if (this is IZMViewModel) {
        this.onInstanceAttached(inst)
        FragmentBinder.bind(fragment, this.getReactionFlow())
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                this@bindToFragment.onInstanceDetached(inst)
            }
        })
    }
}

fun Fragment.bindViewModels(
    inst: MessengerInstance,
    vararg args: ViewModel
): Array<out ViewModel> {
    args.forEach {
        it.bindToFragment(this, inst)
    }
    // Hands back the same array it was given.
    return args
}
