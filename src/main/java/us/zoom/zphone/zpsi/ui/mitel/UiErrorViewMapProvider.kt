/*
 * Returns a new, empty map from strings to text views each time it is invoked.
 */
package us.zoom.zphone.zpsi.ui.mitel

import kotlin.jvm.internal.Lambda
import us.zoom.prism.text.ZMPrismTextView

internal object UiErrorViewMapProvider :
    Lambda<HashMap<String, ZMPrismTextView>>(0),
    Function0<HashMap<String, ZMPrismTextView>> {
    override fun invoke(): HashMap<String, ZMPrismTextView> = HashMap()
}
