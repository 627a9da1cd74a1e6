/*
 * Forwards each Monitor call to Bugsnag, with start configuring it from the given API key; the
 * other calls expect start to have run.
 */
package ca.qualalor.oncallhealthandroid.monitoring

import android.content.Context

import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration

class MonitorImpl: Monitor {
    override fun start(context: Context, key: String) {
        Bugsnag.start(context, Configuration(key))
    }

    override fun setUser(id: String) {
        // Only the id is set; email and name are passed as null.
        Bugsnag.setUser(id, null, null)
    }

    override fun leaveBreadcrumb(message: String) {
        Bugsnag.leaveBreadcrumb(message)
    }

    override fun notify(exception: Exception, metadata: List<Metadata>) {
        // Metadata is added in the callback, and returning true lets the report be sent.
        Bugsnag.notify(exception) {
            metadata.forEach { m -> it.addMetadata(m.section, m.key, m.value) }
            true
        }
    }
}
