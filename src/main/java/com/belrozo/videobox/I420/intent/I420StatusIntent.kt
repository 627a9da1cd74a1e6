package com.belrozo.videobox.I420.intent

/** A status change after which the I420 sender state is recomputed. */
sealed class I420StatusIntent : II420Intent {
    object AlphaMaskChanged : I420StatusIntent()
}
