package us.zoom.zimmsg.module

import android.content.Intent
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.msgapp.MessengerInstance

/** A team chat fragment module: it works on the IM messenger and may take activity results. */
abstract class BaseStatusModule : MMFragmentModule() {
    protected val messengerInst: MessengerInstance
        get() = MessengerModule.getInstance()

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
