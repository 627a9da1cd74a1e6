/*
 * Reads the login_LEVEL query parameter; only "0" or "1" override the given default, and any other
 * value or a missing key returns defaultLevel.
 */
package com.belrozo.videobox.provider.navigation.impl

import android.net.Uri

class LoginLevelAuthResolver {

    fun resolveAuth(uri: Uri, defaultLevel: Int): Int {
        var loginLevel: String? = null
        // The key must match exactly, so other casings of login_LEVEL are ignored.
        if (!uri.queryParameterNames.isNullOrEmpty()) {
            for (item in uri.queryParameterNames) {
                if (item == LOGIN_LEVEL_KEY) {
                    loginLevel = uri.getQueryParameter(LOGIN_LEVEL_KEY)
                }
            }
        }
        return if (loginLevel == "0") {
            0
        } else if (loginLevel == "1") {
            1
        } else defaultLevel
    }

    companion object {
        const val LOGIN_LEVEL_KEY = "login_LEVEL"
    }
}
