/*
 * Empty click handler for the fourth TitleBar, which omits iconLeft.
 */
package us.zoom.uinova.compose

internal object ComposableSingletons_CommonElementsKt_5_1_4 : Function0< Unit > {
    override fun invoke() {
    }
}
