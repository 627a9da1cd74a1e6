package com.belrozo.videobox.fragment.profile

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.fragment.PresenceFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * The presence row of the profile page: a tap opens the presence screen, and every change of my
 * presence is passed to the listener while the fragment lives.
 */
class PresenceHelper(private val fragment: Fragment) {

    interface PresenceChangedListener {
        fun onPresenceChanged()
    }

    private var presenceLayout: View? = null
    private var presenceChangedListener: PresenceChangedListener? = null

    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun On_MyPresenceChanged(presence: Int, presenceStatus: Int, messengerInst: MessengerInstance) {
            super.On_MyPresenceChanged(presence, presenceStatus, messengerInst)
            presenceChangedListener?.onPresenceChanged()
        }
    }

    init {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerUIListener)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerUIListener)
                presenceChangedListener = null
                presenceLayout = null
            }
        })
    }

    fun setPresenceLayout(layout: View?) {
        presenceLayout = layout
    }

    fun setOnPresenceChangedListener(listener: PresenceChangedListener?) {
        presenceChangedListener = listener
    }

    /** Opens the presence screen; nothing happens once the presence row is gone. */
    fun showPresenceMenus() {
        if (presenceLayout == null) {
            return
        }
        PresenceFragment.showPresence(fragment)
    }
}
