package us.zoom.libtools.fragmentmanager

import androidx.fragment.app.FragmentManager

/**
 * Runs a [SafeTransaction] on the given fragment manager; usable from Java with a lambda.
 */
class FragmentOperator(private val fragmentManager: FragmentManager) {

    fun interface Transaction {
        fun run(transaction: SafeTransaction)
    }

    fun execute(block: Transaction) {
        fragmentManager.runSafeTransaction { block.run(this) }
    }

    /** The same as [execute], under the names other callers use. */
    fun commit(block: Transaction) = execute(block)

    fun runTransaction(block: Transaction) = execute(block)

    fun submit(block: Transaction) = execute(block)

    fun executeTransaction(block: Transaction) = execute(block)

    fun perform(block: Transaction) = execute(block)
}
