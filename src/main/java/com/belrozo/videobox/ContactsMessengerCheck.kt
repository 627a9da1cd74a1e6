/*
 * Reports whether the messenger module currently has a messenger, gating the contacts entry.
 */
package com.belrozo.videobox

import us.zoom.zimmsg.module.MessengerModule

internal object ContactsMessengerCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return MessengerModule.getInstance().hasZoomMessenger()
    }

}
