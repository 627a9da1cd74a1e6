/*
 * Keeps a set of SubpageData in an AndroidViewModel; the LinkedHashSet keeps insertion order and
 * drops duplicates.
 */
package us.zoom.zimmsg.teamchat.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import us.zoom.zimmsg.teamchat.pager.SubpageData

class SubpageViewModel(application: Application) : AndroidViewModel(application) {

    val subpages: HashSet<SubpageData> = LinkedHashSet<SubpageData>()

}
