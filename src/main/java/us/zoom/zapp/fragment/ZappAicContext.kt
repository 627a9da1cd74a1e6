/*
 * Supplies the UI mode string "zapp" through AicUIContextAdapter.
 */
package us.zoom.zapp.fragment

import us.zoom.module.api.bridge.aic.AicUIContextAdapter

class ZappAicContext : AicUIContextAdapter() {
    override fun getUiMode(): String {
        return "zapp"
    }
}
