/*
 * Shows the invoice PDF cached as temp_on_call_invoice.pdf in externalCacheDir and lets the user
 * save a copy. The save button opens a create-document chooser for a PDF. When it returns under
 * SAVE_FILE, onActivityResult copies the cached file's bytes into the chosen URI and shows a
 * success snackbar. The same file name is used in all three places, so they must change together.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.databinding.ActivityInvoiceBinding
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import java.io.File

class InvoiceActivity: OCActivity() {

  private lateinit var binding: ActivityInvoiceBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityInvoiceBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.saveButton.setOnClickListener {
      val exportIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        type = "application/pdf"
        addCategory(Intent.CATEGORY_OPENABLE)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The cached file is also attached as a FileProvider content URI, with read permission
        // granted.
        putExtra(
          Intent.EXTRA_STREAM, FileProvider.getUriForFile(
            this@InvoiceActivity,
            "com.qualalor.oncallhealthclient.provider",
            File(externalCacheDir, "temp_on_call_invoice.pdf")
          )
        )
      }
      // SAVE_FILE must match the check in onActivityResult.
      startActivityForResult(
        Intent.createChooser(exportIntent, null),
        ActivityCodes.SAVE_FILE,
      )
    }

    binding.closeButton.setOnClickListener {
      finish()
    }

    binding.pdfView.fromFile(File(externalCacheDir, "temp_on_call_invoice.pdf")).show()
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == ActivityCodes.SAVE_FILE && resultCode == RESULT_OK) {
      // The also block returns the URI, so the not-saved snackbar shows only when the result
      // carries no data URI; use closes the output stream after writing.
      if (
        data?.data?.also { uri ->
          contentResolver.openOutputStream(uri).use {
            it?.write(File(externalCacheDir, "temp_on_call_invoice.pdf").readBytes())
            displaySnackbar(
              getString(R.string.invoice_saved),
              SnackbarType.SUCCESS
            )
          }
        } == null) {
        displaySnackbar(getString(R.string.invoice_not_saved))
      }

    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }
}
