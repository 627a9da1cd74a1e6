package us.zoom.libtools.fragmentmanager

import android.os.Bundle
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Interface for safely performing fragment transactions.
 */
@Suppress("LongParameterList")
interface SafeTransaction {
    /**
     * Sets the transaction strategy for this transaction.
     *
     * @param strategy The transaction strategy to use
     * @see TransactionStrategy
     */
    fun setTransactionStrategy(strategy: TransactionStrategy)

    /**
     * Add a fragment with a container view ID
     */
    fun addToContainer(@IdRes viewId: Int, fragment: Fragment)

    /**
     * The tag lets the fragment be found again by tag after the transaction.
     */
    fun addToContainerWithTag(@IdRes viewId: Int, fragment: Fragment, tag: String)

    /**
     * The fragment is given by class plus arguments, so the caller never holds the instance.
     */
    fun addToContainerByClass(
        @IdRes viewId: Int,
        fragmentClass: Class<out Fragment>,
        fragmentArguments: Bundle,
        tag: String
    )

    /**
     * Add a fragment without tag
     */
    fun addFragment(fragment: Fragment)

    /**
     * Set the maximum lifecycle state for a fragment
     */
    fun setMaxLifecycle(fragment: Fragment, state: Lifecycle.State)

    fun addWithTag(fragment: Fragment, tag: String)

    /**
     * backStackName names the back stack entry so it can later be popped by that name.
     */
    fun addToBackStack(backStackName: String?)

    fun setAllowOptimization(allowOptimization: Boolean)

    fun replaceInContainer(@IdRes viewId: Int, fragment: Fragment)

    /**
     * Same as replaceInContainer, but the new fragment also gets a tag.
     */
    fun replaceInContainerWithTag(@IdRes viewId: Int, fragment: Fragment, tag: String)

    /**
     * Hide a fragment that was previously added
     */
    fun hide(fragment: Fragment)

    /**
     * Allow fragment transaction to be performed with loss of state.
     */
    fun setAllowStateLoss(allowStateLoss: Boolean)

    /**
     * Commit synchronously (commitNow) instead of scheduling the commit.
     */
    fun setCommitNow(commitNow: Boolean)

    fun setPrimaryNavigationFragment(fragment: Fragment?)

    /**
     * Show a fragment that was previously hidden
     */
    fun show(fragment: Fragment)

    fun setTransition(transition: Int)

    /**
     * Fades the fragments in and out (FragmentTransaction.TRANSIT_FRAGMENT_FADE), or no transition.
     */
    fun setAnimated(animated: Boolean)

    /**
     * enter and exit apply when this transaction runs, popEnter and popExit when it is popped from
     * the back stack.
     */
    fun setCustomAnimations(
        @AnimatorRes enter: Int,
        @AnimatorRes exit: Int,
        @AnimatorRes popEnter: Int,
        @AnimatorRes popExit: Int
    )

    /**
     * Takes a plain flag; the strategy choice is made separately through setTransactionStrategy.
     */
    fun setReorderingAllowed(reorderingAllowed: Boolean)

    /**
     * Detach a fragment from the UI.
     */
    fun detach(fragment: Fragment)

    /**
     * Attach a fragment that was previously detached.
     */
    fun attach(fragment: Fragment)

    fun remove(fragment: Fragment)
}
