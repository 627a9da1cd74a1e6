package us.zoom.zapp.customview.titlebar.components.endunit

/**
 * Operation icon visibility state.
 */
data class OperationIconVisibilityState(
    var isAicIconVisible: Boolean,
    var isSendIconVisible: Boolean,
    var isMoreIconVisible: Boolean
)
