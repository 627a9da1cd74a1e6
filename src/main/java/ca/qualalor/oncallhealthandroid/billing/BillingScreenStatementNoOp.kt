/*
 * Supplies a do-nothing callback that accepts a GmpStatement and ignores it.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.GmpStatement

private object BillingScreenStatementNoOp : (GmpStatement) -> Unit {

    override fun invoke(statement: GmpStatement) {}
}
