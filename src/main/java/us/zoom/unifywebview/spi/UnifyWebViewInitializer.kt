/*
 * Init task that initializes UnifyWebViewManager with the application context from the options,
 * then sets their delegate on it.
 */
package us.zoom.unifywebview.spi

import us.zoom.android.initializaition.InitTask
import us.zoom.unifywebview.UnifyWebViewManager

class UnifyWebViewInitializer : InitTask<UnifyWebViewInitOptions> {

    override fun run(initOptions: UnifyWebViewInitOptions) {
        UnifyWebViewManager.apply {
            initialize(initOptions.applicationContext)
            setDelegate(initOptions.delegate)
        }
    }
}
