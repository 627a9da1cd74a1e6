/*
 * Tab state source whose tabs are enabled only while the sign service reports a signed-in login
 * app. Its page ids are two string resource ids.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.TabStateSource
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R

class SignTabProvider : TabStateSource {
    override fun isEnabled(): Boolean {
        val service = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // A missing service or loginApp makes the comparison false, so the tab counts as disabled.
        return service?.loginApp?.isSignedIn() == true
    }

    override fun getPageIds(): List<Int> {
        return arrayListOf(R.string.zm_tab_sip_14480, R.string.zm_tab_content_contact_52777)
    }
}
