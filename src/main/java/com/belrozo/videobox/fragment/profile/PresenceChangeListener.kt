/*
 * Forwards PresenceHelper's presence-change callback to the fragment's refreshPresence.
 */
package com.belrozo.videobox.fragment.profile

internal class PresenceChangeListener(private val fragment: MainProfileFragment) :
    PresenceHelper.PresenceChangedListener {
    override fun onPresenceChanged() {
        fragment.refreshPresence()
    }
}
