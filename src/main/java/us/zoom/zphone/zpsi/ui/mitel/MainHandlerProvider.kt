/*
 * Builds a new Handler bound to the main looper each time it is invoked.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

internal object MainHandlerProvider : Lambda<Handler>(0), Function0<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
