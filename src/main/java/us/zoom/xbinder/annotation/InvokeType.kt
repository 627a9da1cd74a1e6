/*
 * Source-only marker for properties and parameters, carrying four int constants that name local or
 * remote invocation preferences.
 */
package us.zoom.xbinder.annotation

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class InvokeType {
    companion object {
        const val LOCAL_FIRST = 0x01
        const val REMOTE_FIRST = 0x02
        const val LOCAL_ONLY = 0x03
        const val REMOTE_ONLY = 0x04
    }
}
