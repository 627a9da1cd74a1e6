package com.belrozo.videobox.provider.navigation

import android.os.Bundle

/**
 * Opens the page of one kind of navigation uri.
 */
abstract class NavigationHandler {
    abstract fun handle(model: NavigationModel)

    /**
     * Copies one uri query parameter into the page arguments: whole numbers as Int (read back
     * with getInt, e.g. an animation type), anything else as the String it is.
     */
    protected fun putQueryParameter(bundle: Bundle, name: String, value: String) {
        val number = value.toIntOrNull()
        if (number != null) {
            bundle.putInt(name, number)
        } else {
            bundle.putString(name, value)
        }
    }
}
