/*
 * Pairs a bound activity with a mutable flag for whether it is currently the active one.
 */
package com.belrozo.videobox.conference.ui.share.source

import androidx.fragment.app.FragmentActivity

data class AttachedActivityInfo(
    val activity: FragmentActivity,
    var isActive: Boolean
)
