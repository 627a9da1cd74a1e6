/*
 * Holds a completed warm transfer's shared response fields and its nullable transfer target.
 */
package us.zoom.zphone.zpbx

data class CmmPbxCompleteWarmTransferResponseProtoBean(
    val mBaseBean: CmmPbxDirectCallResponseBaseProtoBean = CmmPbxDirectCallResponseBaseProtoBean(),
    val mTransferTarget: String?
)
