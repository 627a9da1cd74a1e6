package us.zoom.prism.menu

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Lets a menu item adjust its accessibility node after the menu view has filled in its defaults.
 */
interface MenuAccessibilityCallback {
    /**
     *  Called when the accessibility is initialized
     */
    fun onInitializeNodeInfo(info: AccessibilityNodeInfoCompat)
}
