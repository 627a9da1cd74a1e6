/*
 * Holds a callback that takes a DataRestrictionRequest and does nothing, serving as a default.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest

/* Default no-op callback used by DataRestrictionsScreen */
private object DataRestrictionsScreenRequestNoOp : (DataRestrictionRequest) -> Unit {
    override fun invoke(dataRestrictionRequest: DataRestrictionRequest) {
    }
}
