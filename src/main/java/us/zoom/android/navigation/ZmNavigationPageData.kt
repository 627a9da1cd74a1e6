/*
 * Page record identified by a string resource name. Equality and hashCode use only that name, so
 * two records with the same resource are equal whatever their creation times. getEmpty always
 * returns one shared instance named NONE. The creation timestamp is taken from the elapsed
 * realtime clock when the record is constructed.
 */
package us.zoom.android.navigation

import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

class ZmNavigationPageData(
    @StringRes
    override val name: Int
) : NavigationEntry {

    companion object {
        private val EMPTY = ZmNavigationPageData(NONE)
        fun getEmpty(): ZmNavigationPageData {
            return EMPTY
        }
    }

    private var fragment: Fragment? = null

    override fun getFragment(): Fragment? {
        return fragment
    }

    private val createdNanos = SystemClock.elapsedRealtimeNanos()
    fun getCreatedNanos() = createdNanos

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so subclass instances are never equal to this one.
        if (ZmNavigationPageData::class.java != other?.javaClass) return false
        other as ZmNavigationPageData
        return name == other.name
    }

    /**
     * The resource id itself serves as the hash, consistent with equals.
     */
    override fun hashCode(): Int {
        return name
    }

    override fun toString(): String {
        return "ZmNavigationPageData(${appContext.getString(name)})"
    }
}
