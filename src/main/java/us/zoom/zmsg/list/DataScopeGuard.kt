/*
 * Parameterless marker annotation kept at runtime, so reflection can find it.
 */
package us.zoom.zmsg.list

@Retention(AnnotationRetention.RUNTIME)
annotation class DataScopeGuard()
