package us.zoom.uinova.compose

/**
 * No-op click handler for the default titleBar.
 */
internal object ComposableSingletons_CommonElementsKt_5_1_1 : Function0< Unit > {
    override fun invoke() {
    }
}
