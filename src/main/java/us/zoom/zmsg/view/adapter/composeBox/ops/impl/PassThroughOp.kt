/*
 * An OpHandler for options that need no gating, so whatever type the caller requests counts as
 * allowed.
 */
package us.zoom.zmsg.view.adapter.composeBox.ops.impl

import us.zoom.zmsg.view.adapter.composeBox.ops.OpHandler
import us.zoom.zmsg.view.adapter.composeBox.ops.OpParam

/**
 * 不做任何处理，直接返回入参的操作类型
 */
class PassThroughOp : OpHandler {
    override fun resolveOptType(param: OpParam): Int {
        return param.optType
    }
}
