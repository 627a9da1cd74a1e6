/*
 * Declares a service that tracks FragmentActivity windows by name, with a cache strategy that can
 * be swapped and reverted.
 */
package us.zoom.bridge.core.interfaces.service

import androidx.fragment.app.FragmentActivity
import us.zoom.bridge.template.ServiceTemplate

/**
 * 界面窗口堆
 *
 */
interface PageWindowManager : ServiceTemplate {
    fun record(name: String, element: FragmentActivity)

    fun register(name: String, record: FragmentActivity)

    fun unregister(name: String)

    fun unregister(record: FragmentActivity)

    fun erase(name: String, element: FragmentActivity)

    fun updateWindowCacheStratety(strategy: WindowStrategy)

    fun revertStrategy()

    /**
     * The defaults allow several instances of one class and keep at most 5 pages.
     */
    data class WindowStrategy(
        val singleClassInstance: Boolean = false,
        val maxPageNum: Int = 5,
        val adjacentSingleClassInstance: Boolean = false,
        val glabollyOnly: Boolean = false
    )

    /**
     * The constructor does not add markRecord to records, which starts empty.
     */
    class WindowEntry(
        val name: String,
        val markRecord: MarkRecord
    ) {
        val records = mutableListOf<MarkRecord>()
    }

    class MarkRecord(
        val name: String,
        val activity: FragmentActivity
    )

    fun clear()
}
