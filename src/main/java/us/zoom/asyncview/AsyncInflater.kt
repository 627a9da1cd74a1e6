package us.zoom.asyncview

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates layouts on a background thread and hands each view to its callback on the main thread.
 * A layout that cannot inflate off the main thread is inflated on the main thread instead.
 */
class AsyncInflater(context: Context) {
    var inflater: LayoutInflater = LayoutInflater.from(context)
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    fun updateContext(context: Context?) {
        if (context != null) inflater = inflater.cloneInContext(context)
    }

    fun inflate(resId: Int, parent: ViewGroup?, callback: (View, Int, ViewGroup?) -> Unit) {
        val layoutInflater = inflater
        workHandler.post {
            val view = try {
                currentLayoutId.set(resId)
                layoutInflater.inflate(resId, parent, false)
            } catch (e: RuntimeException) {
                null
            } finally {
                currentLayoutId.remove()
            }
            mainHandler.post {
                callback(view ?: layoutInflater.inflate(resId, parent, false), resId, parent)
            }
        }
    }

    companion object {
        private val currentLayoutId = ThreadLocal<Int>()

        private val workHandler: Handler by lazy {
            val thread = HandlerThread("AsyncInflater")
            thread.start()
            Handler(thread.looper)
        }

        /**
         * The layout id being inflated on the calling thread, if any.
         */
        fun currentLayoutIdLocal(): ThreadLocal<Int> = currentLayoutId
    }
}
