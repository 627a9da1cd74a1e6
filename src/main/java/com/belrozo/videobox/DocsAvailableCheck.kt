/*
 * Reports the business utility's decision on adding docs to the first page.
 */
package com.belrozo.videobox

import com.belrozo.videobox.utils.BusinessUtils

internal object DocsAvailableCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return BusinessUtils.shouldAddZoomDocsToFirstPage()
    }
}
