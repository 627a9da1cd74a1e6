/*
 * Base options passed to each task's run, carrying the application context.
 */
package us.zoom.android.initializaition

import android.content.Context

open class InitOptions(val applicationContext: Context)
