/*
 * Carries the nullable text for the paused info label.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data

data class PausedInfoData(
    val text: String?
)
