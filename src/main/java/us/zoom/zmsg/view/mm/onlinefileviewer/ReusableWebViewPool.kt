/*
 * Keeps the names of reusable web views in two ordered sets, in use and idle. acquireName hands
 * out an idle name, or a new time-based one, and moves it into the in-use set; releaseName moves
 * it back to idle. recycleIdleNames empties the idle set and asks ReuseUniteSafeWebViewManager to
 * discard each name. A separate current name can be set or rotated.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer

import us.zoom.core.helper.Logger2
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager

object ReusableWebViewPool {
    const val LOG_ENABLED: Boolean = true
    const val TAG: String = "OnlineFileViewer"

    private var currentUniteName: String = ""
    private val inUseNames = linkedSetOf<String>()
    private val idleNames = linkedSetOf<String>()


    fun logCreate(sessionId: String, hash: String) {
        if (LOG_ENABLED) {
            Logger2.e("ZmOnlineFileViewer", "IMThreadPage -> onCreate $sessionId, $hash")
        }
    }

    fun logDestroy(sessionId: String, hash: String) {
        if (LOG_ENABLED) {
            Logger2.e("ZmOnlineFileViewer", "IMThreadPage -> onDestroy $sessionId, $hash")
        }
    }

    fun setCurrentUniteName(uniteName: String) {
        currentUniteName = uniteName
    }

    fun recycleIdleNames() {
        // Each name is removed through the iterator before it is discarded, so the set is never
        // changed outside the iterator; when the loop ends, idleNames is empty.
        val iterator = idleNames.iterator()
        while (iterator.hasNext()) {
            val name = iterator.next()
            iterator.remove()
            recycleWebView(name)
        }
    }

    /**
     * The suffix is the nanosecond clock value, for example "OnlineFileViewer_123456789", so names
     * made in one run differ.
     */
    private fun generateName(): String =
        "${TAG}_${System.nanoTime()}"

    // Reuses a random idle name when one exists, otherwise creates a new one.
    fun acquireName(): String =
        if (idleNames.isEmpty()) {
            generateName().also {
                inUseNames.add(it)
            }
        } else {
            // The set is copied to a list because random picks by index.
            idleNames.toList().random().also {
                idleNames.remove(it)
                inUseNames.add(it)
            }
        }

    fun releaseName(name: String) {
        // Empty names are ignored, so they never reach the idle set or the discard call.
        if (name.isEmpty()) return

        inUseNames.remove(name)
        // A name that was never acquired is still added, and adding it twice keeps one entry.
        idleNames.add(name)
    }

    fun rotateCurrentUniteName(): String {
        // The old name is returned so the caller can handle it; it is "" if no name was ever set.
        val oldName = currentUniteName
        currentUniteName = generateName()
        return oldName
    }

    private fun recycleWebView(uniteName: String) {
        if (uniteName.isEmpty()) return
        ReuseUniteSafeWebViewManager.getInstance().discard(uniteName)
        if (LOG_ENABLED) {
            Logger2.e("ZmOnlineFileViewer", "recycleWebView $uniteName")
        }
    }
}
