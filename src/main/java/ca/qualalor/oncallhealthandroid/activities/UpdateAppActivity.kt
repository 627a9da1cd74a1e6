/*
 * Shows a screen that asks the user to update the app. It has a button that opens this package's
 * store listing and a close button that finishes the activity. The button first tries the market:
 * scheme. If no activity handles that scheme, it reports the exception to the monitor and opens
 * the https web listing for the same package id.
 */
package ca.qualalor.oncallhealthandroid.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ca.qualalor.oncallhealthandroid.databinding.ActivityUpdateAppBinding
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import org.koin.android.ext.android.inject

class UpdateAppActivity : OCActivity() {

    private lateinit var binding: ActivityUpdateAppBinding
    /**
     * Koin resolves the monitor lazily, on its first use.
     */
    private val monitor by inject<Monitor>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated before setContentView and before its buttons get
        // listeners.
        binding = ActivityUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.openAppStoreButton.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (exception: ActivityNotFoundException) {
                // Reports the failure before the fallback is tried.
                monitor.notify(exception)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }

        binding.close.setOnClickListener {
            // Closes only this activity and returns to whatever is below it on the back stack.
            finish()
        }
    }
}
