package com.belrozo.videobox.I420.helper

/** Decides whether the sent video carries the alpha mask. */
internal interface I420SenderHelper {
    fun isAlphaMaskEnabled(): Boolean
}
