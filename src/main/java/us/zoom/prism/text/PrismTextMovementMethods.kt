package us.zoom.prism.text

import android.text.method.BaseMovementMethod
import android.text.method.MovementMethod

object PrismTextMovementMethods {
    /** Handles no keys and no touches, so the cursor stays where typing leaves it. */
    val defaultMethod: MovementMethod = object : BaseMovementMethod() {}
}
