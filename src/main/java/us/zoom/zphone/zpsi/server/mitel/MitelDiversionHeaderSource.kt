/*
 * A listener that supplies a diversion header protobuf on request, or null when it has none.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpsi.server.BaseListener

interface MitelDiversionHeaderSource : BaseListener {
    fun getDiversionHeader(): PhoneProtos.MitelDiversionHeaderProto?
}
