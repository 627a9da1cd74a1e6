package us.zoom.libtools.fragmentmanager

import androidx.fragment.app.FragmentManager

/**
 * Executes a fragment transaction safely using a strategy-based approach.
 *
 * @param block The lambda containing the transaction operations to execute.
 *
 * @see [androidx.fragment.app.FragmentManager.beginTransaction]
 * @see [us.zoom.libtools.fragmentmanager.runSafeTransactionOnActivity]
 * @see [us.zoom.libtools.fragmentmanager.runSafeTransactionOnFragment]
 */
fun FragmentManager.runSafeTransaction(
    retryTimes: Int = 1,
    block: SafeTransaction.() -> Unit
) {
    // retryTimes defaults to 1, and the block runs only when SafeTransactionImpl executes it, not
    // here.
    SafeTransactionImpl(this, retryTimes, block).execute()
}
