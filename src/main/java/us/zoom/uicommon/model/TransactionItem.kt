/*
 * Carries fragment transaction options, with reordering and asynchronous on and state loss and
 * replace off by default.
 */
package us.zoom.uicommon.model

data class TransactionItem(
    val allowStateLoss: Boolean = false,
    val enableAsynchronous: Boolean = true,
    val addToBackStack: String? = null,
    val reorderingAllowed: Boolean = true,
    val isPrimaryNavigationFragment: Boolean = false,
    val isReplaceOp: Boolean = false,
    val customAnimations: Array<Int?>? = null
)
