/*
 * Answers whether AicPtManager's singleton reports itself enabled, as a Boolean function.
 */
package com.belrozo.videobox

import us.zoom.aicplus.pt.mgr.AicPtManager

object AicEnabledCheck : () -> Boolean {
    override fun invoke(): Boolean = AicPtManager.getInstance().isEnabled()
}
