/*
 * A private object that can fill any required no-argument callback slot; its invoke body is empty.
 */
package us.zoom.component.features.plist.ui

private object PListSearchBarNoOp : () -> Unit {
    override fun invoke() {}
}
