/*
 * Adapts the PageWindowManager interface to the IMPageStack singleton: it forwards page records
 * per group name and turns window strategies into ThreadDestroyStrategy values. All state lives in
 * IMPageStack, so every instance of this class shares it. Registering and unregistering by name
 * catch and log any exception instead of letting it spread, while record, erase and clear pass
 * straight through.
 */
package com.belrozo.videobox.provider

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.provider.stack.IMPageStack
import com.belrozo.videobox.provider.stack.ThreadDestroyStrategy
import us.zoom.bridge.core.interfaces.service.PageWindowManager
import us.zoom.core.helper.Logger2

class IMWindowManagerImpl : PageWindowManager {
    override fun erase(name: String, element: FragmentActivity) {
        IMPageStack.unrecordElement(name, element)
    }

    override fun register(name: String, record: FragmentActivity) {
        try {
            IMPageStack.registerRecordGroup(name, record)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[register]")
        }
    }

    override fun unregister(record: FragmentActivity) {
        // nothing to do
    }

    override fun unregister(name: String) {
        try {
            IMPageStack.unregisterRecordGroup(name)
        } catch (e: Exception) {
            Logger2.error(TAG, e, "[register]")
        }
    }

    override fun record(name: String, element: FragmentActivity) {
        IMPageStack.recordElement(name, element)
    }

    override fun clear() {
        IMPageStack.clearAllRecords()
    }

    /**
     * Flags are checked in order, so glabollyOnly wins over the others: glabollyOnly=true gives
     * SingleInstance whatever the other two flags are. Otherwise the pair (singleClassInstance,
     * adjacentSingleClassInstance) decides: false/true gives SingleTop, true/false gives
     * UniqueInstance, true/true gives UniqueInstanceAndViolentClearMiddleInstances, and
     * false/false falls through to Duplicates.
     */
    override fun updateWindowCacheStratety(strategy: PageWindowManager.WindowStrategy) {
        if (strategy.glabollyOnly) {
            IMPageStack.setStrategy(ThreadDestroyStrategy.SingleInstance)
        } else if (!strategy.singleClassInstance && strategy.adjacentSingleClassInstance) {
            IMPageStack.setStrategy(ThreadDestroyStrategy.SingleTop)
        } else if (strategy.singleClassInstance && !strategy.adjacentSingleClassInstance) {
            IMPageStack.setStrategy(ThreadDestroyStrategy.UniqueInstance)
        } else if (strategy.singleClassInstance && strategy.adjacentSingleClassInstance) {
            IMPageStack.setStrategy(ThreadDestroyStrategy.UniqueInstanceAndViolentClearMiddleInstances)
        } else {
            IMPageStack.setStrategy(ThreadDestroyStrategy.Duplicates)
        }
    }

    override fun revertStrategy() {
        IMPageStack.resetStrategy()
    }

    companion object {
        private const val TAG = "IMWindowManagerImpl"
    }
}
