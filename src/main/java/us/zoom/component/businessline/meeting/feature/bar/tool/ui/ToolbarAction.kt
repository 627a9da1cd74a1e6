package us.zoom.component.businessline.meeting.feature.bar.tool.ui

/**
 * Sealed, so a when over these four subclasses needs no else branch.
 */
sealed class ToolbarAction {
    /**
     * A class, not an object, so each instance equals only itself.
     */
    class Idle : ToolbarAction()
    class Launch(val requestCode: Int) : ToolbarAction()
    class Result2(val requestCode: Int) : ToolbarAction()
    class Dismiss : ToolbarAction()
}
