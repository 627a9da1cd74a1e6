/*
 * Reports whether the caption feature is disabled; the answer is always false.
 */
package us.zoom.captions.domain

import us.zoom.captions.data.CaptionController

class CaptionAvailability(
    val lttRepo: CaptionController,
) {

    fun isFeatureDisabled(): Boolean {
        return false
    }
}
