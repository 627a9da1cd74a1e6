/*
 * Extension functions on Fiche that set an enter and exit animation pair chosen by an integer
 * code. The four named helpers each forward one fixed code to applyTransition.
 */
package com.belrozo.videobox.extension

import us.zoom.bridge.core.Fiche
import us.zoom.videomeetings.R

/**
 * Codes 0 to 3 each chain enterAnim with exitAnim. Any other code matches no branch, so no
 * animation is set.
 */
fun Fiche.applyTransition(animType: Int) {
    when (animType) {
        0 -> enterAnim(R.anim.zm_slide_in_right).exitAnim(R.anim.zm_slide_out_left)
        1 -> enterAnim(R.anim.zm_slide_in_bottom).exitAnim(R.anim.zm_fade_out)
        2 -> enterAnim(R.anim.zm_fade_in).exitAnim(R.anim.zm_fade_out)
        3 -> enterAnim(R.anim.zm_enlarge_in).exitAnim(R.anim.zm_enlarge_out)
    }
}

fun Fiche.enlarge() {
    applyTransition(3)
}

fun Fiche.slideInFromRight() {
    applyTransition(0)
}

fun Fiche.slideInFromBottom() {
    applyTransition(1)
}

fun Fiche.fade() {
    applyTransition(2)
}
