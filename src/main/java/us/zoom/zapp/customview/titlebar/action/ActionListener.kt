package us.zoom.zapp.customview.titlebar.action

/**
 * An interface that dispatches action to a listener who supports it.
 */
interface ActionListener {

    /**
     * To Handle the click of the action on a TitleBar.
     *
     * @param action the action that user clicked
     */
    fun onActionClick(action: TitleBarAction)
}
