/*
 * A single process-wide entry point: init passes the Application to one shared DynamicThemeImpl,
 * getDynamicTheme returns that instance, and setLogger routes library logging through PrismLog.
 */
package us.zoom.prism.manager

import android.app.Application

import kotlin.jvm.JvmStatic

import us.zoom.prism.dynamictheme.DynamicTheme
import us.zoom.prism.dynamictheme.DynamicThemeImpl
import us.zoom.prism.log.PrismLog
import us.zoom.prism.log.PrismLogger

object PrismManager {
    /**
     * Created once with the object, so init only configures it.
     */
    private val dynamicTheme = DynamicThemeImpl()

    @JvmStatic
    fun init(application: Application) {
        dynamicTheme.init(application)
    }

    @JvmStatic
    fun setLogger(logger: PrismLogger) {
        PrismLog.setLogger(logger)
    }

    @JvmStatic
    fun getDynamicTheme(): DynamicTheme {
        return dynamicTheme
    }

    @JvmStatic
    fun reset() {
    }
}
