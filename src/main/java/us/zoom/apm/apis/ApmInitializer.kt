/*
 * Bundles a context with the APM logger, toaster and reporter as init options, handing each back
 * unchanged through its getter.
 */
package us.zoom.apm.apis

import android.content.Context
import us.zoom.android.initializaition.InitOptions

class ApmInitializer(
    context: Context,
    private val logger: ApmLogger,
    private val toaster: ApmToaster,
    private val apmReporter: ApmReporter
) : InitOptions(context) {

    fun getApmReporter() = apmReporter

    fun getLogger() = logger

    fun getToaster() = toaster
}
