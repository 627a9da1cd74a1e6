/*
 * Callbacks fired when a video's web content enters or leaves fullscreen.
 */
package com.qualalor.oncallformkit.components

import android.view.View

interface VideoComponentDelegate {
    fun didTapFullScreenButton(view: View)
    fun didTapMinimizeScreenButton(view: View)
}
