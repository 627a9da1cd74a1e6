/*
 * Error-reporting contract; notify attaches no metadata when callers pass none.
 */
package ca.qualalor.oncallhealthandroid.monitoring

import android.content.Context

interface Monitor {
    fun start(context: Context, key: String)
    fun setUser(id: String)
    fun leaveBreadcrumb(message: String)
    fun notify(exception: Exception, metadata: List<Metadata> = listOf())
}
