/*
 * Holds a blind transfer's shared response fields plus its nullable transfer target.
 */
package us.zoom.zphone.zpbx

data class CmmPbxBlindTransferResponseProtoBean(
    val mBaseBean: CmmPbxDirectCallResponseBaseProtoBean = CmmPbxDirectCallResponseBaseProtoBean(),
    val mTransferTarget: String?
)
