/*
 * Single callback that receives an updated billable state.
 */
package us.zoom.zphone.zpbx.ui.billing.listener

import us.zoom.zphone.zpbx.ui.billing.BillableState

interface BillableStateListener {
    fun onBillableStateUpdated(state: BillableState)
}
