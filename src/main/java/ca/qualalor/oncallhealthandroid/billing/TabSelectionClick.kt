/*
 * Binds a fixed tab to the tab callback as a click handler that takes no arguments.
 */
package ca.qualalor.oncallhealthandroid.billing

private class TabSelectionClick(
    private val onTabClick: (BillingTab) -> Unit,
    private val tab: BillingTab
) : () -> Unit {
    override fun invoke() {
        onTabClick(tab)
    }
}
