/*
 * Keeps the current theme name and, whenever it changes, recreates the activities held by an
 * ActivityLifecycleTracker registered on the application. init must run before loadTheme or
 * clearTheme, and a null theme means unset.
 */
package us.zoom.prism.dynamictheme

import android.app.Application

import us.zoom.prism.log.PrismLog

internal class DynamicThemeImpl : DynamicTheme {

    companion object {
        private const val TAG = "ZMPrismDynamicThemeImpl"
    }

    private var initialized: Boolean = false

    private var lifecycleCallbacks: ActivityLifecycleTracker? = null
    private var theme: String? = null

    fun init(application: Application) {
        PrismLog.info(TAG, "[init] init dynamic theme, current initialized state: $initialized")
        // Repeated calls are ignored, so the tracker is registered only once.
        if (initialized) return
        lifecycleCallbacks = ActivityLifecycleTracker().also {
            application.registerActivityLifecycleCallbacks(it)
        }
        initialized = true
    }

    /**
     * Recreates all of the activities that have been started
     * to allow the new theme to be applied.
     */
    private fun recreateActivities() {
        lifecycleCallbacks?.activities?.forEach {
            it.recreate()
        }
    }

    override fun loadTheme(theme: String?) {
        if (!initialized) {
            throw IllegalArgumentException(
                "Please initialize first."
            )
        }

        PrismLog.info(TAG, "[loadTheme] old theme: ${this.theme}, new theme: $theme")
        // Loading the current theme again returns early, which avoids recreating activities for
        // nothing.
        if (this.theme == theme) return

        this.theme = theme
        recreateActivities()
    }

    override fun getTheme(): String? {
        return theme
    }

    override fun isThemeUnset(): Boolean {
        return getTheme() == null
    }

    override fun clearTheme() {
        // Goes through loadTheme, so it also requires init and recreates activities only if a
        // theme was set.
        loadTheme(null)
    }
}
