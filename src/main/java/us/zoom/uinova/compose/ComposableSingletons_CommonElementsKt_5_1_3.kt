/*
 * Empty click handler for the third TitleBar, the one with showRight false.
 */
package us.zoom.uinova.compose

internal object ComposableSingletons_CommonElementsKt_5_1_3 : Function0< Unit > {
    override fun invoke() {
    }
}
