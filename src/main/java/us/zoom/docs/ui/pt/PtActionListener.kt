package us.zoom.docs.ui.pt

//Notifies the logic of actions from ZoomDocsPtMainTabUI
fun interface PtActionListener {
    /**
     * Invoked from the AIC button's click listener in ZoomDocsPtMainTabUI.
     */
    fun onAicButtonClick()
}
