package us.zoom.xbinder.annotation

/**
 * Marks a service method whose remote call does not wait for the result.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class AsyncCall
