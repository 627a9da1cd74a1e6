package us.zoom.xbinder.annotation

/**
 * Marks a service method whose remote call returns nothing to the caller.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OnewayCall
