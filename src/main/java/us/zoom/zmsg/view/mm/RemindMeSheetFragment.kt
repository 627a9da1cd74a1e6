package us.zoom.zmsg.view.mm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmRemindMeActionSheetBinding
import us.zoom.zmsg.ChatContext

/** Remind-me action sheet; subclasses bind it to their messenger and open their custom-time sheet. */
abstract class RemindMeSheetFragment : BottomSheetDialogFragment(), ChatContext {

    /** What the sheet is asked to do with the reminder; stored in the arguments as Serializable. */
    enum class Action

    companion object {
        /** The values of the sheet last created, read by the custom-time sheet the subclasses open. */
        var sessionId: String = ""
        var serverTime: Long = 0
        var timeout: Int = 0
    }

    private var binding: ZmRemindMeActionSheetBinding? = null

    abstract fun showCustomReminderSheet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZMDialog_Material_Transparent)
        arguments?.let {
            sessionId = it.getString("session_id", "")
            serverTime = it.getLong("server_time")
            timeout = it.getInt("timeout")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ZmRemindMeActionSheetBinding.inflate(inflater, container, false)
        binding = b
        b.btnCancel.setOnClickListener { dismiss() }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
