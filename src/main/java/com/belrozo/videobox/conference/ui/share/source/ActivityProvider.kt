/*
 * Supplies the activity that share source code should use, or null when none fits.
 */
package com.belrozo.videobox.conference.ui.share.source

import androidx.fragment.app.FragmentActivity

interface ActivityProvider {
    val activity: FragmentActivity?
}
