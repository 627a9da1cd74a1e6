package us.zoom.zapp.helper

import us.zoom.zapp.data.ZappAppInst

object ZappHelper2 {

    /**
     * In a meeting the zapp UI must be bound to the meeting's zapp service; this is false when
     * that service is not there. Outside a meeting nothing has to be started.
     */
    fun startConfService(zappAppInst: ZappAppInst): Boolean {
        if (!zappAppInst.isInConf) {
            return true
        }
        return zappAppInst.sdkService().bindZapp()
    }
}
