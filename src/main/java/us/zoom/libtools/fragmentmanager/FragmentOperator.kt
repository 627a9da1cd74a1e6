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
}
