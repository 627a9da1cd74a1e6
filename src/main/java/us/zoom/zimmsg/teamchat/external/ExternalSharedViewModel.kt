/*
 * Carries a search trigger between fragments that share one activity-scoped instance.
 */
package us.zoom.zimmsg.teamchat.external

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.sessionaction.ActionValue
import us.zoom.zmsg.util.StickyLiveData

class ExternalSharedViewModel : ViewModel() {
    val searchTrigger: MutableLiveData<ActionValue<Boolean?>> = StickyLiveData()

}
