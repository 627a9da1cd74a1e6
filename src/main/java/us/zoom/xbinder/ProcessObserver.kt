/*
 * Callback receiving a process name, with a do-nothing default implementation.
 */
package us.zoom.xbinder

interface ProcessObserver {

    fun onProcess(process: String)

    object NoOpProcessObserver : ProcessObserver {
        override fun onProcess(process: String) {
            // NO-OP
        }
    }
}
