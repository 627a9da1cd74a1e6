/*
 * Provides a callback that takes a GmpStatement, has an empty body and ignores the statement.
 */
package ca.qualalor.oncallhealthandroid.billing

import ca.qualalor.oncallhealthandroid.models.GmpStatement

private object GmpStatementNoOp : (GmpStatement) -> Unit {
    override fun invoke(statement: GmpStatement) {
    }
}
