package us.zoom.zmsg.deeplink

import us.zoom.zmsg.msgapp.MessengerInstance

class DeepLinkSettings {
    companion object {
        /**
         * Checks whether DeepLink is enabled.
         *
         * @return True if DeepLink is enabled, false otherwise.
         */
        @JvmStatic
        fun isDeepLinkEnabled(zmMessengerInst: MessengerInstance): Boolean {
            // Without a zoomMessenger, DeepLink counts as disabled instead of throwing.
            val zoomMessenger = zmMessengerInst.zoomMessenger ?: return false
            return zoomMessenger.isSettingsEnabled(7)
        }

    }
}
