/*
 * Builds one overlay LayoutParams that is wrap-content sized, translucent, never takes focus and
 * may extend past the screen limits. API 26 and later uses TYPE_APPLICATION_OVERLAY, and older
 * releases use the deprecated TYPE_PHONE.
 */
package com.galsalin.pip.utils

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager

/**
 * The window manager and the overlay window parameters a floating window is added with.
 */
class WindowManagerHolder(context: Context) {
    val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    @Suppress("DEPRECATION")
    val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        PixelFormat.TRANSLUCENT
    ).apply {
        // Top-start gravity makes x and y offsets from the top-start corner, which the drag helper
        // writes directly.
        gravity = Gravity.TOP or Gravity.START
    }
}
