/*
 * A NavigationHandler whose handle ignores the model and does nothing.
 */
package com.belrozo.videobox.provider.navigation.impl

import com.belrozo.videobox.provider.navigation.NavigationHandler
import com.belrozo.videobox.provider.navigation.NavigationModel

class EmptyNavigationHandler : NavigationHandler() {
    override fun handle(model: NavigationModel) {}
}
