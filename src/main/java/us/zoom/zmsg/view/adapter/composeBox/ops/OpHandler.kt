package us.zoom.zmsg.view.adapter.composeBox.ops

/**
 * Decides whether one compose-box option may be used: returns the option type when allowed, 0 when not.
 */
interface OpHandler {
    fun resolveOptType(param: OpParam): Int
}
