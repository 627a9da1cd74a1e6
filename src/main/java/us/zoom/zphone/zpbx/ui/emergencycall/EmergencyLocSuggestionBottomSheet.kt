/*
 * Shows a bottom sheet that compares a suggested emergency address with the address the user
 * entered, and passes the suggestion to a caller's callback if the user accepts it. show stores
 * both addresses as Parcelable arguments and sets the callback directly on the new instance. After
 * that, onCreate reads the addresses back, onViewCreated binds the views and formats both
 * addresses, and onClick either confirms or dismisses. The callback lives only in a field, not in
 * the arguments, so a sheet recreated by the system has no onConfirm; accepting then just
 * dismisses.
 */
package us.zoom.zphone.zpbx.ui.emergencycall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import us.zoom.core.helper.Logger2
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R

class EmergencyLocSuggestionBottomSheet : ZMBaseBottomSheetFragment(), View.OnClickListener {
    private var suggestedAddress: EmergencyCallAddress? = null
    private var enteredAddress: EmergencyCallAddress? = null
    /**
     * This is set only by show, and it stays null when the fragment is constructed any other way.
     */
    private var onConfirm: ((EmergencyCallAddress) -> Unit)? = null

    private var suggestedAddressView: TextView? = null
    private var enteredAddressView: TextView? = null
    private var useSuggestionButton: Button? = null
    private var cancelButton: Button? = null

    companion object {
        const val TAG = "EmergencyLocSuggestionBottomSheet"
        private const val SUGGESTED_ADDRESS_KEY = "suggested_address"
        private const val ENTERED_ADDRESS_KEY = "entered_address"

        @JvmStatic
        fun show(
            manager: FragmentManager?,
            suggestAddr: EmergencyCallAddress,
            enteredAddr: EmergencyCallAddress,
            onConfirm: (EmergencyCallAddress) -> Unit
        ) {
            // A null manager makes show a no-op.
            manager ?: return

            // The sheet is created and shown only when shouldShow allows it for TAG, so a call can
            // show nothing at all.
            if (shouldShow(manager, TAG, null)) {
                val fragment = EmergencyLocSuggestionBottomSheet().apply {
                    arguments = Bundle().apply {
                        putParcelable(SUGGESTED_ADDRESS_KEY, suggestAddr)
                        putParcelable(ENTERED_ADDRESS_KEY, enteredAddr)
                    }
                    this.onConfirm = onConfirm
                }
                // showNow commits synchronously, so the fragment is attached under TAG before show
                // returns.
                fragment.showNow(manager, TAG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            suggestedAddress = getParcelable(SUGGESTED_ADDRESS_KEY)
            enteredAddress = getParcelable(ENTERED_ADDRESS_KEY)
        }

        // Both addresses are required. If either one is missing, the sheet dismisses itself right
        // away.
        if (suggestedAddress == null || enteredAddress == null) {
            Logger2.log(TAG, "[onCreate] suggestAddr or enteredAddr is null.")
            dismiss()
        }
    }

    override fun onGetContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.zm_sip_e911_loc_suggestion_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTopbar(false)

        suggestedAddressView = view.findViewById(R.id.txtAddr1)
        enteredAddressView = view.findViewById(R.id.txtAddr2)
        useSuggestionButton = view.findViewById(R.id.btnUseSuggestion)
        cancelButton = view.findViewById(R.id.btnCancel)

        updateAddressViews()

        useSuggestionButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnUseSuggestion -> confirmSuggestion()
            R.id.btnCancel -> dismiss()
        }
    }

    private fun confirmSuggestion() {
        // If onConfirm is null, the sheet still dismisses but reports no choice.
        suggestedAddress?.let { onConfirm?.invoke(it) }
        dismiss()
    }

    private fun updateAddressViews() {
        suggestedAddressView?.text = formatAddress(suggestedAddress)
        enteredAddressView?.text = formatAddress(enteredAddress)
    }

    private fun formatAddress(addr: EmergencyCallAddress?): String {
        if (addr == null) return ""

        val address = StringBuilder()
        if (!addr.addressLine1.isNullOrEmpty()) {
            address.append(addr.addressLine1).append("\n")
        }

        if (!addr.addressLine2.isNullOrEmpty()) {
            address.append(addr.addressLine2).append("\n")
        }

        // The city/state/zip line and its newline are added only when at least one of the three
        // values is non-empty, so when all three are empty no blank line appears.
        if (!addr.cityName.isNullOrEmpty() || !addr.stateCode.isNullOrEmpty() || !addr.zipCode.isNullOrEmpty()) {
            if (!addr.cityName.isNullOrEmpty()) {
                address.append(addr.cityName).append(" ")
            }
            if (!addr.stateCode.isNullOrEmpty()) {
                address.append(addr.stateCode).append(" ")
            }
            if (!addr.zipCode.isNullOrEmpty()) {
                address.append(addr.zipCode)
            }
            address.append("\n")
        }

        if (!addr.countryCode.isNullOrEmpty()) {
            address.append(addr.countryCode)
        }

        return address.toString()
    }
}
