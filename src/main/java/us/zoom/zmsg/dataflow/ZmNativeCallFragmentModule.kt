/*
 * Base fragment module that registers a messenger UI listener with the app instance when bound to
 * an owner, and unregisters it when the fragment's view is destroyed. Subclasses supply the
 * listener and the instance. onAttached runs before registration, and onDetached runs after
 * removal.
 */
package us.zoom.zmsg.dataflow

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

abstract class ZmNativeCallFragmentModule : MMFragmentModule() {

    /**
     * Read separately at bind time and at destroy time, so removal only matches if both calls
     * return the same listener; null skips both steps.
     */
    protected abstract fun getMessengerUIListener(): SimpleZoomMessengerUIListener?
    protected abstract fun getAppInstance(): MessengerInstance
    open fun onAttached() {}
    open fun onDetached() {}
    override fun onBindOwner(fragment: Fragment, owner: MMViewOwner) {
        super.onBindOwner(fragment, owner)
        onAttached()

        // bind listener
        getMessengerUIListener()?.let {
            val mgr = getAppInstance().getMessengerUIListenerMgr()
            mgr.addListener(it)
        }

        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)

                // unbind listener
                getMessengerUIListener()?.let {
                    val mgr = getAppInstance().getMessengerUIListenerMgr()
                    mgr.removeListener(it)
                }
                onDetached()
            }
        })
    }
}
