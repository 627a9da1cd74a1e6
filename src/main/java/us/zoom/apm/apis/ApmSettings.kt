package us.zoom.apm.apis

import android.content.Context
import us.zoom.android.initializaition.InitOptions

/**
 * The Apm settings.
 *
 * @property slowThreshold trace threshold, default 100
 * @property idleThreshold main looper idle threshold for deciding slow, default is 100
 * @property recordMaxDuration record timeline max interval
 * @property timeLineDuration record timeline
 * @property reportPath report path
 *
 */
class ApmSettings(
    context: Context,
    @JvmField var slowThreshold: Long = 100L,
    @JvmField var idleThreshold: Long = 100L,
    @JvmField var recordMaxDuration: Int = 300,
    @JvmField var timeLineDuration: Int = 35000,
    @JvmField var reportPath: String = "elapse/"
) : InitOptions(context)
