/*
 * Creates a new, empty map from strings to string sets on each invoke.
 */
package us.zoom.zphone.zpsi.ui.mitel

import kotlin.jvm.internal.Lambda

internal object OverrideTargetMapProvider :
    Lambda<HashMap<String, HashSet<String>>>(0),
    Function0<HashMap<String, HashSet<String>>> {
    override fun invoke(): HashMap<String, HashSet<String>> = HashMap()
}
