/*
 * Offers a bottom sheet with two ways to book another appointment: the booking web page for the
 * configured domain, or the list of previous providers in select mode. Each path launches an
 * activity through its own result handler. When that activity returns, the handler tells the
 * delegate and dismisses the sheet. The close button dismisses the sheet without telling the
 * delegate.
 */
package ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.viewmodels.ChooseAProviderViewModel
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.databinding.BookAnotherAppointmentBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import org.koin.android.ext.android.inject

class BookAnotherAppointmentSheetFragment : BottomSheetDialogFragment() {
    /**
     * Called only after one of the launched flows returns. It is nullable, so the sheet also works
     * with no listener set.
     */
    var delegate: BookAnotherAppointmentSheetFragmentDelegate? = null

    private lateinit var binding: BookAnotherAppointmentBinding

    private val whitelabelHelper by inject<WhitelabelHelper>()

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. Any other code leaves the sheet open so the user can
     * choose again. One example is RESULT_CANCELED, which the provider list returns when closed
     * with back.
     */
    private val chooseAProviderResultHandler =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // SOFT_CANCEL is returned when the provider list was closed
            if (it.resultCode == ActivityResultCodes.SOFT_CANCEL || it.resultCode == Activity.RESULT_OK) {
                delegate?.didDismiss()
                dismiss()
            }
        }

    /**
     * Every result from the web page, cancel included, notifies the delegate and closes the sheet.
     */
    private val webViewResultHandler =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            delegate?.didDismiss()
            dismiss()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BookAnotherAppointmentBinding.inflate(inflater, container, false)

        binding.chooseNewProviderButton.textView.setText(R.string.choose_new_provider)
        binding.chooseNewProviderButton.button.setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            // The booking address is the whitelabel domain with "/booking" appended. It is passed
            // with an auto_login flag as extras.
            intent.putExtra("website_address", "${whitelabelHelper.configuration.domain}/booking")
            intent.putExtra("auto_login", true)
            webViewResultHandler.launch(intent)
        }

        binding.choosePreviousProviderButton.setButtonOnClickListener {
            val intent = Intent(context, ChooseAProviderActivity::class.java)
            // The key is the ViewMode class's simple name, which is the same key
            // ChooseAProviderActivity reads. The cast makes putExtra pick its Serializable
            // overload.
            intent.putExtra(
                ChooseAProviderViewModel.ViewMode::class.java.simpleName,
                ChooseAProviderViewModel.ViewMode.SELECT_A_PROVIDER as Serializable
            )
            chooseAProviderResultHandler.launch(intent)
        }

        // Unlike both launched flows, closing here skips delegate.didDismiss.
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }
}
