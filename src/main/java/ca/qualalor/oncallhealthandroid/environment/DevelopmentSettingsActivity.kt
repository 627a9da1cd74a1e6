/*
 * Hosts the development settings by placing DevelopmentSettingsFragment in the activity's content
 * area.
 */
package ca.qualalor.oncallhealthandroid.environment

import android.os.Bundle
import ca.qualalor.oncallhealthandroid.activities.OCActivity

/**
 * Shows the development settings (environment and organisation ids) from R.xml.settings.
 */
class DevelopmentSettingsActivity : OCActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment already there, and replacing it
        // would discard that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DevelopmentSettingsFragment())
                .commit()
        }
    }
}
