package ca.qualalor.oncallhealthandroid.helpers

/**
 * Helper functions to check whether the current build is a
 * development or regression build (both always return false here).
 */

fun isDevelopmentBuild(): Boolean = false

/**
 * Both are constant false, so anything gated on them never runs.
 */
fun isRegressionBuild(): Boolean = false
