/*
 * Callback interface reporting an integer status, a set of jids and a message, with three status
 * constants.
 */
package us.zoom.module.data.model.zoomdocs

interface DocsStatusCallback {

    fun onStatusChanged(status:Int, jids:Array<out String>, msg: String)

    companion object {
        const val STATUS_IDLE = 0
        const val STATUS_SUCCESS = 1
        const val STATUS_FAILED = 2
    }
}
