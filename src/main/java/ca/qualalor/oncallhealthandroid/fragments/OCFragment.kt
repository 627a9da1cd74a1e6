/*
 * Base fragment that calls setKeyboardListener from the deprecated activity-created callback, so
 * every subclass inherits it.
 */
package ca.qualalor.oncallhealthandroid.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.helpers.setKeyboardListener

open class OCFragment: Fragment() {

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the superclass callback has finished its own setup.
        setKeyboardListener()
    }
}
