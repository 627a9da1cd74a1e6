/*
 * Shows development settings by filling this preference fragment from the settings XML resource,
 * rooted at rootKey when given.
 */
package ca.qualalor.oncallhealthandroid.environment

import android.os.Bundle

import androidx.preference.PreferenceFragmentCompat

import ca.qualalor.oncallhealthandroid.R

class DevelopmentSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
    }
}
