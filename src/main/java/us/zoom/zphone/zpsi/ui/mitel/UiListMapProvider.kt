/*
 * Returns a new, empty map each time it is invoked. It is keyed by string, and each value pairs a
 * caller with a list of views.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.view.View
import kotlin.jvm.internal.Lambda
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCaller

internal object UiListMapProvider :
    Lambda<HashMap<String, Pair<MitelCallForwardCaller, List<View>>>>(0),
    Function0<HashMap<String, Pair<MitelCallForwardCaller, List<View>>>> {
    override fun invoke(): HashMap<String, Pair<MitelCallForwardCaller, List<View>>> = HashMap()
}
