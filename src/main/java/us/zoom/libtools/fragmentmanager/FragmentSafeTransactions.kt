package us.zoom.libtools.fragmentmanager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Executes a fragment transaction on the Activity's fragment manager safely.
 * This is a convenience wrapper around [runSafeTransaction] that uses the Activity's support fragment manager.
 *
 * @param block The lambda containing the transaction operations to execute.
 *
 * @see [runSafeTransactionOnFragment]
 */
fun FragmentActivity.runSafeTransactionOnActivity(
    block: SafeTransaction.() -> Unit
) {
    // Only the block is passed, so the default retryTimes of 1 applies.
    supportFragmentManager.runSafeTransaction(
        block = block
    )
}

/**
 * Executes a fragment transaction on a target fragment safely.
 * @see [runSafeTransactionOnActivity]
 * @see [FragmentTarget]
 *
 * @param block The lambda containing the transaction operations to execute.
 *
 * @param type Specifies which fragment manager to use for this transaction.
 *   - [FragmentTarget.ChildFragmentTarget]: Targets this fragment's childFragmentManager
 *   - [FragmentTarget.ParentFragmentTarget]: Targets this fragment's parentFragmentManager
 */
@Suppress("KotlinConstantConditions")
fun Fragment.runSafeTransactionOnFragment(
    type: FragmentTarget = FragmentTarget.ChildFragmentTarget,
    block: SafeTransaction.() -> Unit
) {
    // The default is the child manager; either getter throws IllegalStateException when this
    // fragment is not attached.
    val fragmentManager = when (type) {
        is FragmentTarget.ChildFragmentTarget -> childFragmentManager
        is FragmentTarget.ParentFragmentTarget -> parentFragmentManager
    }
    // Like the Activity variant, this uses the default retryTimes.
    fragmentManager.runSafeTransaction(
        block = block
    )
}
