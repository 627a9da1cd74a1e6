/*
 * Exposes clinical notes to the rest of the app. It builds the module, the tab fragment and
 * routing arguments, each argument bundle tagged with process PT and module_type 45. It also
 * relays clinical note push events to one stored listener. registerZPNSListener stores the
 * listener and registers this object for push events with the main service, and
 * unregisterZPNSListener clears it and unregisters. Events that arrive while no listener is stored
 * are logged and dropped.
 */
package us.zoom.clinical.notes

import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.business.interfaces.IPtZpnsListener
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.template.BridgeMessage
import us.zoom.clinical.notes.ui.ZmClinicalNotesFragment
import us.zoom.core.helper.Logger2
import us.zoom.core.interfaces.IModule
import us.zoom.core.interfaces.ZmMarker
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.IMainService
import us.zoom.module.api.clinicalnotes.IZClinicalNoteService

public class ZmClinicalNoteServiceImpl : IZClinicalNoteService, IPtZpnsListener {
    private var mPTZPNSListener: ZmClinicalNoteServiceImpl.ZPNSListener? = null
    override fun createModule(mainboardType: ZmMainboardType): IModule {
        return ClinicalNotesModule(ZmMainboardType.zChatApp)
    }
    override fun getClinicalNotesFragment(): Fragment {
        val data = Bundle()
        data.putString("PROCESS", "PT")
        // This fragment is marked as launched from the main tab, while getUiRouteBundle sets the
        // same flag to false.
        data.putBoolean("is_launch_from_main_tab", true)
        data.putInt("module_type", 45)
        val fragment = ZmClinicalNotesFragment()
        fragment.setArguments(data)
        return fragment
    }
    override fun getModuleName(): String {
        return "MODULES_CLINICAL_NOTES"
    }
    /**
     * url and inTab are not read, so every call returns the same three values.
     */
    override fun getUiRouteBundle(url: String?, inTab: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putString("PROCESS", "PT")
        bundle.putBoolean("is_launch_from_main_tab", false)
        bundle.putInt("module_type", 45)
        return bundle
    }
    override fun <T> onMessageReceived(msg: BridgeMessage<T>) {
    }
    override fun onPushNotifyClinicalNoteEvent(noteName: String?, fileStatus: Int) {
        Logger2.e("ZmClinicalNoteServiceIm", "onPushNotifyClinicalNoteEvent note_name=" + noteName + " file_status=" + fileStatus)
        // The field is read once, so the null check and the call use the same listener even if
        // unregister runs in between.
        val listener = mPTZPNSListener
        if(listener != null) {
            // A null note name reaches the listener as an empty string, because its parameter is
            // non-null.
            listener.onPushNotifyClinicalNoteEvent(noteName.orEmpty(), fileStatus)
        }
    }
    fun registerZPNSListener(listener: ZmClinicalNoteServiceImpl.ZPNSListener) {
        Logger2.e("ZmClinicalNoteServiceIm", "registerZPNSListener")
        // Only one listener is kept, so a second registration replaces the first and calls
        // registerZpns again.
        mPTZPNSListener = listener
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if(mainService != null) {
            mainService.registerZpns(this)
        }
    }
    fun unregisterZPNSListener() {
        Logger2.e("ZmClinicalNoteServiceIm", "unregisterZPNSListener")
        mPTZPNSListener = null
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if(mainService != null) {
            mainService.unregisterZpns(this)
        }
    }
    public interface ZPNSListener : ZmMarker {
        public abstract fun onPushNotifyClinicalNoteEvent(noteName: String, fileStatus: Int)
    }

    companion object {
        private const val TAG: String = "ZmClinicalNoteServiceIm"
    }
}
