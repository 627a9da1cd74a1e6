package ca.qualalor.oncallhealthandroid.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ca.qualalor.oncallhealthandroid.helpers.setKeyboardListener

/**
 * Extension of [AppCompatActivity] that sets a keyboard listener when the
 * activity is created.
 */
open class OCActivity: AppCompatActivity() {

    /**
     * Subclasses that call super.onCreate get the keyboard listener after the base setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setKeyboardListener()
    }
}
