/*
 * Base fragment activity that calls setKeyboardListener during onCreate.
 */
package ca.qualalor.oncallhealthandroid.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ca.qualalor.oncallhealthandroid.helpers.setKeyboardListener

open class OCFragmentActivity: FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; a subclass that overrides onCreate must call super to keep
        // this.
        setKeyboardListener()
    }
}
