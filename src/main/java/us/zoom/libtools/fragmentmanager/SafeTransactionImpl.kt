/*
 * Each instance carries its own retry budget, strategy and commit flags. execute begins a fresh
 * transaction and runs the caller's block with this object as receiver, so the block's calls both
 * record operations and set the flags; the result then goes to commit. The block runs only once
 * the manager is free, and a retry re-enters execute from the beginning. commit drops the
 * transaction silently when the manager is destroyed, or when state is saved and state loss is not
 * allowed.
 */
package us.zoom.libtools.fragmentmanager

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle

/**
 * Records the block's operations on one FragmentTransaction and commits it by the chosen strategy:
 * [TransactionStrategy.CommitStrategy] commits at once, [TransactionStrategy.DeferredStrategy]
 * posts the commit to the main thread. While the manager is running its pending actions the whole
 * transaction is tried again later, at most retryTimes times.
 */
internal class SafeTransactionImpl(
    private val fragmentManager: FragmentManager,
    private var retryTimes: Int,
    private val block: SafeTransaction.() -> Unit
) : SafeTransaction {
    /**
     * Assigned in execute just before the block runs. Any operation method called outside the
     * block, before that point, throws UninitializedPropertyAccessException.
     */
    private lateinit var transaction: FragmentTransaction
    /**
     * Read only after the block, so a setTransactionStrategy call inside the block takes effect
     * for this run.
     */
    private var strategy: TransactionStrategy = TransactionStrategy.CommitStrategy
    /**
     * This flag and commitNow are read in commit, which may run later when the strategy is
     * deferred.
     */
    private var allowStateLoss = false
    private var commitNow = false

    fun execute() {
        // A destroyed manager ends the attempt without scheduling any retry.
        if (fragmentManager.isDestroyed) return
        if (isExecutingActions(fragmentManager)) {
            // Uses a post-decrement. Starting from 2, the attempts post with 2 and then 1, and the
            // third finds 0 and gives up, so there are at most 3 attempts. Zero or negative
            // budgets never retry.
            if (retryTimes-- > 0) mainHandler.post { execute() }
            return
        }
        // The transaction is begun only after the checks pass, so a retried attempt leaves no
        // unused transaction behind.
        transaction = fragmentManager.beginTransaction()
        block()
        when (strategy) {
            TransactionStrategy.CommitStrategy -> commit()
            // The deferred commit re-checks the destroyed and saved-state conditions when it runs,
            // not when it is posted.
            TransactionStrategy.DeferredStrategy -> mainHandler.post { commit() }
        }
    }

    private fun commit() {
        if (fragmentManager.isDestroyed) return
        // With state loss allowed, the commit happens even after state is saved. Otherwise a saved
        // state makes the commit a silent no-op, and the recorded operations are lost.
        if (allowStateLoss) {
            if (commitNow) transaction.commitNowAllowingStateLoss() else transaction.commitAllowingStateLoss()
        } else if (!fragmentManager.isStateSaved) {
            // commitNow runs synchronously. FragmentTransaction rejects it with
            // IllegalStateException when addToBackStack was called in the block.
            if (commitNow) transaction.commitNow() else transaction.commit()
        }
    }

    override fun setTransactionStrategy(strategy: TransactionStrategy) {
        this.strategy = strategy
    }

    override fun addToContainer(viewId: Int, fragment: Fragment) {
        transaction.add(viewId, fragment)
    }

    override fun addToContainerWithTag(viewId: Int, fragment: Fragment, tag: String) {
        transaction.add(viewId, fragment, tag)
    }

    override fun addToContainerByClass(viewId: Int, fragmentClass: Class<out Fragment>, fragmentArguments: Bundle, tag: String) {
        transaction.add(viewId, fragmentClass, fragmentArguments, tag)
    }

    override fun addFragment(fragment: Fragment) {
        // Adds the fragment with no container and no tag, so it has no view slot.
        transaction.add(fragment, null)
    }

    override fun setMaxLifecycle(fragment: Fragment, state: Lifecycle.State) {
        transaction.setMaxLifecycle(fragment, state)
    }

    override fun addWithTag(fragment: Fragment, tag: String) {
        transaction.add(fragment, tag)
    }

    override fun addToBackStack(backStackName: String?) {
        transaction.addToBackStack(backStackName)
    }

    /**
     * Sets the same reordering flag as setReorderingAllowed, so whichever of the two is called
     * last wins.
     */
    override fun setAllowOptimization(allowOptimization: Boolean) {
        transaction.setReorderingAllowed(allowOptimization)
    }

    override fun replaceInContainer(viewId: Int, fragment: Fragment) {
        transaction.replace(viewId, fragment)
    }

    override fun replaceInContainerWithTag(viewId: Int, fragment: Fragment, tag: String) {
        transaction.replace(viewId, fragment, tag)
    }

    override fun hide(fragment: Fragment) {
        transaction.hide(fragment)
    }

    override fun setAllowStateLoss(allowStateLoss: Boolean) {
        this.allowStateLoss = allowStateLoss
    }

    override fun setCommitNow(commitNow: Boolean) {
        this.commitNow = commitNow
    }

    override fun setPrimaryNavigationFragment(fragment: Fragment?) {
        transaction.setPrimaryNavigationFragment(fragment)
    }

    override fun show(fragment: Fragment) {
        transaction.show(fragment)
    }

    override fun setTransition(transition: Int) {
        transaction.setTransition(transition)
    }

    override fun setAnimated(animated: Boolean) {
        // Maps the flag to a fade or to no transition. It overwrites any earlier setTransition
        // call, and a later one overwrites it.
        transaction.setTransition(if (animated) FragmentTransaction.TRANSIT_FRAGMENT_FADE else FragmentTransaction.TRANSIT_NONE)
    }

    override fun setCustomAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit)
    }

    override fun setReorderingAllowed(reorderingAllowed: Boolean) {
        transaction.setReorderingAllowed(reorderingAllowed)
    }

    override fun detach(fragment: Fragment) {
        transaction.detach(fragment)
    }

    override fun attach(fragment: Fragment) {
        transaction.attach(fragment)
    }

    override fun remove(fragment: Fragment) {
        transaction.remove(fragment)
    }

    private companion object {
        /**
         * One main-thread handler is shared by all instances. Retries and deferred commits run on
         * the main thread in the order they were posted.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
