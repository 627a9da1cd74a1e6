/*
 * Sets a Fiche's enter and exit animations from type codes 0 to 3; any other code, such as the -1
 * default passed by FicheNavigationHandler, leaves them unset.
 */
package com.belrozo.videobox.provider.extension

import us.zoom.bridge.core.Fiche
import us.zoom.videomeetings.R

fun Fiche.applyAnimation(type: Int): Fiche {
    when (type) {
        0 -> {
            withEnterAnim(R.anim.zm_slide_in_right).withExitAnim(R.anim.zm_slide_out_left)
        }

        1 -> {
            withEnterAnim(R.anim.zm_slide_in_bottom).withExitAnim(R.anim.zm_fade_out)
        }

        2 -> {
            withEnterAnim(R.anim.zm_fade_in).withExitAnim(R.anim.zm_fade_out)
        }

        3 -> {
            withEnterAnim(R.anim.zm_enlarge_in).withExitAnim(R.anim.zm_enlarge_out)
        }

        else -> {}
    }
    // Set for every type, including unmatched ones, before the same Fiche is returned for
    // chaining.
    withBoolean("useAnimTypeField", false)
    return this
}
