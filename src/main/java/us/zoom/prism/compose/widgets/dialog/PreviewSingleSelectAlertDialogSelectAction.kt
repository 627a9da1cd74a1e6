package us.zoom.prism.compose.widgets.dialog

/**
 * This object holds no state, so one shared instance serves every preview.
 */
internal object PreviewSingleSelectAlertDialogSelectAction : (Int) -> Unit {
    // The preview ignores the selected index.
    override fun invoke(index: Int) {
    }
}
