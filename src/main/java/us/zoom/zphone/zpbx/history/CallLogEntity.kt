/*
 * Mutable holder of one call-log party's identity and number fields; every field can be reassigned
 * after construction.
 */
package us.zoom.zphone.zpbx.history

class CallLogEntity(
    var aid: String?,
    var eid: String?,
    var jid: String?,
    var name: String?,
    var location: String?,
    var extNumber: String?,
    var extLevel: Int,
    var number: String?,
    var numberType: Int,
    var phoneNumber: String?,
    var isAnonymous: Boolean,
    var partnerAccountId: String?,
    var accountCode: String?,
) {

    /**
     * Computed on each read, so it follows later changes to extLevel; only the value 2 yields
     * true.
     */
    val isExtLevelTwo: Boolean
        get() = extLevel == 2
}
