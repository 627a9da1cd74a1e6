/*
 * Wraps the system AccessibilityManager in two static helpers: one reports whether accessibility
 * is on, the other sends a spoken announcement event. Both get the manager through the shared
 * private lookup and treat a missing manager as off, returning false or doing nothing.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

class AccessibilityHelper {
    companion object {
        /**
         * Checks whether TalkBack is currently enabled by checking if AccessibilityManager is active.
         */
        fun isTalkBackEnabled(context: Context): Boolean {
            val accessibilityManager = getAccessibilityManager(context)
            // isEnabled is true when any accessibility service is running, not only TalkBack; a
            // null manager yields false.
            return accessibilityManager?.isEnabled ?: false
        }

        /**
         * Posts a spoken announcement to accessibility services if accessibility is enabled.
         */
        fun announceForAccessibility(context: Context, announcement: String) {
            val accessibilityManager = getAccessibilityManager(context)
            // Comparing to true also covers a null manager, and the announcement is dropped
            // silently when accessibility is off.
            if (accessibilityManager?.isEnabled == true) {
                val event =
                    AccessibilityEvent.obtain().apply {
                        // Announcement events ask services to speak the text; the class name is
                        // the context's runtime class, such as the calling Activity subclass.
                        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        className = context.javaClass.name
                        packageName = context.packageName
                        text.add(announcement)
                    }
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }

        /**
         * Resolves AccessibilityManager from the provided context.
         */
        private fun getAccessibilityManager(context: Context): AccessibilityManager? =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    }
}
