/*
 * Init options that carry the application context and the callbacks delegate the initializer
 * installs.
 */
package us.zoom.unifywebview.spi

import android.content.Context
import us.zoom.android.initializaition.InitOptions
import us.zoom.unifywebview.UnifyWebViewCallbacks

class UnifyWebViewInitOptions(
    applicationContext: Context,
    val delegate: UnifyWebViewCallbacks,
) : InitOptions(applicationContext)
