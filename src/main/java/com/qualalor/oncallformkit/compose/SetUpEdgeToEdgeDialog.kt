package com.qualalor.oncallformkit.compose

import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * On Android 15+ (API 35), sets up the enclosing dialog window to draw edge to edge:
 * it draws the system bar backgrounds, fills the width, wraps its height and
 * fits no insets.
 */
@Composable
fun SetUpEdgeToEdgeDialog() {
    // Below API 35 the dialog window keeps its default flags, size and inset fitting.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return

    // Only a composable placed directly inside Dialog content has a parent that implements
    // DialogWindowProvider. Anywhere else, these casts throw ClassCastException.
    val dialogWindow = (LocalView.current.parent as View).let {
        (it as DialogWindowProvider).window
    }

    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    dialogWindow.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT
    )
    // Zero types and zero sides mean no system bar or cutout inset is applied to the window, so
    // the dialog content must pad for insets itself.
    dialogWindow.attributes.fitInsetsTypes = 0
    dialogWindow.attributes.fitInsetsSides = 0
}
