package com.qualalor.oncallformkit.compose.signature

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.drawToBitmap

/**
 * Hosts a Composable in a ComposeView and returns a function that draws it to a bitmap
 */
@Composable
fun captureBitmap(
    content: @Composable () -> Unit
): () -> Bitmap {
    val context = LocalContext.current
    // Remembered so recomposition keeps the same view the returned lambda draws.
    val view = remember { ComposeView(context) }

    AndroidView(
        factory = { view.apply { setContent { content() } } }
    )

    // Invoke only after the view is laid out. drawToBitmap throws before layout.
    return {
        captureView(view)
    }
}

private fun captureView(view: ComposeView): Bitmap = view.drawToBitmap()
