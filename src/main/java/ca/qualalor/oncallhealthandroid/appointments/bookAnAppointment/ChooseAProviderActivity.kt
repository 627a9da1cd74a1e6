/*
 * Lists previous providers and opens the booking page of the chosen one in a web view. onCreate
 * needs a ViewMode extra. Without a valid one, it finishes with RESULT_CANCELED before any layout
 * is set. The view model supplies the title, the subtitle and whether the back button shows. The
 * adapter reports taps through openProviderBookingPage, which launches the web page. Any result
 * from that page ends this activity with RESULT_OK.
 */
package ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.viewmodels.ChooseAProviderViewModel
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.databinding.ActivityChooseAProviderBinding
import org.koin.android.ext.android.inject

class ChooseAProviderActivity : OCActivity(), ChooseAProviderAdapterDelegate {
    private val userProvider by inject<UserProvider>()

    private lateinit var binding: ActivityChooseAProviderBinding
    private lateinit var viewModel: ChooseAProviderViewModel

    /**
     * Registered at construction, before onCreate, as the result API requires. Any web view
     * result, cancel included, is reported upward as RESULT_OK.
     */
    private val resultHandler =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setResult(RESULT_OK)
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read with the same simple-name key that callers use when they put the extra.
        val viewMode = intent.getSerializableExtra(ChooseAProviderViewModel.ViewMode::class.java.simpleName)

        // The type check also rejects null. This branch returns before viewModel and binding are
        // assigned, so no later code reads those lateinit fields uninitialized.
        if (viewMode == null || viewMode !is ChooseAProviderViewModel.ViewMode) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        this.viewModel = ChooseAProviderViewModel(this, viewMode)

        this.binding = ActivityChooseAProviderBinding.inflate(layoutInflater)
        setContentView(this.binding.root)

        val adapter = ChooseAProviderAdapter(this, userProvider)
        adapter.delegate = this

        this.binding.providerList.adapter = adapter
        this.binding.providerList.layoutManager = LinearLayoutManager(this)

        this.binding.title.text = viewModel.getTitle()
        this.binding.subtitle.text = viewModel.getSubtitle()

        if (!viewModel.getShowBackButton()) {
            this.binding.backButton.visibility = View.GONE
        }

        // Back finishes without setResult, so the caller receives RESULT_CANCELED and keeps its
        // sheet open.
        this.binding.backButton.setOnClickListener {
            finish()
        }

        // SOFT_CANCEL tells the caller that the whole flow was closed
        this.binding.closeButton.setOnClickListener {
            setResult(ActivityResultCodes.SOFT_CANCEL)
            finish()
        }
    }

    /**
     * Called by the adapter with the tapped provider's booking URL.
     */
    override fun openProviderBookingPage(url: String) {
        val intent = Intent(this@ChooseAProviderActivity, WebViewActivity::class.java)
        intent.putExtra("website_address", url)
        intent.putExtra("auto_login", true)
        resultHandler.launch(intent)
    }

}
