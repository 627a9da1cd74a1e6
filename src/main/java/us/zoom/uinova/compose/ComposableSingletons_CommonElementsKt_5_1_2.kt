/*
 * Empty click handler passed as onLeftClick to the second TitleBar.
 */
package us.zoom.uinova.compose

internal object ComposableSingletons_CommonElementsKt_5_1_2 : Function0< Unit > {
    override fun invoke() {
    }
}
