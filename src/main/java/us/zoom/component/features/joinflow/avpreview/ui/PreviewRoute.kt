/*
 * Navigation targets a preview can ask for: a numbered request code, or the VE page.
 */
package us.zoom.component.features.joinflow.avpreview.ui

sealed class PreviewRoute {

    class RequestCodeRoute(val requestCode: Int) : PreviewRoute()

    data object LaunchVEPage : PreviewRoute()
}
