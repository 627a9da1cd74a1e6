/*
 * Exposes the hosting activity, which may be null.
 */
package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces

import androidx.fragment.app.FragmentActivity

interface ActivityProvider {
    val activity: FragmentActivity?
}
