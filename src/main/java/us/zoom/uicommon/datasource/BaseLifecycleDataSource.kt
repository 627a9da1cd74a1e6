package us.zoom.uicommon.datasource

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Base of a data source that serves one screen (an activity or a fragment). The owner is held
 * weakly, so a finished screen is not kept alive; getOwner and context are then null.
 */
abstract class BaseLifecycleDataSource<T : LifecycleOwner>(owner: T) {
    private var ownerRef = WeakReference(owner)

    fun getOwner(): T? = ownerRef.get()

    /** Rebinds the data source to a new screen (e.g. a recreated activity). */
    fun bindOwner(owner: T) {
        ownerRef = WeakReference(owner)
    }

    val context: Context?
        get() = when (val owner = getOwner()) {
            is Context -> owner
            is Fragment -> owner.context
            else -> null
        }
}
