/*
 * Holds a list of PersonalFolderInfo protobufs and hands that list to the receiver's
 * Notify_UpdateFolder when the function is invoked.
 */
package us.zoom.zmsg.dataflow.nativecall.forwarder

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.zmsg.dataflow.nativecall.receiver.MessengerReceiver

class UpdateFolderCall(
    private val foldersList: List<IMProtos.PersonalFolderInfo>
) : (MessengerReceiver) -> Unit {
    override fun invoke(it: MessengerReceiver) {
        it.Notify_UpdateFolder(foldersList)
    }
}
