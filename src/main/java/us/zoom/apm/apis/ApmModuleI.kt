package us.zoom.apm.apis

import android.content.Context
import us.zoom.android.initializaition.InitOptions

/**
 * The Apm initialized options.
 *
 * Provide information for initializing Apm
 *
 */
class ApmModuleI
/**
 * Creates an instance with the given Context
 *
 * @param context the application context
 */
    (context: Context) : InitOptions(context)
