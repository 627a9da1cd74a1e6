/*
 * Implements WebWhiteboardCallback as one entry point that passes each of its four events, with
 * the same arguments, to every observer registered on the given dispatcher. It does no filtering
 * or transformation of its own.
 */
package us.zoom.component.features.webwhiteboard.business

import us.zoom.component.features.webwhiteboard.api.WebWhiteboardCallback

class ZmWebWbInterface(
    private val dispatcher: WebWbSinkDispatcher,
) : WebWhiteboardCallback {

    /**
     * Inside the lambda, this is the observer being visited, not this class, so the call goes out
     * to the observers instead of calling itself again.
     */
    override fun onWebWBStateChanged(state: Int, id: String?, userId: Long) {
        dispatcher.dispatchToObservers {
            this.onWebWBStateChanged(state, id, userId)
        }
    }

    override fun onTrySharePTWhiteboard() {
        dispatcher.dispatchToObservers {
            this.onTrySharePTWhiteboard()
        }
    }

    override fun onExportFile(fileName: String?, data: ByteArray?) {
        dispatcher.dispatchToObservers {
            this.onExportFile(fileName, data)
        }
    }

    override fun showCloudWhiteboardUI(show: Boolean) {
        dispatcher.dispatchToObservers {
            this.showCloudWhiteboardUI(show)
        }
    }

    companion object {
        private const val TAG = "ZmWebWbInterface"
    }

}
