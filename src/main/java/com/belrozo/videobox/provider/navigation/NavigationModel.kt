package com.belrozo.videobox.provider.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.bridge.core.interfaces.service.navigation.UriNavigationCallback

/**
 * One uri navigation as a handler sees it: where it starts (context or fragment), the target uri,
 * extra arguments, launch options, the login level the page needs (0 none, 1 signed in) and the
 * callback told of the outcome.
 */
class NavigationModel(
    val uri: Uri,
    val context: Context?,
    val fragment: Fragment?,
    val extras: Bundle?,
    val requestCode: Int,
    val flags: Int,
    val authLevel: Int,
    val callback: UriNavigationCallback?,
)
