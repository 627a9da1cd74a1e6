package us.zoom.zmsg.dataflow

import android.os.Bundle
import us.zoom.business.model.SelectContactsParamter

/** Data of a [ViewModelEvent.OpenChatEvent] whose target needs more than an id. */
sealed class JumpParams {
    /** Opens contact selection with [param]; the result comes back under [requestCode], with [extras] if given. */
    class SelectContacts(
        val param: SelectContactsParamter,
        val extras: Bundle?,
        val requestCode: Int,
    ) : JumpParams()
}
