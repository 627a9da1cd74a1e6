/*
 * Marks priority values; higher priorities are listed first by ClassRegistry.
 */
package us.zoom.android.spi.core

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class PriorityDef
